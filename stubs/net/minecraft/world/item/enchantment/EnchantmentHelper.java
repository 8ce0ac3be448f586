// Stand-in for Minecraft's EnchantmentHelper, not the real host.
package net.minecraft.world.item.enchantment;

import java.util.Map;

import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    /** The stack's enchantments and their levels. */
    public static Map<String, Integer> m_44831_(ItemStack stack) {
        return stack.getEnchantments();
    }
}
