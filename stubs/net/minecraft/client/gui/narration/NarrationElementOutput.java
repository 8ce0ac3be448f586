// Stand-in for Minecraft's NarrationElementOutput, not the real host: where narration goes.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
