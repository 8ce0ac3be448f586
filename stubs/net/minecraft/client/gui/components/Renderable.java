// Stand-in for Minecraft's Renderable, not the real host: something a screen draws.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public interface Renderable {
    void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick);
}
