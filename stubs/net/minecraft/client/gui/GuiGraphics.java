// Stand-in for Minecraft's GuiGraphics, not the real host: fills and text painted into an image
// of the GUI, at twice its size, that can be saved as a screenshot.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private static final int SCALE = 2;
    private final BufferedImage image;
    private final Graphics2D g;

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width * SCALE, height * SCALE, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.scale(SCALE, SCALE);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public BufferedImage image() {
        return image;
    }

    /** Fills the rectangle between the two corners with an ARGB colour. */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /**
     * Draws text whose top is at y; a section sign and a code switch to one of the 16 text colours
     * (0-9, a-f), bold (l) or back to the start (r). Returns the x where the text ends.
     */
    public int m_280056_(Font font, String text, int x, int y, int rgb, boolean shadow) {
        if (shadow) draw(font, text, x + 1, y + 1, (rgb & 0xFCFCFC) >> 2, true);
        return draw(font, text, x, y, rgb, false);
    }

    /** Draws the text with a shadow, centred on centreX. */
    public void m_280653_(Font font, Component text, int centreX, int y, int rgb) {
        String s = text.getString();
        m_280056_(font, s, centreX - font.m_92895_(s) / 2, y, rgb, true);
    }

    /** Limits drawing to the rectangle until {@link #disableScissor()}. */
    public void enableScissor(int x1, int y1, int x2, int y2) {
        g.setClip(x1, y1, x2 - x1, y2 - y1);
    }

    public void disableScissor() {
        g.setClip(null);
    }

    private int draw(Font font, String text, int x, int y, int rgb, boolean isShadow) {
        int colour = rgb;
        boolean bold = false;
        StringBuilder run = new StringBuilder();
        float cx = x;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '\u00a7' || i + 1 >= text.length()) {
                run.append(c);
                continue;
            }
            cx = drawRun(font, run, cx, y, colour, bold);
            char code = Character.toLowerCase(text.charAt(++i));
            int index = "0123456789abcdef".indexOf(code);
            if (index >= 0) {
                colour = paletteColour(index);
                if (isShadow) colour = (colour & 0xFCFCFC) >> 2;
                bold = false;
            } else if (code == 'l') {
                bold = true;
            } else if (code == 'r') {
                colour = rgb;
                bold = false;
            }
        }
        return (int) drawRun(font, run, cx, y, colour, bold);
    }

    private float drawRun(Font font, StringBuilder run, float x, int y, int rgb, boolean bold) {
        if (run.length() == 0) return x;
        g.setFont(bold ? Font.BOLD : Font.PLAIN);
        g.setColor(new Color(rgb & 0xFFFFFF));
        g.drawString(run.toString(), x, y + 7);
        float end = x + font.width(run.toString(), bold);
        run.setLength(0);
        return end;
    }

    /** The 16 text colours: bits for red, green and blue at two brightnesses, 6 a gold. */
    private static int paletteColour(int index) {
        if (index == 6) return 0xFFAA00;
        int bright = (index & 8) != 0 ? 85 : 0;
        return ((index >> 2 & 1) * 170 + bright) << 16 | ((index >> 1 & 1) * 170 + bright) << 8
                | ((index & 1) * 170 + bright);
    }
}
