package com.zalrelin.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Provides tier information for Minecraft tool/armor/weapon items.
 *
 * <p>All data is stored in static, <em>identity-based</em> (IdentityHashMap)
 * lookup maps built once at class-load time. The checker avoids
 * {@code String.contains} / {@code String.endsWith} at runtime — every
 * lookup is a single hash-map access.
 *
 * <p><b>Supported items:</b>
 * <ul>
 *   <li>All vanilla tools: Pickaxe, Axe, Shovel, Hoe, Sword</li>
 *   <li>All vanilla armor: Helmet, Chestplate, Leggings, Boots</li>
 *   <li>Special items (Bow, Crossbow, Fishing Rod, Flint & Steel,
 *       Shears, Trident, Elytra) are tracked but do NOT participate in
 *       tier-fallback — they are matched by exact item only.</li>
 * </ul>
 *
 * <p><b>Tier levels:</b> 0 = lowest … 5 = highest.
 *
 * <p>For third-party items not in the map, {@link #getTier} returns {@code -1}
 * and the mod falls back to exact-item matching automatically.
 */
public class ItemTierHelper {

    // ─────────────────────────────────────────────────────────────────────────
    // Item type enumeration
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Identifies what kind of tool an item represents so we can search for
     * same-kind replacements during fallback.
     *
     * <p>Enum constants are used as EnumMap keys only; their order carries no tier meaning.
     * Special types never get an entry in TIER_ITEMS, because only register() creates one.
     */
    public enum ToolType {
        // Tools
        PICKAXE,
        SHOVEL,
        AXE,
        SWORD,
        HOE,
        // Armor
        HELMET,
        CHESTPLATE,
        LEGGINGS,
        BOOTS,
        // Special — tracked but not auto-swapped via tier fallback
        BOW,
        CROSSBOW,
        FISHING_ROD,
        FLINT_AND_STEEL,
        SHEARS,
        TRIDENT,
        ELYTRA,
        // Fallback for any unrecognised item
        OTHER
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Static maps  (IdentityHashMap → reference equality)
    // ─────────────────────────────────────────────────────────────────────────

    /** Item → its {@link ToolType}. Built once at class-load time. */
    private static final Map<Item, ToolType> ITEM_TYPE_MAP = new IdentityHashMap<>();

    /** Item → tier level (0 = lowest, 5 = highest). -1 means unknown/special. */
    private static final Map<Item, Integer> ITEM_TIER_MAP = new IdentityHashMap<>();

    /**
     * Per-type arrays of the registered items, indexed by tier.
     */
    private static final Map<ToolType, Item[]> TIER_ITEMS = new EnumMap<>(ToolType.class);

    // ─────────────────────────────────────────────────────────────────────────
    // Static initialisation — populate all maps once
    // ─────────────────────────────────────────────────────────────────────────

    static {
        // ── Pickaxes ────────────────────────────────────────────────────────
        register(ToolType.PICKAXE, Items.f_42422_, 0);
        // Tier numbers double as indexes into each type's six-slot array, so they must stay within
        // 0–5. Registering two items at the same tier of one type leaves only the later one in
        // TIER_ITEMS, while both keep their tier in ITEM_TIER_MAP.
        register(ToolType.PICKAXE, Items.f_42427_, 1);
        register(ToolType.PICKAXE, Items.f_42432_, 2);
        register(ToolType.PICKAXE, Items.f_42385_, 3);
        register(ToolType.PICKAXE, Items.f_42390_, 4);
        register(ToolType.PICKAXE, Items.f_42395_, 5);

        // ── Shovels ─────────────────────────────────────────────────────────
        register(ToolType.SHOVEL, Items.f_42421_, 0);
        register(ToolType.SHOVEL, Items.f_42426_, 1);
        register(ToolType.SHOVEL, Items.f_42431_, 2);
        register(ToolType.SHOVEL, Items.f_42384_, 3);
        register(ToolType.SHOVEL, Items.f_42389_, 4);
        register(ToolType.SHOVEL, Items.f_42394_, 5);

        // ── Axes ────────────────────────────────────────────────────────────
        register(ToolType.AXE, Items.f_42423_, 0);
        register(ToolType.AXE, Items.f_42428_, 1);
        register(ToolType.AXE, Items.f_42433_, 2);
        register(ToolType.AXE, Items.f_42386_, 3);
        register(ToolType.AXE, Items.f_42391_, 4);
        register(ToolType.AXE, Items.f_42396_, 5);

        // ── Swords ──────────────────────────────────────────────────────────
        register(ToolType.SWORD, Items.f_42420_, 0);
        register(ToolType.SWORD, Items.f_42425_, 1);
        register(ToolType.SWORD, Items.f_42430_, 2);
        register(ToolType.SWORD, Items.f_42383_, 3);
        register(ToolType.SWORD, Items.f_42388_, 4);
        register(ToolType.SWORD, Items.f_42393_, 5);

        // ── Hoes ────────────────────────────────────────────────────────────
        register(ToolType.HOE, Items.f_42424_, 0);
        register(ToolType.HOE, Items.f_42429_, 1);
        register(ToolType.HOE, Items.f_42434_, 2);
        register(ToolType.HOE, Items.f_42387_, 3);
        register(ToolType.HOE, Items.f_42392_, 4);
        register(ToolType.HOE, Items.f_42397_, 5);

        // ── Helmets ─────────────────────────────────────────────────────────
        register(ToolType.HELMET, Items.f_42407_, 0);
        register(ToolType.HELMET, Items.f_42464_, 1);
        register(ToolType.HELMET, Items.f_42476_, 2);
        register(ToolType.HELMET, Items.f_42468_, 3);
        register(ToolType.HELMET, Items.f_42472_, 4);
        register(ToolType.HELMET, Items.f_42480_, 5);

        // ── Chestplates ─────────────────────────────────────────────────────
        register(ToolType.CHESTPLATE, Items.f_42408_, 0);
        register(ToolType.CHESTPLATE, Items.f_42465_, 1);
        register(ToolType.CHESTPLATE, Items.f_42477_, 2);
        register(ToolType.CHESTPLATE, Items.f_42469_, 3);
        register(ToolType.CHESTPLATE, Items.f_42473_, 4);
        register(ToolType.CHESTPLATE, Items.f_42481_, 5);

        // ── Leggings ────────────────────────────────────────────────────────
        register(ToolType.LEGGINGS, Items.f_42462_, 0);
        register(ToolType.LEGGINGS, Items.f_42466_, 1);
        register(ToolType.LEGGINGS, Items.f_42478_, 2);
        register(ToolType.LEGGINGS, Items.f_42470_, 3);
        register(ToolType.LEGGINGS, Items.f_42474_, 4);
        register(ToolType.LEGGINGS, Items.f_42482_, 5);

        // ── Boots ────────────────────────────────────────────────────────────
        register(ToolType.BOOTS, Items.f_42463_, 0);
        register(ToolType.BOOTS, Items.f_42467_, 1);
        register(ToolType.BOOTS, Items.f_42479_, 2);
        register(ToolType.BOOTS, Items.f_42471_, 3);
        register(ToolType.BOOTS, Items.f_42475_, 4);
        register(ToolType.BOOTS, Items.f_42483_, 5);

        // ── Special items — tracked but NOT tier-substitutable ───────────────
        registerNonTiered(ToolType.BOW,              Items.f_42411_);
        // registerNonTiered records only type and tier -1, so getLowerTierItems returns nothing for
        // these items. ReplacementHelper gives them a separate exact-item search instead.
        registerNonTiered(ToolType.CROSSBOW,         Items.f_42717_);
        registerNonTiered(ToolType.FISHING_ROD,      Items.f_42523_);
        registerNonTiered(ToolType.FLINT_AND_STEEL,  Items.f_42409_);
        registerNonTiered(ToolType.SHEARS,           Items.f_42574_);
        registerNonTiered(ToolType.TRIDENT,          Items.f_42713_);
        registerNonTiered(ToolType.ELYTRA,           Items.f_42741_);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Registration helpers (called only from the static block)
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Registers a tool/armor item with its type and tier level.
     *
     * @param type  The tool or armor type.
     * @param item  The vanilla item.
     * @param tier  0 = lowest … 5 = highest.
     */
    private static void register(ToolType type, Item item, int tier) {
        // Registering the same item twice overwrites its type and tier, but its earlier entry in
        // TIER_ITEMS stays.
        ITEM_TYPE_MAP.put(item, type);
        ITEM_TIER_MAP.put(item, tier);

        // Create the per-type array on first insertion
        TIER_ITEMS.computeIfAbsent(type, t -> new Item[6])[tier] = item;
    }

    /**
     * Registers a special (non-tiered) item — tracked for monitoring but marked
     * with {@code tier = -1} so tier-fallback never substitutes it.
     */
    private static void registerNonTiered(ToolType type, Item item) {
        // Nothing is added to TIER_ITEMS, which keeps special items out of every tier array.
        ITEM_TYPE_MAP.put(item, type);
        ITEM_TIER_MAP.put(item, -1); // -1 explicitly blocks fallback
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Public API
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Returns which {@link ToolType} an item belongs to, or {@link ToolType#OTHER}.
     *
     * @param item The item to classify.
     * @return The tool type, or {@link ToolType#OTHER} if unrecognised.
     */
    public static ToolType getType(Item item) {
        // OTHER is never registered, so it is only ever produced here as the default.
        return ITEM_TYPE_MAP.getOrDefault(item, ToolType.OTHER);
    }

    /**
     * Returns the tier (0–5) of a tracked item.
     *
     * @param item The item to query.
     * @return Tier level (0 = lowest, 5 = highest), or {@code -1} if the item is
     *         unknown or non-tiered (bow, trident, shears…).
     */
    public static int getTier(Item item) {
        // Unknown items and special items both yield -1, so -1 alone does not tell them apart; use
        // isTracked or getType for that.
        return ITEM_TIER_MAP.getOrDefault(item, -1);
    }

    /**
     * Whether the item is known to this mod (exact match).
     * Returns {@code false} for third-party or non-standard items.
     *
     * @param item The item to check.
     * @return {@code true} if any tracking info (even tier=-1) exists.
     */
    public static boolean isTracked(Item item) {
        // True for special items as well, even though their tier is -1.
        return ITEM_TYPE_MAP.containsKey(item);
    }

    /**
     * Returns all items of the <em>same type</em> as {@code item} whose tier is
     * below the item's own tier, down to {@code minTier}.
     *
     * <p>Items with {@code tier <= 0} (lowest tier or special/non-substitutable)
     * always return an empty list.
     *
     * @param item     The item whose type should be used as the search key.
     * @param minTier  Hard floor — never return items below this tier.
     * @return Ordered list of candidate items to search (highest tier first).
     */
    public static List<Item> getLowerTierItems(Item item, int minTier) {
        // Both lookups are reference-based, so only the exact registered item instances match.
        ToolType type = getType(item);
        int tier      = getTier(item);

        // Non-tiered, lowest tier or OTHER — can't do a tier fallback
        if (tier <= 0 || type == ToolType.OTHER) return Collections.emptyList();

        // Every type that reaches this point has a tier of 1 or more, which only register()
        // assigns, and register() always creates the array.
        Item[] tieredItems = TIER_ITEMS.get(type);
        if (tieredItems == null) return Collections.emptyList();

        // Example: tier 3 with minTier 1 yields the tier 2 item, then tier 1. If minTier is at or
        // above the item's tier, the list is empty.
        List<Item> result = new ArrayList<>();
        // Iterate downward from (tier - 1) to minTier
        for (int t = tier - 1; t >= minTier; t--) {
            // Tiers a type never registered stay null in the array and are skipped.
            if (tieredItems[t] != null) result.add(tieredItems[t]);
        }
        return result;
    }
}
