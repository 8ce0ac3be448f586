/*
 * Tests the mod end to end. Each test sets config values, puts damaged stacks into inventory slots
 * and posts player ticks. It then checks slot contents, remaining durability, action-bar and chat
 * lines, sounds or the config file. ModTest loads the mod into a new temporary game folder with a
 * new player before every test, so each test starts from the default config. The last tests open
 * the config screen from the mod list and press its widgets by coordinates on the 400 x 240 GUI.
 */
package com.zalrelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalrelin.config.ModConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.gui.ModListScreen;
import net.minecraftforge.fml.ModLoader;

/** One test a job, through the mod as the loader joins it. */
class JobsTest extends ModTest {
    private Path configFile() {
        return gameDir.resolve("config/autoreplace-client.toml");
    }

    @Test
    void loadingWritesTheConfigAndPutsDefaultsForBadValues() throws Exception {
        String toml = Files.readString(configFile());
        for (String section : List.of("[general]", "[search]", "[replacement]", "[notifications]", "[monitoring]"))
            assertTrue(toml.contains(section), section);
        assertTrue(toml.contains("durabilityThreshold = 10"));

        // 500 is outside the threshold's allowed range, so the reload must use 10 in memory and
        // also write 10 back over the bad value in the file.
        Files.writeString(configFile(), toml.replace("durabilityThreshold = 10", "durabilityThreshold = 500"));
        ModLoader.load(gameDir, AutoReplaceMod.class);
        assertEquals(10, ModConfig.DURABILITY_THRESHOLD.get());
        assertTrue(Files.readString(configFile()).contains("durabilityThreshold = 10"));
    }

    @Test
    void warnsOnceAPerLowSpellAndOnceAPerPointLost() {
        ModConfig.AUTO_SWAP_ENABLED.set(false);
        ItemStack pickaxe = put(0, Items.f_42390_, 10);
        ticks(5);
        pickaxe.setDamageValue(pickaxe.m_41773_() + 3);
        ticks(5);
        String lost = "Diamond Pickaxe lost durability: 7 left";
        // With 10 left the pickaxe is already low, yet five ticks give one warning, not five. The
        // 3-point drop to 7 then gives three loss lines, each showing the current 7.
        assertEquals(List.of(LOW_PICKAXE, lost, lost, lost), player.actionBarLines());
    }

    @Test
    void swapsInTheBestCopyOfTheSameItem() {
        ItemStack low = put(0, Items.f_42390_, 5);
        put(10, Items.f_42390_, 100);
        put(11, Items.f_42390_, 500);
        put(39, Items.f_42468_, 3);
        put(12, Items.f_42468_, 165);
        ticks(5);
        // The 500 copy beats the 100 one. The worn pickaxe goes to slot 11, the slot the
        // replacement came from. The helmet in the worn slot 39 is replaced the same way from slot
        // 12.
        assertEquals(500, remaining(inv.m_8020_(0)));
        assertSame(low.m_41720_(), inv.m_8020_(11).m_41720_());
        assertEquals(5, remaining(inv.m_8020_(11)));
        assertEquals(165, remaining(inv.m_8020_(39)), "the new helmet stays worn");
        assertEquals(List.of("Replaced Diamond Pickaxe with Diamond Pickaxe", "Replaced Iron Helmet with Iron Helmet"),
                player.actionBarLines());
        assertEquals(2, player.m_9236_().playedSounds().size());
        assertSame(SoundEvents.f_12019_, player.m_9236_().playedSounds().get(0).sound());
        assertEquals(SoundSource.PLAYERS, player.m_9236_().playedSounds().get(0).source());

        put(2, Items.f_42389_, 5);
        put(3, Items.f_42389_, 1000);
        ticks(10);
        // The worn shovel now sits in hotbar slot 3 with 5 left, and ten more ticks still leave
        // the 1000 copy in slot 2.
        assertEquals(1000, remaining(inv.m_8020_(2)), "the worn shovel left in the hotbar is not swapped back");
    }

