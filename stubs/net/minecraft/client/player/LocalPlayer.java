// Stand-in for Minecraft's LocalPlayer, not the real host: the client's own player, whose
// action-bar and chat lines are printed as shown and kept.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    private final List<String> actionBarLines = new ArrayList<>();
    private final List<String> chatLines = new ArrayList<>();

    public LocalPlayer(Level level) {
        super(level);
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        if (!actionBar) {
            m_213846_(message);
            return;
        }
        actionBarLines.add(message.getString());
        System.out.println("[action bar] " + message.getString());
    }

    @Override
    public void m_213846_(Component message) {
        chatLines.add(message.getString());
        System.out.println("[chat] " + message.getString());
    }

    public List<String> actionBarLines() {
        return actionBarLines;
    }

    public List<String> chatLines() {
        return chatLines;
    }
}
