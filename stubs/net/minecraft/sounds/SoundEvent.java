// Stand-in for Minecraft's SoundEvent, not the real host: a sound, by name.
package net.minecraft.sounds;

public record SoundEvent(String location) {}
