// Stand-in for Minecraft's CommonComponents, not the real host: the shared "Done" label.
package net.minecraft.network.chat;

public class CommonComponents {
    public static final Component f_130655_ = Component.literal("Done");
}
