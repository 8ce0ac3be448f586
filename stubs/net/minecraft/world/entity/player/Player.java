// Stand-in for Minecraft's Player, not the real host: an inventory, a level and a position.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public abstract class Player {
    private final Inventory inventory = new Inventory();
    private final Level level;

    protected Player(Level level) {
        this.level = level;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Level m_9236_() {
        return level;
    }

    public BlockPos m_20183_() {
        return new BlockPos(0, 64, 0);
    }

    /** Shows a message: on the action bar when {@code actionBar}, else in chat. */
    public abstract void m_5661_(Component message, boolean actionBar);

    /** Shows a message in chat. */
    public abstract void m_213846_(Component message);
}
