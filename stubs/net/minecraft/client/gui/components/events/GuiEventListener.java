// Stand-in for Minecraft's GuiEventListener, not the real host: takes clicks (m_6375_) and
// scrolls (m_6050_); each returns whether it handled the event.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    default boolean isMouseOver(double mouseX, double mouseY) {
        return false;
    }
}