    @Test
    void fallsBackToTheHighestLowerTierDownToTheMinimum() {
        put(0, Items.f_42383_, 5);
        put(10, Items.f_42420_, 59);
        put(11, Items.f_42425_, 131);
        // No other sword is present, so a lower tier is used, and the higher of the two wins: the
        // stone sword at 131 rather than the item at 59.
        ticks(5);
        assertTrue(inv.m_8020_(0).m_150930_(Items.f_42425_), "stone sword comes in");

        // A minimum of 2 keeps only the two highest lower tiers (see RulesTest). That rules out
        // the stone pickaxe in slot 12, so the low pickaxe in the active slot 1 stays.
        ModConfig.MIN_TIER_FALLBACK.set(2);
        put(1, Items.f_42385_, 5);
        put(12, Items.f_42427_, 131);
        inv.f_35977_ = 1;
        ticks(5);
        assertTrue(inv.m_8020_(1).m_150930_(Items.f_42385_), "no stone pickaxe below gold");
    }

    @Test
    void specialItemsAreReplacedOnlyByTheSameItem() {
        put(0, Items.f_42411_, 5);
        put(10, Items.f_42717_, 465);
        ticks(5);
        // An item of another kind with 465 left is not taken for the special item.
        assertTrue(inv.m_8020_(0).m_150930_(Items.f_42411_));
        assertEquals(5, remaining(inv.m_8020_(0)));

        put(11, Items.f_42411_, 3);
        ticks(5);
        // A copy with only 3 left replaces the stack with 5 left, so the strictly-higher rule
        // RulesTest shows for ordinary copies does not hold for special items.
        assertEquals(3, remaining(inv.m_8020_(0)), "any copy of a special item will do");
    }

    @Test
    void replacementFromOutsideTheHotbarMovesToTheFirstEmptyHotbarSlot() {
        ModConfig.MONITOR_MAIN_INVENTORY.set(true);
        // Filling slots 0 and 1 makes slot 2 the first empty hotbar slot.
        put(0, Items.f_42420_, 59);
        put(1, Items.f_42420_, 59);
        put(20, Items.f_42390_, 5);
        put(25, Items.f_42390_, 900);
        ticks(5);
        // The replacement lands in slot 2, not in slot 20 where the low pickaxe was. Slot 20 is
        // emptied, and the worn pickaxe takes slot 25.
        assertEquals(900, remaining(inv.m_8020_(2)));
        assertTrue(inv.m_8020_(20).m_41619_());
        assertEquals(5, remaining(inv.m_8020_(25)));
    }

    @Test
    void noReplacementIsReportedOnceOnTheActionBarAndInChat() {
        ModConfig.SHOW_CHAT_MESSAGE.set(true);
        put(0, Items.f_42390_, 5);
        // Fifteen ticks give many checks but only one report on each channel.
        ticks(15);
        assertEquals(List.of("Diamond Pickaxe is low and no replacement was found"), player.actionBarLines());
        assertEquals(List.of("[AutoReplace] No replacement found for Diamond Pickaxe"), player.chatLines());
    }

    @Test
    void checksOnlyWhileEnabledAndUnpausedEveryIntervalAndOnlyTheActiveSlotWhenSet() {
        ModConfig.AUTO_SWAP_ENABLED.set(false);
        put(0, Items.f_42390_, 5);
        ModConfig.ENABLED.set(false);
        ticks(10);
        ModConfig.ENABLED.set(true);
        Minecraft.m_91087_().setPaused(true);
        ticks(10);
        Minecraft.m_91087_().setPaused(false);
        assertEquals(List.of(), player.actionBarLines());

        ModConfig.CHECK_INTERVAL_TICKS.set(3);
        ticks(2);
        assertEquals(List.of(), player.actionBarLines());
        // With the interval at 3, the check comes on the third tick after the change, not on the
        // two before it.
        ticks(1);
        assertEquals(List.of(LOW_PICKAXE), player.actionBarLines());

        ModConfig.AUTO_SWAP_ENABLED.set(true);
        ModConfig.SWAP_ONLY_ACTIVE_SLOT.set(true);
        // With slot 1 active, the low slot 0 is left alone; making slot 0 active lets the 900 copy
        // in.
        inv.f_35977_ = 1;
        put(10, Items.f_42390_, 900);
        ticks(3);
        assertEquals(5, remaining(inv.m_8020_(0)), "slot 0 is not the active slot");
        inv.f_35977_ = 0;
        ticks(3);
        assertEquals(900, remaining(inv.m_8020_(0)));
    }

