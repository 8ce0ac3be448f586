/*
 * Checks the rules directly, without ticks. ReplacementHelper's slot choice is reduced to the
 * chosen slot index, empty when nothing qualifies, and ItemTierHelper's tier lists and tracking
 * are compared with exact lists. Only the last test goes through ticks, to show when the low
 * warning may repeat.
 */
package com.zalrelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalrelin.config.ModConfig;
import com.zalrelin.util.ItemTierHelper;
import com.zalrelin.util.ReplacementHelper;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** The rules the jobs rest on: scoring, durability and slot rules, tiers, warning state. */
class RulesTest extends ModTest {

    private Optional<Integer> replacementSlot(ItemStack damaged) {
        return ReplacementHelper.findReplacement(player, damaged, 0).map(ReplacementHelper.SlotResult::slot);
    }

    @Test
    void durabilityOutranksEnchantmentsWhichCountOnlyWhenPreferred() {
        ItemStack damaged = put(0, Items.f_42390_, 5);
        put(10, Items.f_42390_, 300);
        put(11, Items.f_42390_, 299).enchant("efficiency", 5).enchant("unbreaking", 3);
        // One extra point of durability in slot 10 beats slot 11's enchantments.
        assertEquals(Optional.of(10), replacementSlot(damaged));

        put(12, Items.f_42390_, 300).enchant("mending", 1);
        // At an equal 300 the mending copy wins. With the preference off, the tie goes to slot 10.
        assertEquals(Optional.of(12), replacementSlot(damaged));
        ModConfig.PREFER_ENCHANTED.set(false);
        assertEquals(Optional.of(10), replacementSlot(damaged));
    }

    @Test
    void aCopyNeedsStrictlyMoreDurabilityButALowerTierOnlySome() {
        ItemStack damaged = put(0, Items.f_42390_, 20);
        put(10, Items.f_42390_, 20);
        put(11, Items.f_42385_, 3);
        // Slot 11 holds a lower-tier item with only 3 left, below the damaged stack's 20, yet it
        // is taken while the equal copy is not. Without the strictly-higher rule, the copy wins.
        assertEquals(Optional.of(11), replacementSlot(damaged), "the equal copy is passed over");
        ModConfig.REQUIRE_HIGHER_DURABILITY.set(false);
        assertEquals(Optional.of(10), replacementSlot(damaged));
    }

    @Test
    void searchesOnlyTheSlotsTheSettingsAllow() {
        ItemStack damaged = put(0, Items.f_42390_, 5);
        put(20, Items.f_42390_, 900);
        put(40, Items.f_42390_, 800);
        // Slot 20 at 900 beats offhand slot 40 at 800 while the whole inventory is searched.
        // Turning that off leaves the offhand, and turning the offhand off leaves nothing.
        assertEquals(Optional.of(20), replacementSlot(damaged));
        ModConfig.SEARCH_ENTIRE_INVENTORY.set(false);
        assertEquals(Optional.of(40), replacementSlot(damaged));
        ModConfig.MONITOR_OFFHAND.set(false);
        assertEquals(Optional.empty(), replacementSlot(damaged));
    }

    @Test
    void lowerTiersComeHighestFirstDownToTheMinimumAndNeverForSpecialOrUnknownItems() {
        // A diamond pickaxe's lower tiers come highest first. A minimum of 2 keeps the first two,
        // and the last item in the list has nothing below it.
        assertEquals(List.of(Items.f_42385_, Items.f_42432_, Items.f_42427_, Items.f_42422_),
                ItemTierHelper.getLowerTierItems(Items.f_42390_, 0));
        assertEquals(List.of(Items.f_42385_, Items.f_42432_), ItemTierHelper.getLowerTierItems(Items.f_42390_, 2));
        assertEquals(List.of(), ItemTierHelper.getLowerTierItems(Items.f_42422_, 0));
        assertEquals(List.of(), ItemTierHelper.getLowerTierItems(Items.f_42411_, 0));

        // An item the helper does not know gets no lower tiers, the type OTHER and no tracking,
        // unlike the special item, which is tracked.
        Item saw = new Item("Saw", 100);
        assertEquals(List.of(), ItemTierHelper.getLowerTierItems(saw, 0));
        assertEquals(ItemTierHelper.ToolType.OTHER, ItemTierHelper.getType(saw));
        assertFalse(ItemTierHelper.isTracked(saw));
        assertTrue(ItemTierHelper.isTracked(Items.f_42411_));
    }

    @Test
    void warningStateResetsWhenTheItemRecoversOrLeavesItsSlot() {
        ModConfig.AUTO_SWAP_ENABLED.set(false);
        ItemStack pickaxe = put(0, Items.f_42390_, 10);
        ticks(5);
        pickaxe.setDamageValue(0);
        ticks(5);
        pickaxe.setDamageValue(pickaxe.m_41776_() - 10);
        ticks(5);
        inv.m_6836_(0, ItemStack.f_41583_);
        ticks(5);
        put(0, Items.f_42390_, 5);
        ticks(5);
        // The warning comes three times: at 10 left, again after a full repair and a fall back to
        // 10, and again after the slot is emptied and refilled at 5.
        assertEquals(List.of(LOW_PICKAXE, LOW_PICKAXE, LOW_PICKAXE), player.actionBarLines());
    }
}
