// Stand-in for Minecraft's GuiGraphicsExtractor: draws straight into an image.
package net.minecraft.client.gui;

import java.awt.*;
import java.awt.image.BufferedImage;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class GuiGraphicsExtractor {
    private final Graphics2D graphics;

    public GuiGraphicsExtractor(BufferedImage image) { graphics = image.createGraphics(); }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        graphics.setFont(font.awt);
        graphics.setColor(new Color(color, true));
        // The shadow flag is ignored, and adding 8 moves AWT's baseline so that y is the top of
        // the text.
        graphics.drawString(text.getString(), x, y + 8);
    }

    public void item(Font font, ItemStack stack, int x, int y) {
        // Draws a square coloured from the id's hash rather than the item's model.
        fill(x + 2, y + 2, x + 14, y + 14, 0xFF000000 | BuiltInRegistries.ITEM.getKey(stack.getItem()).hashCode());
        Component count = Component.literal(String.valueOf(stack.getCount()));
        if (stack.getCount() > 1) text(font, count, x + 17 - font.width(count), y + 8, 0xFFFFFFFF, true);
    }
}