    /**
     * Opens the config screen as a player would, through the mod list's config button, and returns
     * whatever the client then shows.
     */
    private Screen openConfigScreen(ModListScreen modList) {
        Minecraft.m_91087_().m_91152_(modList);
        modList.openConfig("autoreplace");
        return Minecraft.m_91087_().getScreen();
    }

    @Test
    void valuesSavedWithDoneAreReadBackFromTheFile() throws Exception {
        Screen screen = openConfigScreen(new ModListScreen());
        // (200, 69) is the enabled toggle and (200, 121) the check-interval row, where a scroll of
        // +1 raises 5 to 6. (279, 225) is Done, which writes the file.
        screen.m_6375_(200, 69, 0);
        screen.m_6050_(200, 121, 1);
        screen.m_6375_(279, 225, 0);
        String toml = Files.readString(configFile());
        assertTrue(toml.contains("enabled = false") && toml.contains("checkIntervalTicks = 6"), toml);

        ModLoader.load(gameDir, AutoReplaceMod.class);
        assertFalse(ModConfig.ENABLED.get());
        assertEquals(6, ModConfig.CHECK_INTERVAL_TICKS.get());
    }

    @Test
    void screenTogglesStepsSlidersWithinBoundsResetsAndReturns() {
        ModListScreen modList = new ModListScreen();
        Screen screen = openConfigScreen(modList);
        assertTrue(screen.m_6375_(200, 69, 0));
        assertFalse(ModConfig.ENABLED.get());

        screen.m_6375_(200, 121, 0);
        assertEquals(6, ModConfig.CHECK_INTERVAL_TICKS.get());
        screen.m_6375_(200, 121, 1);
        screen.m_6050_(200, 121, -1);
        // From the default 5: a left click raises it to 6, a right click lowers it to 5, and a
        // scroll of -1 lowers it to 4.
        assertEquals(4, ModConfig.CHECK_INTERVAL_TICKS.get());
        // 40 is the top of the range and 1 the bottom, so stepping past either leaves the value
        // unchanged.
        ModConfig.CHECK_INTERVAL_TICKS.set(40);
        screen.m_6050_(200, 121, 1);
        assertEquals(40, ModConfig.CHECK_INTERVAL_TICKS.get());
        ModConfig.CHECK_INTERVAL_TICKS.set(1);
        screen.m_6375_(200, 121, 1);
        assertEquals(1, ModConfig.CHECK_INTERVAL_TICKS.get());

        ModConfig.MIN_TIER_FALLBACK.set(4);
        ModConfig.MONITOR_MAIN_INVENTORY.set(true);
        // (120, 225) restores the defaults: enabled on, interval 5, minimum tier 0 and main
        // inventory off.
        screen.m_6375_(120, 225, 0);
        assertTrue(ModConfig.ENABLED.get());
        assertEquals(5, ModConfig.CHECK_INTERVAL_TICKS.get());
        assertEquals(0, ModConfig.MIN_TIER_FALLBACK.get());
        assertFalse(ModConfig.MONITOR_MAIN_INVENTORY.get());

        screen.m_6375_(279, 225, 0);
        // Done shows the parent again, the very same mod list object.
        assertSame(modList, Minecraft.m_91087_().getScreen());
    }
}
