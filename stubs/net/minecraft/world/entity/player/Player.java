// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.*;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Player {
    private static final TagKey<Block> MINEABLE_WITH_PICKAXE = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("mineable/pickaxe"));
    public AbstractContainerMenu containerMenu;
    public Component overlayMessage;
    private final Level level;
    private final Inventory inventory = new Inventory(this);
    private float yRot;

    public Player(Level level) { this.level = level; }
    public Level level() { return level; }
    public Inventory getInventory() { return inventory; }
    public ItemStack getMainHandItem() { return inventory.getSelectedItem(); }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public Direction getDirection() { return Direction.fromYRot(yRot); }
    public void displayClientMessage(Component message, boolean overlay) { if (overlay) overlayMessage = message; }

    public void openMenu(ExtendedMenuProvider<?> provider) { }

    /**
     * Any pickaxe suits every pickaxe-mineable block in this stub, but Minecraft also checks the
     * tier, so a wooden pickaxe gets no drops from diamond ore.
     */
    public boolean hasCorrectToolForDrops(BlockState state) {
        return !state.requiresCorrectToolForDrops() || getMainHandItem().is(ItemTags.PICKAXES) && state.is(MINEABLE_WITH_PICKAXE);
    }
}
