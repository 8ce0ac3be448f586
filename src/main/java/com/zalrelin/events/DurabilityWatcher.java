package com.zalrelin.events;

import com.zalrelin.AutoReplaceMod;
import com.zalrelin.config.ModConfig;
import com.zalrelin.util.ReplacementHelper;

import java.util.Arrays;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Watches the player's inventory every N ticks for items whose durability
 * falls below a configured threshold and either warns the player or
 * automatically swaps in a replacement item of the same type.
 */
public class DurabilityWatcher {

    /** Tick counter; reset to 0 after each check interval. */
    private int tickCounter = 0;

    /**
     * Per-slot flag: {@code true} once we have already warned the player about
     * a slot so we do not spam the action bar every cycle. Reset when the item
     * is replaced or when its durability is back above the threshold.
     */
    private final boolean[] warningGiven = new boolean[41];

    /**
     * Per-slot flag: {@code true} once we have already sent the chat
     * "no replacement found" message for this slot so we don't repeat it.
     */
    private final boolean[] noReplacementChatSent = new boolean[41];

    /**
     * Per-slot flag: {@code true} once a swap has left the worn item in this slot, so that it is
     * not swapped back for the replacement it gave up.
     */
    private final boolean[] swappedOut = new boolean[41];

    /**
     * Tracks the last-known durability remaining for each slot, so we can
     * detect exactly when durability drops and notify the player.
     * Initialized to -1 meaning "not yet observed".
     */
    private final int[] lastDurability = new int[41];

