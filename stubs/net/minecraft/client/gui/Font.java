// Stand-in for Minecraft's Font, not the real host: measures text in GUI pixels with a desktop
// font, formatting codes (a section sign and one character) not counted.
package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;

public class Font {
    static final java.awt.Font PLAIN = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);
    static final java.awt.Font BOLD = PLAIN.deriveFont(java.awt.Font.BOLD);
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

    /** Width of the text as drawn, in GUI pixels. */
    public int m_92895_(String text) {
        return width(stripFormatting(text), text.contains("\u00a7l"));
    }

    int width(String plain, boolean bold) {
        return (int) Math.ceil((bold ? BOLD : PLAIN).getStringBounds(plain, CONTEXT).getWidth());
    }

    static String stripFormatting(String text) {
        return text.replaceAll("\u00a7.?", "");
    }
}
