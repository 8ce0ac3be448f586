// Stand-in for Minecraft's client Level, not the real host: a played sound is printed and kept.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class Level {
    public record PlayedSound(SoundEvent sound, SoundSource source, BlockPos pos, float volume, float pitch) {}

    private final List<PlayedSound> sounds = new ArrayList<>();

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        // This stub only records and prints the sound; nothing is played.
        sounds.add(new PlayedSound(sound, source, pos, volume, pitch));
        System.out.printf("[sound] %s (%s, volume %.1f, pitch %.1f)%n", sound.location(), source, volume, pitch);
    }

    public List<PlayedSound> playedSounds() {
        return sounds;
    }
}
