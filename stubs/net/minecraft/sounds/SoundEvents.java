// Stand-in for Minecraft's SoundEvents, not the real host: the one sound the mod plays, named by
// its field.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_12019_ = new SoundEvent("f_12019_");
}
