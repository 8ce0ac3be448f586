// Stand-in for Minecraft's ItemStack, not the real host: an item with its damage taken and its
// enchantments.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);

    private final Item item;
    private int damage;
    private final Map<String, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this.item = item;
    }

    /**
     * Only a null item counts as empty here, and this stub has no stack count; Minecraft's isEmpty
     * also treats air and stacks of count zero or less as empty.
     */
    public boolean m_41619_() {
        return item == null;
    }

    /** Whether the stack can take damage. */
    public boolean m_41763_() {
        return item != null && item.getMaxDamage() > 0;
    }

    public int m_41776_() {
        return item == null ? 0 : item.getMaxDamage();
    }

    public int m_41773_() {
        return damage;
    }

    public ItemStack setDamageValue(int damage) {
        this.damage = Math.max(0, damage);
        return this;
    }

    public ItemStack enchant(String enchantment, int level) {
        enchantments.put(enchantment, level);
        return this;
    }

    public Map<String, Integer> getEnchantments() {
        return Map.copyOf(enchantments);
    }

    public Item m_41720_() {
        return item;
    }

    public boolean m_150930_(Item item) {
        return this.item == item;
    }

    /** The stack's display name. */
    public Component m_41611_() {
        return Component.literal(item == null ? "Air" : item.getName());
    }

    public ItemStack m_41777_() {
        if (item == null) return f_41583_;
        ItemStack copy = new ItemStack(item).setDamageValue(damage);
        copy.enchantments.putAll(enchantments);
        return copy;
    }
}