    /**
     * -1 means "not yet observed", so the first low reading of a slot is only recorded and never
     * counts as a drop.
     */
    public DurabilityWatcher() {
        Arrays.fill(lastDurability, -1);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Event Handler
    // ─────────────────────────────────────────────────────────────────────────

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only run at the end of the tick
        if (event.phase != TickEvent.Phase.END) return;

        // Respect the master enable switch
        if (!ModConfig.ENABLED.get()) return;

        Minecraft mc = Minecraft.m_91087_();

        // Only the local player is handled, so the per-slot arrays always describe one inventory.
        if (!(event.player instanceof LocalPlayer player)) return;

        if (mc.m_91104_()) return; // skip while the game is paused

        // Only unpaused END-phase ticks of the local player advance the counter. With an interval
        // of 20, a check runs on every 20th such tick; an interval of 1 or less checks every tick.
        tickCounter++;
        if (tickCounter < ModConfig.CHECK_INTERVAL_TICKS.get()) return;
        tickCounter = 0;

        checkInventory(player);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Core Logic
    // ─────────────────────────────────────────────────────────────────────────

    private void checkInventory(LocalPlayer player) {
        Inventory inv = player.m_150109_();
        int threshold = ModConfig.DURABILITY_THRESHOLD.get();

        // isSlotMonitored returns false for any slot above 40, which keeps the 41-entry tracking
        // arrays in bounds even if the inventory reports more slots.
        for (int slot = 0; slot < inv.m_6643_(); slot++) {
            // Skip slots filtered out by config
            if (!isSlotMonitored(slot)) continue;

            ItemStack stack = inv.m_8020_(slot);

            // Skip non-damageable items and empty slots
            if (stack.m_41619_() || !stack.m_41763_()) {
                // Clear tracking state for this slot
                warningGiven[slot] = false;
                noReplacementChatSent[slot] = false;
                swappedOut[slot] = false;
                lastDurability[slot] = -1;
                continue;
            }

            // The threshold is inclusive: remaining == threshold already counts as low.
            int remaining = stack.m_41776_() - stack.m_41773_();

            // Item is healthy — reset tracking and move on
            if (remaining > threshold) {
                warningGiven[slot] = false;
                noReplacementChatSent[slot] = false;
                swappedOut[slot] = false;
                lastDurability[slot] = -1;
                continue;
            }

            // ── Item is at or below the threshold ───────────────────────────

            // Detect exactly when durability drops and send a message each time
            int prev = lastDurability[slot];
            // The first low reading (prev == -1) sends nothing. Example: prev 10 and remaining 7
            // gives lost = 3, so three messages are sent, each showing 7.
            if (prev != -1 && remaining < prev) {
                // Durability decreased on this item — send the notification
                int lost = prev - remaining;
                for (int i = 0; i < lost; i++) {
                    sendDurabilityLostMessage(player, stack, remaining);
                }
            }
            // This is recorded before any swap; performSwap sets it back to -1 when the slot's
            // item changes.
            lastDurability[slot] = remaining;

            // The worn item that a swap left here stays put.
            if (swappedOut[slot]) continue;

            // ── Attempt automatic replacement if enabled ────────────────────
            if (ModConfig.AUTO_SWAP_ENABLED.get()) {
                // Only swap if the item is in the ACTIVE hotbar slot (or active-slot-only is disabled)
                if (ModConfig.SWAP_ONLY_ACTIVE_SLOT.get() && slot != inv.f_35977_) {
                    // Warn the player instead of auto-swapping from a non-active slot
                    if (!warningGiven[slot]) {
                        showActionBar(player,
                                Component.m_237110_("autoreplace.message.low", stack.m_41611_()));
                        warningGiven[slot] = true;
                    }
                    // The swap search is skipped here. warningGiven stays set until the item
                    // recovers above the threshold or leaves the slot, so the warning shows once
                    // per low spell.
                    continue;
                }

                Optional<ReplacementHelper.SlotResult> replacement =
                        ReplacementHelper.findReplacement(player, stack, slot);

                if (replacement.isPresent()) {
                    // After the swap this slot holds the replacement, which the next check
                    // evaluates from scratch.
                    performSwap(player, inv, slot, replacement.get());
                } else {
                    // No replacement found — warn once
                    if (!warningGiven[slot]) {
                        showActionBar(player,
                                Component.m_237110_("autoreplace.message.not_found", stack.m_41611_()));
                        warningGiven[slot] = true;
                    }
                    // Send chat-history message if the option is enabled
                    if (ModConfig.SHOW_CHAT_MESSAGE.get() && !noReplacementChatSent[slot]) {
                        player.m_213846_(
                                Component.m_237110_("autoreplace.chat.no_replacement", stack.m_41611_()));
                        noReplacementChatSent[slot] = true; // only log once into chat history
                    }
                }
            } else {
                // Auto-swap disabled — warn only
                if (!warningGiven[slot]) {
                    showActionBar(player,
                            Component.m_237110_("autoreplace.message.low", stack.m_41611_()));
                    warningGiven[slot] = true;
                }
            }
        }
    }

    /**
     * Sends a "durability lost" message via ActionBar and/or chat history,
     * depending on the player's settings.
     */
    private void sendDurabilityLostMessage(LocalPlayer player, ItemStack stack, int remaining) {
        // This bypasses showActionBar but applies the same SHOW_ACTION_BAR check, and the chat
        // flag separately, so either channel, both or neither may fire.
        Component msg = Component.m_237110_("autoreplace.message.durability_lost",
                stack.m_41611_(), remaining);

        if (ModConfig.SHOW_ACTION_BAR.get()) {
            // true = show in the action bar
            player.m_5661_(msg, true);
        }
        if (ModConfig.SHOW_CHAT_MESSAGE.get()) {
            player.m_213846_(msg);
        }
    }

    /**
     * Performs the inventory swap: the damaged item moves to the replacement
     * slot, and the replacement item moves to the damaged slot. Optionally
     * moves the replacement to the first empty hotbar slot.
     */
    private void performSwap(LocalPlayer player, Inventory inv, int damagedSlot,
                             ReplacementHelper.SlotResult result) {
        // damaged and replacement keep referring to the stacks read before the swap, so the
        // messages and log below name the original items.
        ItemStack damaged = inv.m_8020_(damagedSlot);
        ItemStack replacement = inv.m_8020_(result.slot());

        // Swap the two stacks
        inv.m_6836_(damagedSlot, replacement.m_41777_());
        inv.m_6836_(result.slot(), damaged.m_41777_());

        // Optionally move the replacement item into the hotbar
        // Armour and offhand slots (36-40) keep the replacement equipped.
        if (ModConfig.MOVE_TO_HOTBAR.get() && damagedSlot > 8 && damagedSlot <= 35 && result.slot() > 8) {
            // Find an empty hotbar slot to put the replacement into
            for (int hotbarSlot = 0; hotbarSlot < 9; hotbarSlot++) {
                // Reached only when the damaged item sat in the main inventory and the replacement
                // came from outside the hotbar. damagedSlot now holds the replacement, so that is
                // what moves into the first empty hotbar slot; with no empty hotbar slot it stays
                // put.
                if (inv.m_8020_(hotbarSlot).m_41619_()) {
                    inv.m_6836_(hotbarSlot, inv.m_8020_(damagedSlot));
                    inv.m_6836_(damagedSlot, ItemStack.f_41583_);
                    break;
                }
            }
        }

        // Inform the player of a successful swap
        if (ModConfig.SHOW_ACTION_BAR.get()) {
            showActionBar(player,
                    Component.m_237110_("autoreplace.message.replaced",
                            damaged.m_41611_(), replacement.m_41611_()));
        }
        if (ModConfig.SHOW_CHAT_MESSAGE.get()) {
            player.m_213846_(
                    Component.m_237110_("autoreplace.chat.replaced",
                            damaged.m_41611_(), replacement.m_41611_()));
        }

        // Play a subtle sound cue
        if (ModConfig.PLAY_SOUND.get()) {
            // Volume 0.5 and pitch 1.2.
            player.m_9236_().m_5594_(
                    player,
                    player.m_20183_(),
                    SoundEvents.f_12019_,
                    SoundSource.PLAYERS,
                    0.5f,
                    1.2f
            );
        }

        // Reset warning state for the damaged slot
        warningGiven[damagedSlot] = false;
        // Without this reset, a replacement with less durability than the old item, such as a
        // lower tier, would count as a drop and trigger durability-lost messages.
        noReplacementChatSent[damagedSlot] = false;
        lastDurability[damagedSlot] = -1;
        swappedOut[result.slot()] = true;

        AutoReplaceMod.LOGGER.debug("[AutoReplace] Swapped {} (slot {}) → {} (slot {})",
                damaged.m_41611_().getString(), damagedSlot,
                replacement.m_41611_().getString(), result.slot());
    }

    /**
     * Displays a message in the ActionBar (above the hotbar) if enabled.
     */
    private void showActionBar(Player player, Component message) {
        if (ModConfig.SHOW_ACTION_BAR.get()) {
            player.m_5661_(message, true);
        }
    }

    /**
     * Returns {@code true} if a given inventory slot index is enabled for
     * monitoring according to the user's config settings.
     *
     * Slot layout in {@code Inventory}:
     * <ul>
     *   <li>0–8   : Hotbar</li>
     *   <li>9–35  : Main inventory</li>
     *   <li>36–39 : Armor</li>
     *   <li>40    : Offhand</li>
     * </ul>
     */
    private boolean isSlotMonitored(int slot) {
        // The ranges are checked in ascending order, so each test only needs an upper bound.
        // ReplacementHelper.isSlotSearchable uses the same layout but a different flag for 9–35.
        if (slot <= 8)  return ModConfig.MONITOR_HOTBAR.get();
        if (slot <= 35) return ModConfig.MONITOR_MAIN_INVENTORY.get();
        if (slot <= 39) return ModConfig.MONITOR_ARMOR.get();
        if (slot == 40) return ModConfig.MONITOR_OFFHAND.get();
        return false;
    }
}
