// Stand-in for Minecraft's ContainerHelper.
package net.minecraft.world;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.*;

public final class ContainerHelper {
    public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) {
        return slot >= 0 && slot < items.size() && amount > 0 && !items.get(slot).isEmpty() ? items.get(slot).split(amount) : ItemStack.EMPTY;
    }

    public static ItemStack takeItem(List<ItemStack> items, int slot) {
        return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY;
    }

    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        ValueOutput list = output.child("Items");
        for (int slot = 0; slot < items.size(); slot++) {
            ItemStack stack = items.get(slot);
            if (stack.isEmpty()) continue;
            ValueOutput item = list.child(String.valueOf(slot));
            // Saves only the id, count, damage and enchantments, while Minecraft's codec keeps
            // every data component.
            item.putString("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
            item.putInt("count", stack.getCount());
            item.putInt("damage", stack.getDamageValue());
            ValueOutput enchantments = item.child("enchantments");
            stack.getEnchantments().forEach((key, level) -> enchantments.putInt(key.identifier().toString(), level));
        }
    }

    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        ValueInput list = input.childOrEmpty("Items");
        for (String key : list.keySet()) {
            int slot = Integer.parseInt(key);
            if (slot < 0 || slot >= items.size()) continue;
            ValueInput item = list.childOrEmpty(key);
            ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(item.getStringOr("id", "minecraft:air"))), item.getIntOr("count", 1));
            stack.setDamageValue(item.getIntOr("damage", 0));
            ValueInput enchantments = item.childOrEmpty("enchantments");
            for (String id : enchantments.keySet())
                stack.getEnchantments().put(ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse(id)), enchantments.getIntOr(id, 0));
            items.set(slot, stack);
        }
    }
}
