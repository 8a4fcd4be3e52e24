// Stand-in for Minecraft's NonNullList.
package net.minecraft.core;

import java.util.*;

public final class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E defaultValue;

    private NonNullList(int size, E defaultValue) {
        this.list = new ArrayList<>(Collections.nCopies(size, Objects.requireNonNull(defaultValue)));
        this.defaultValue = defaultValue;
    }

    public static <E> NonNullList<E> withSize(int size, E defaultValue) { return new NonNullList<>(size, defaultValue); }
    @Override public E get(int index) { return list.get(index); }
    @Override public E set(int index, E value) { return list.set(index, Objects.requireNonNull(value)); }
    @Override public int size() { return list.size(); }

    @Override public void clear() { Collections.fill(list, defaultValue); }
}
