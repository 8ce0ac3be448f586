// Stand-in for Minecraft's client, not the real host: the running client, its font, its paused
// flag and the screen it shows on a 400 x 240 GUI.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    public static final int GUI_WIDTH = 400, GUI_HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font f_91062_ = new Font();
    private Screen screen;
    private boolean paused;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public boolean m_91104_() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public Screen getScreen() {
        return screen;
    }

    /** Shows a screen, or returns to the game with null. */
    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }
}
