// Stand-in launcher for the Minecraft client, not the real host: loads the mod through the
// stand-in loader with the working directory as the game folder and a fresh default config, plays
// a short session that wears items down while it posts player ticks, then opens the mod's config
// screen from the mods list, saves a screenshot of it, clicks a toggle, scrolls a slider, clicks
// Done and prints what changed in the config file.
package net.minecraft.client.main;

import com.zalrelin.AutoReplaceMod;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.gui.ModListScreen;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

public class Main {
    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("").toAbsolutePath();
        Path configFile = gameDir.resolve("config/autoreplace-client.toml");
        // Each start plays the same session from the defaults, so the last start's clicks go.
        Files.deleteIfExists(configFile);
        ModLoader.load(gameDir, AutoReplaceMod.class);
        System.out.println("Loaded autoreplace; config written to " + configFile);

        LocalPlayer player = new LocalPlayer(new Level());
        Inventory inv = player.m_150109_();

        System.out.println("\n(a) Mining with a worn diamond pickaxe; a healthier one waits in the main inventory");
        inv.f_35977_ = 0;
        inv.m_6836_(0, withRemaining(Items.f_42390_, 13));
        inv.m_6836_(20, withRemaining(Items.f_42390_, 900).enchant("efficiency", 4));
        play(player, 10, 1);

        System.out.println("\n(b) Fighting with a worn iron sword; only a stone and a wooden sword are spare");
        clear(inv);
        inv.f_35977_ = 1;
        inv.m_6836_(1, withRemaining(Items.f_42383_, 12));
        inv.m_6836_(15, withRemaining(Items.f_42420_, 59));
        inv.m_6836_(16, withRemaining(Items.f_42425_, 131));
        play(player, 10, 1);

        System.out.println("\n(c) Shooting a worn bow, one arrow every 5 ticks, with no spare");
        clear(inv);
        inv.f_35977_ = 2;
        inv.m_6836_(2, withRemaining(Items.f_42411_, 10));
        play(player, 15, 5);

        System.out.println("\nMods list -> AutoReplace config");
        Minecraft mc = Minecraft.m_91087_();
        List<String> before = Files.readAllLines(configFile);
        ModListScreen modList = new ModListScreen();
        mc.m_91152_(modList);
        modList.openConfig("autoreplace");
        Screen config = mc.getScreen();
        GuiGraphics gfx = new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        config.m_88315_(gfx, 200, 95, 0);
        Path screenshot = gameDir.resolve("screenshot.png");
        ImageIO.write(gfx.image(), "png", screenshot.toFile());
        System.out.println("Screenshot saved to " + screenshot);

        System.out.println("Click the 'Search entire inventory' toggle: " + config.m_6375_(200, 173, 0));
        System.out.println("Scroll up on the threshold slider: " + config.m_6050_(200, 95, 1));
        System.out.println("Click Done: " + config.m_6375_(279, 225, 0)
                + "; back on the mods list: " + (mc.getScreen() == modList));

        List<String> after = Files.readAllLines(configFile);
        for (int i = 0; i < Math.max(before.size(), after.size()); i++) {
            String was = i < before.size() ? before.get(i) : "", now = i < after.size() ? after.get(i) : "";
            if (!was.equals(now)) System.out.println("config changed: " + was.trim() + "  ->  " + now.trim());
        }
    }

    private static ItemStack withRemaining(Item item, int remaining) {
        return new ItemStack(item).setDamageValue(item.getMaxDamage() - remaining);
    }

    private static void clear(Inventory inv) {
        for (int slot = 0; slot < inv.m_6643_(); slot++) inv.m_6836_(slot, ItemStack.f_41583_);
    }

    /** Runs game ticks; every {@code wearEvery} ticks the selected item loses one point. */
    private static void play(LocalPlayer player, int ticks, int wearEvery) {
        Inventory inv = player.m_150109_();
        for (int tick = 1; tick <= ticks; tick++) {
            ItemStack held = inv.m_8020_(inv.f_35977_);
            if (tick % wearEvery == 0 && held.m_41763_()) {
                held.setDamageValue(held.m_41773_() + 1);
                if (held.m_41773_() >= held.m_41776_()) {
                    System.out.println("[game] " + held.m_41611_().getString() + " broke");
                    inv.m_6836_(inv.f_35977_, ItemStack.f_41583_);
                }
            }
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
    }
}
