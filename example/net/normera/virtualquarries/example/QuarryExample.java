/*
 * Runs the mod outside a game and shows one quarry at work. It starts every main and client
 * entrypoint and prints what their listeners add to the functional blocks tab. It then builds a
 * level, places a quarry with a chest behind it, gives a player a pickaxe and moves that pickaxe
 * into the quarry by clicking the open screen. After ticking the level and the client for the
 * chosen count, it prints the menu's status and progress, the output buffer and the chest, and
 * saves the rendered screen as a PNG.
 */
package net.normera.virtualquarries.example;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.*;
import java.util.stream.IntStream;
import javax.imageio.ImageIO;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.Container;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.normera.virtualquarries.*;

// The host's part: starts the mod, then places, fills and runs a quarry. Args: block, pickaxe, dimension, ticks, PNG.
public final class QuarryExample {
    public static void main(String[] args) throws Exception {
        String[] arg = {"virtualquarries:iron_quarry", "minecraft:diamond_pickaxe", "minecraft:overworld", "600", "run/quarry.png"};
        // Given arguments replace the defaults from the front, so passing only a block id keeps
        // the other four defaults; arguments past the fifth are ignored.
        System.arraycopy(args, 0, arg, 0, Math.min(args.length, arg.length));
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        List<Identifier> tab = new ArrayList<>();
        // Invoking the tab event with an output that records each item's registry key lists what
        // the mod's listeners add, without building a real tab.
        CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("functional_blocks")))
                .invoker().modifyOutput(item -> tab.add(BuiltInRegistries.ITEM.getKey(item)));
        System.out.println("Functional Blocks tab: " + tab);
        Item pickaxe = item(arg[1]);
        if (!(item(arg[0]) instanceof BlockItem quarry && quarry.getBlock() instanceof QuarryBlock) || pickaxe == Items.AIR) {
            System.err.println("Unknown quarry block or item: " + arg[0] + " " + arg[1]);
            System.exit(1);
            // The return is needed even after System.exit, because the compiler does not treat
            // exit as ending the block. The pattern variable quarry is in scope below only if this
            // branch cannot fall through.
            return;
        }

        ServerLevel level = new ServerLevel(ResourceKey.create(Registries.DIMENSION, Identifier.parse(arg[2])), 0L);
        ServerPlayer player = new ServerPlayer(level);
        // A yaw of 90 looks west, so the quarry's front faces east and its back, where the chest
        // goes, is the block west of pos, at (-1, 64, 0).
        player.setYRot(90.0F);
        BlockPos pos = new BlockPos(0, 64, 0);
        // The hit is on the top face of the block below pos, so the quarry lands at pos; the state
        // reads at pos below rely on that.
        quarry.place(new BlockPlaceContext(player, new ItemStack(quarry), new BlockHitResult(Direction.UP, pos.relative(Direction.DOWN))));
        BlockPos chest = pos.relative(level.getBlockState(pos).getValue(QuarryBlock.FACING).getOpposite());
        // Flag 3 updates neighbours and sends the change to clients, as for a normal placement.
        level.setBlock(chest, Blocks.CHEST.defaultBlockState(), 3);
        // Inventory slot 0 is the first hotbar slot, where the screen clicks below pick the
        // pickaxe up.
        player.getInventory().setItem(0, new ItemStack(pickaxe));
        level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(Direction.UP, pos));
        // Using the block opened the quarry menu, so the client's current screen is cast to its
        // screen. A slot's x and y are the top-left of its 16-pixel item area, so adding 8 clicks
        // its centre.
        @SuppressWarnings("unchecked")
        var screen = (AbstractContainerScreen<QuarryMenu>) Minecraft.getInstance().screen;
        // Picks the pickaxe up from the hotbar (menu slot 38), then clicks it into the pickaxe slot.
        for (int slot : new int[] {38, 0})
            screen.mouseClicked(screen.getGuiLeft() + screen.getMenu().getSlot(slot).x + 8, screen.getGuiTop() + screen.getMenu().getSlot(slot).y + 8, 0);
        // The tick count is parsed on every pass, and a non-numeric fourth argument throws before
        // the first tick; each server tick is followed by a client tick.
        for (int tick = 0; tick < Integer.parseInt(arg[3]); tick++) {
            level.tick();
            Minecraft.getInstance().tick();
        }

        QuarryMenu menu = screen.getMenu();
        System.out.println("Status: " + menu.status() + ", progress " + menu.progress() + " of " + menu.maximum());
        // The output buffer is the quarry's slots from OUTPUT_START up to, but not including, the
        // filter card slot.
        System.out.println("Output buffer: " + contents(level.getBlockEntity(pos), QuarryBlockEntity.OUTPUT_START, QuarryBlockEntity.FILTER_CARD_SLOT));
        // A single chest has 27 slots, 0 to 26.
        System.out.println("Chest: " + contents(level.getBlockEntity(chest), 0, 27));
        BufferedImage image = new BufferedImage(screen.width, screen.height, BufferedImage.TYPE_INT_ARGB);
        screen.extractRenderState(new GuiGraphicsExtractor(image), 0, 0, 0.0F);
        ImageIO.write(image, "png", new File(arg[4]));
        System.out.println("Screen saved to " + arg[4]);
    }

    private static Item item(String id) {
        // An id that cannot be parsed becomes air. A well-formed but unregistered id also comes
        // back as air, the item registry's default, so the caller tests for AIR alone.
        return Identifier.tryParse(id) == null ? Items.AIR : BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
    }

    private static List<ItemStack> contents(Object container, int from, int to) {
        // Lists only the non-empty stacks in slots from to to - 1; an object that is not a
        // Container makes the cast throw.
        return IntStream.range(from, to).mapToObj(((Container) container)::getItem).filter(stack -> !stack.isEmpty()).toList();
    }
}
