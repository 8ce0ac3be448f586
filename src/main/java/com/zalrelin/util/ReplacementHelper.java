package com.zalrelin.util;

import com.zalrelin.config.ModConfig;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/**
 * Finds the best replacement item in the player's inventory for a given
 * damaged or depleted tool/armor piece.
 *
 * <h3>Two-pass search strategy</h3>
 * <ol>
 *   <li><b>Exact-match pass</b> — looks for another copy of the <em>exact same
 *       item</em>, with more durability remaining if that is required.</li>
 *   <li><b>Tier-fallback pass</b> (only when enabled) — if Pass&nbsp;1 finds
 *       nothing, calls {@link ItemTierHelper#getLowerTierItems} to generate a
 *       list of acceptable lower-tier substitutes and searches for those.
 *       The damaged item's durability is not compared, so a lower-tier
 *       substitute is accepted even if it is also at low durability.</li>
 * </ol>
 */
public class ReplacementHelper {

    /**
     * Result of a replacement search.
     *
     * @param slot  The inventory slot index of the replacement item.
     * @param stack The replacement {@link ItemStack}.
     */
    public record SlotResult(int slot, ItemStack stack) {}

    // ─────────────────────────────────────────────────────────────────────────
    // Public API
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Searches the player's inventory for a usable replacement for {@code damaged}.
     *
     * @param player      The local player whose inventory is searched.
     * @param damaged     The {@link ItemStack} that just reached low durability.
     * @param damagedSlot The slot index of {@code damaged} (excluded from search).
     * @return An {@link Optional} containing the best {@link SlotResult}, or
     *         {@link Optional#empty()} if no suitable replacement was found.
     */
    public static Optional<SlotResult> findReplacement(
            Player player,
            ItemStack damaged,
            int damagedSlot
    ) {
        if (damaged.m_41619_() || !damaged.m_41763_()) return Optional.empty();

        Inventory inv = player.m_150109_();
        int invSize = inv.m_6643_();
        boolean requireHigher = ModConfig.REQUIRE_HIGHER_DURABILITY.get();
        // This is the bar a same-item candidate must beat in pass 1, and only when requireHigher
        // is set.
        int damagedRemaining = damaged.m_41776_() - damaged.m_41773_();

        // ── Pass 1: exact-match ──────────────────────────────────────────────
        Optional<SlotResult> exact = findBestMatch(
                inv, invSize, damagedSlot,
                damaged.m_41720_(),
                requireHigher, damagedRemaining
        );
        // Any exact copy wins over every lower-tier substitute, whatever their durability.
        if (exact.isPresent()) return exact;

        // ── Pass 2: tier-fallback (opt-in via config) ────────────────────────
        if (!ModConfig.ENABLE_TIER_FALLBACK.get()) return Optional.empty();

        int minTier = ModConfig.MIN_TIER_FALLBACK.get();
        List<Item> lowerTierItems = ItemTierHelper.getLowerTierItems(
                damaged.m_41720_(), minTier
        );

        // Iterate candidates highest-tier-first; the damaged item's durability
        // is not compared in fallback mode
        for (Item candidate : lowerTierItems) {
            // With requireHigher set, a bar of 0 only rejects candidates with nothing left.
            // Without it, any stack of the candidate item qualifies.
            Optional<SlotResult> fallback = findBestMatch(
                    inv, invSize, damagedSlot,
                    candidate,
                    requireHigher,
                    0      // only needs some durability left in fallback mode
            );
            if (fallback.isPresent()) return fallback;
        }

        // Special tracked items (tier == -1) get another exact-item search
        // without comparing against the damaged item's durability
        if (ItemTierHelper.getType(damaged.m_41720_()) != ItemTierHelper.ToolType.OTHER
                && ItemTierHelper.getTier(damaged.m_41720_()) == -1) {
            // When requireHigher is off, pass 1 already accepted any copy. This call can only
            // change the result when requireHigher is on, by lowering the bar to 0.
            return findBestMatch(inv, invSize, damagedSlot,
                    damaged.m_41720_(), requireHigher, 0);
        }

        return Optional.empty();
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Helpers
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Core search loop: finds the highest-scoring slot whose item matches
     * {@code targetItem}, subject to durability constraints.
     */
    private static Optional<SlotResult> findBestMatch(
            Inventory inv,
            int size,
            int excludeSlot,
            Item targetItem,
            boolean requireHigher,
            int minRemaining
    ) {
        SlotResult best = null;
        int bestScore = Integer.MIN_VALUE;

        for (int slot = 0; slot < size; slot++) {
            // The damaged slot itself is never offered as its own replacement.
            if (slot == excludeSlot || !isSlotSearchable(slot)) continue;

            ItemStack stack = inv.m_8020_(slot);
            if (stack.m_41619_()) continue;
            if (!stack.m_150930_(targetItem)) continue;
            if (!stack.m_41763_()) continue;

            int remaining = stack.m_41776_() - stack.m_41773_();
            // The comparison is strict: a copy with exactly the same remaining durability is
            // rejected.
            if (requireHigher && remaining <= minRemaining) continue;

            int score = computeScore(stack, remaining);
            // Strict > means that among equal scores the lowest slot index wins.
            if (score > bestScore) {
                bestScore = score;
                best = new SlotResult(slot, stack);
            }
        }

        return Optional.ofNullable(best);
    }

    /**
     * Scores a candidate item so that we prefer the one with the most
     * durability remaining, breaking ties with enchantment count.
     */
    private static int computeScore(ItemStack stack, int remaining) {
        // Example: 50 remaining with 3 enchantments scores 5003, which beats 49 remaining with up
        // to 99 enchantments (at most 4999). Enchantments therefore only break ties in durability.
        int score = remaining * 100;

        if (ModConfig.PREFER_ENCHANTED.get()) {
            score += EnchantmentHelper.m_44831_(stack).size();
        }

        return score;
    }

    /**
     * Decides whether a given slot should be included in the search based on
     * the user's configuration options.
     */
    private static boolean isSlotSearchable(int slot) {
        if (slot <= 8)  return ModConfig.MONITOR_HOTBAR.get();
        // Main inventory slots are governed by SEARCH_ENTIRE_INVENTORY rather than the monitoring
        // flag, so they can be searched without being watched. Slots above 40 are never searched.
        if (slot <= 35) return ModConfig.SEARCH_ENTIRE_INVENTORY.get();
        if (slot <= 39) return ModConfig.MONITOR_ARMOR.get();
        if (slot == 40) return ModConfig.MONITOR_OFFHAND.get();
        return false;
    }
}
