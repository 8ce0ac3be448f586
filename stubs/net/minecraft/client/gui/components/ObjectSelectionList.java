// Stand-in for Minecraft's ObjectSelectionList, not the real host: rows of itemHeight from top,
// centred and m_5759_() wide, scrolled; a click or scroll goes to the row under the pointer, and a
// scroll that no row takes scrolls the list.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>>
        implements GuiEventListener, Renderable {
    protected final Minecraft minecraft;
    /** Width. */
    protected int f_93388_;
    protected int top;
    protected int bottom;
    protected final int itemHeight;
    private final List<E> entries = new ArrayList<>();
    private double scrollAmount;
    private boolean renderBackground = true;
    private boolean renderTopAndBottom = true;

    public ObjectSelectionList(Minecraft minecraft, int width, int height, int top, int bottom, int itemHeight) {
        this.minecraft = minecraft;
        this.f_93388_ = width;
        this.top = top;
        this.bottom = bottom;
        this.itemHeight = itemHeight;
    }

    /** Whether to paint the list's background. */
    public void m_93488_(boolean renderBackground) {
        this.renderBackground = renderBackground;
    }

    /** Whether to shade the list's top and bottom edges. */
    public void m_93496_(boolean renderTopAndBottom) {
        this.renderTopAndBottom = renderTopAndBottom;
    }

    /** Adds an entry and returns its index. */
    protected int m_7085_(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    /** Removes every entry. */
    protected void m_93516_() {
        entries.clear();
    }

    /** The x of the scrollbar. */
    protected int m_5756_() {
        return f_93388_ / 2 + 124;
    }

    /** The width of a row. */
    public int m_5759_() {
        return 220;
    }

    /**
     * Writes no narration, whereas the game's list narrates its hovered or selected entry.
     */
    public void m_142291_(NarrationElementOutput output) {
    }

    private int rowLeft() {
        return f_93388_ / 2 - m_5759_() / 2;
    }

    private int maxScroll() {
        return Math.max(0, entries.size() * itemHeight - (bottom - top));
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseY >= top && mouseY < bottom && mouseX >= 0 && mouseX < f_93388_;
    }

    private E entryAt(double mouseX, double mouseY) {
        if (!isMouseOver(mouseX, mouseY) || mouseX < rowLeft() || mouseX >= rowLeft() + m_5759_()) return null;
        int index = (int) Math.floor((mouseY - top + scrollAmount) / itemHeight);
        return index >= 0 && index < entries.size() ? entries.get(index) : null;
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // Flat colour fills take the place of the game's textured list background and edge
        // shading.
        if (renderBackground) gfx.m_280509_(0, top, f_93388_, bottom, 0xFF202020);
        E hovered = entryAt(mouseX, mouseY);
        gfx.enableScissor(0, top, f_93388_, bottom);
        for (int i = 0; i < entries.size(); i++) {
            int rowTop = top - (int) scrollAmount + i * itemHeight;
            if (rowTop + itemHeight <= top || rowTop >= bottom) continue;
            E entry = entries.get(i);
            entry.m_6311_(gfx, i, rowTop, rowLeft(), m_5759_(), itemHeight, mouseX, mouseY,
                    entry == hovered, partialTick);
        }
        gfx.disableScissor();
        if (renderTopAndBottom) {
            gfx.m_280509_(0, top - 2, f_93388_, top, 0xFF000000);
            gfx.m_280509_(0, bottom, f_93388_, bottom + 2, 0xFF000000);
        }
        int max = maxScroll();
        if (max > 0) {
            int x = m_5756_(), span = bottom - top;
            int thumb = Math.max(32, span * span / (entries.size() * itemHeight));
            int thumbTop = top + (int) (scrollAmount * (span - thumb) / max);
            gfx.m_280509_(x, top, x + 6, bottom, 0xFF000000);
            gfx.m_280509_(x, thumbTop, x + 6, thumbTop + thumb, 0xFF909090);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        E entry = entryAt(mouseX, mouseY);
        // A click here only reaches the row; the game's list also focuses the clicked entry and
        // lets the scrollbar be dragged.
        return entry != null && entry.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        E entry = entryAt(mouseX, mouseY);
        // Here the row under the pointer gets the scroll first; the game's list scrolls itself
        // without passing the scroll to any row.
        if (entry != null && entry.m_6050_(mouseX, mouseY, delta)) return true;
        scrollAmount = Math.max(0, Math.min(maxScroll(), scrollAmount - delta * itemHeight / 2.0));
        return true;
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        /** Draws the row. */
        public abstract void m_6311_(GuiGraphics gfx, int index, int top, int left, int width, int height,
                                     int mouseX, int mouseY, boolean hovered, float partialTick);

        /** The row's narration. */
        public abstract Component m_142172_();
    }
}
