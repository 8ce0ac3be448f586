/*
 * Declares the mod's settings as one ForgeConfigSpec in five sections: general, search,
 * replacement, notifications and monitoring. The static block builds it in a fixed order: each
 * section is pushed, its values are defined with a file comment, a key and a default, with an
 * allowed range for the integers, and the section is then popped. SPEC is built only after every
 * value has been defined. The public value fields are what other code reads and writes;
 * AutoReplaceConfigScreen edits them and calls SPEC.save().
 */
package com.zalrelin.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Forge config for AutoReplace.
 */
public class ModConfig {

    /**
     * Filled by the static block below; its push and pop calls set the section that every
     * following define lands in.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned last in the static block; the config screen calls save() on it to persist edits.
     */
    public static final ForgeConfigSpec SPEC;

    // ── General ──
    public static final ForgeConfigSpec.BooleanValue ENABLED;
    /**
     * Allowed range 1–100, default 10.
     */
    public static final ForgeConfigSpec.IntValue DURABILITY_THRESHOLD;
    /**
     * Allowed range 1–40, default 5: at 0.05 s per tick that is 0.25 s by default and at most 2 s.
     */
    public static final ForgeConfigSpec.IntValue CHECK_INTERVAL_TICKS;

    // ── Search ──
    public static final ForgeConfigSpec.BooleanValue SEARCH_ENTIRE_INVENTORY;
    public static final ForgeConfigSpec.BooleanValue ENABLE_TIER_FALLBACK;
    /**
     * Allowed range 0–5, default 0; the screen's slider for it uses the same bounds.
     */
    public static final ForgeConfigSpec.IntValue MIN_TIER_FALLBACK;
    public static final ForgeConfigSpec.BooleanValue PREFER_ENCHANTED;
    public static final ForgeConfigSpec.BooleanValue REQUIRE_HIGHER_DURABILITY;

    // ── Replacement ──
    public static final ForgeConfigSpec.BooleanValue AUTO_SWAP_ENABLED;
    public static final ForgeConfigSpec.BooleanValue SWAP_ONLY_ACTIVE_SLOT;
    public static final ForgeConfigSpec.BooleanValue MOVE_TO_HOTBAR;

    // ── Notifications ──
    public static final ForgeConfigSpec.BooleanValue SHOW_ACTION_BAR;
    public static final ForgeConfigSpec.BooleanValue SHOW_CHAT_MESSAGE;
    public static final ForgeConfigSpec.BooleanValue PLAY_SOUND;
    public static final ForgeConfigSpec.BooleanValue SHOW_WARNING_ONLY;

    // ── Monitoring ──
    public static final ForgeConfigSpec.BooleanValue MONITOR_HOTBAR;
    public static final ForgeConfigSpec.BooleanValue MONITOR_ARMOR;
    public static final ForgeConfigSpec.BooleanValue MONITOR_OFFHAND;
    public static final ForgeConfigSpec.BooleanValue MONITOR_MAIN_INVENTORY;

    static {
        // ── General Settings ──
        BUILDER.comment("AutoReplace Mod Configuration", "=".repeat(60))
               .push("general");

        // Keys are relative to the pushed section, so this key sits under general.
        ENABLED = BUILDER
            .comment("Enable or disable the entire mod")
            .define("enabled", true);

        DURABILITY_THRESHOLD = BUILDER
            .comment("Durability remaining that triggers replacement search (1\u2013100)")
            .defineInRange("durabilityThreshold", 10, 1, 100);

        CHECK_INTERVAL_TICKS = BUILDER
            .comment("How often to check durability, in ticks (1 tick = 0.05s). Lower = faster but more CPU.")
            .defineInRange("checkIntervalTicks", 5, 1, 40);

        // Each pop closes the matching push; an unmatched push would nest every later section
        // inside this one.
        BUILDER.pop();

        // ── Search Settings ──
        BUILDER.comment("Controls how the mod searches for replacement items")
               .push("search");

        SEARCH_ENTIRE_INVENTORY = BUILDER
            .comment("Search the entire inventory (true) or just the hotbar (false)")
            .define("searchEntireInventory", true);

        ENABLE_TIER_FALLBACK = BUILDER
            .comment("If no exact match found, fall back to lower-tier item of the same type")
            .define("enableTierFallback", true);

        MIN_TIER_FALLBACK = BUILDER
            .comment("Minimum tier to fall back to: 0=Wood/Leather, 1=Stone/Chain, 2=Gold, 3=Iron, 4=Diamond, 5=Netherite")
            .defineInRange("minTierFallback", 0, 0, 5);

        PREFER_ENCHANTED = BUILDER
            .comment("When multiple replacements exist, prefer the one with more enchantments")
            .define("preferEnchanted", true);

        REQUIRE_HIGHER_DURABILITY = BUILDER
            .comment("Only use a replacement if it has MORE remaining durability than the damaged item")
            .define("requireHigherDurability", true);

        BUILDER.pop();

        // ── Replacement Settings ──
        BUILDER.comment("Controls automatic item swapping behavior")
               .push("replacement");

        AUTO_SWAP_ENABLED = BUILDER
            .comment("Automatically swap the item when a replacement is found")
            .define("autoSwapEnabled", true);

        // Off by default, unlike the other two replacement values.
        SWAP_ONLY_ACTIVE_SLOT = BUILDER
            .comment("Only swap item in the currently selected hotbar slot (ignores armor/offhand)")
            .define("swapOnlyActiveSlot", false);

        MOVE_TO_HOTBAR = BUILDER
            .comment("Move replacement to hotbar before equipping (keeps item accessible)")
            .define("moveToHotbar", true);

        BUILDER.pop();

        // ── Notification Settings ──
        BUILDER.comment("Notification and feedback settings")
               .push("notifications");

        SHOW_ACTION_BAR = BUILDER
            .comment("Show replacement status in the action bar (above hotbar)")
            .define("showActionBar", true);

        SHOW_CHAT_MESSAGE = BUILDER
            .comment("Show replacement messages in the chat")
            .define("showChatMessage", false);

        PLAY_SOUND = BUILDER
            .comment("Play a sound when a replacement is performed")
            .define("playSound", true);

        SHOW_WARNING_ONLY = BUILDER
            .comment("Only show notification when item is low (no replacement found)")
            .define("showWarningOnly", false);

        BUILDER.pop();

        // ── Monitoring Settings ──
        BUILDER.comment("Select which inventory slots to monitor for low durability")
               .push("monitoring");

        MONITOR_HOTBAR = BUILDER
            .comment("Monitor hotbar slots (0\u20138)")
            .define("monitorHotbar", true);

        MONITOR_ARMOR = BUILDER
            .comment("Monitor armor slots (helmet, chestplate, leggings, boots)")
            .define("monitorArmor", true);

        MONITOR_OFFHAND = BUILDER
            .comment("Monitor the offhand slot")
            .define("monitorOffhand", true);

        // Off by default, unlike the other three monitoring values.
        MONITOR_MAIN_INVENTORY = BUILDER
            .comment("Monitor the main inventory (slots 9\u201335)")
            .define("monitorMainInventory", false);

        BUILDER.pop();

        // Built after the last pop, so the spec contains all nineteen values defined above.
        SPEC = BUILDER.build();
    }
}
