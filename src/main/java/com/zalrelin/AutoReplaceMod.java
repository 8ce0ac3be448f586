/*
 * Forge constructs this class once as the mod loads. The constructor does all the wiring: it
 * registers the config spec, puts one DurabilityWatcher on the global event bus, where the player
 * tick events reach it, and gives the mod list's config button a factory for the custom screen.
 */
package com.zalrelin;

import com.zalrelin.config.AutoReplaceConfigScreen;
import com.zalrelin.config.ModConfig;
import com.zalrelin.events.DurabilityWatcher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

/**
 * Entry point: registers the client config, the durability watcher and the config screen.
 */
@Mod("autoreplace")
public class AutoReplaceMod {

    public static final Logger LOGGER = LoggerFactory.getLogger("autoreplace");

    public AutoReplaceMod() {
        // The CLIENT type makes Forge keep these values in config/autoreplace-client.toml under
        // the game folder.
        ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.CLIENT, ModConfig.SPEC);
        MinecraftForge.EVENT_BUS.register(new DurabilityWatcher());
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory(
                        (mc, parent) -> new AutoReplaceConfigScreen(parent)));
    }
}
