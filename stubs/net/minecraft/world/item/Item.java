// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class Item {
    final int maxStackSize;
    final int maxDamage;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
    }

    public static class Properties {
        private int maxStackSize = 64;
        private int maxDamage;

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            return stacksTo(1);
        }

        /**
         * The id is ignored in this stub, though Minecraft needs one set before an Item is built.
         */
        public Properties setId(ResourceKey<Item> id) { return this; }
    }
}
