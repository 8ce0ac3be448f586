// Stand-in for Forge's mods list screen, not the real host: opens a mod's config screen through
// the factory that the mod registered.
package net.minecraftforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;

public class ModListScreen extends Screen {
    public ModListScreen() {
        super(Component.literal("Mods"));
    }

    /** Shows the mod's config screen, with this list as the screen to return to. */
    public void openConfig(String modId) {
        ConfigScreenHandler.ConfigScreenFactory factory = ModLoadingContext.get()
                .getExtensionPoint(modId, ConfigScreenHandler.ConfigScreenFactory.class)
                .orElseThrow(() -> new IllegalStateException(modId + " has no config screen"));
        f_96541_.m_91152_(factory.screenFunction().apply(f_96541_, this));
    }
}
