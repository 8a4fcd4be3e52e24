// Stand-in for Minecraft's Font: an AWT font of the GUI's 8-pixel line.
package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;
import net.minecraft.network.chat.Component;

public final class Font {
    final java.awt.Font awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);

    public int width(Component text) {
        return (int) Math.ceil(awt.getStringBounds(text.getString(), new FontRenderContext(null, false, false)).getWidth());
    }
}
