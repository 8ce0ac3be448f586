package com.zalrelin;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

/** Starts a game with the mod loaded in a temporary game folder, and a player in it. */
abstract class ModTest {
    static final String LOW_PICKAXE = "Diamond Pickaxe is running low on durability!";

    @TempDir
    Path gameDir;
    LocalPlayer player;
    Inventory inv;

    @BeforeEach
    void startGame() {
        ModLoader.load(gameDir, AutoReplaceMod.class);
        Minecraft.m_91087_().setPaused(false);
        player = new LocalPlayer(new Level());
        inv = player.m_150109_();
    }

    /** Posts the START and END player ticks of {@code count} game ticks. */
    void ticks(int count) {
        for (int i = 0; i < count; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
    }

    /** Puts a stack of the item with {@code remaining} durability left into the slot. */
    ItemStack put(int slot, Item item, int remaining) {
        ItemStack stack = new ItemStack(item).setDamageValue(item.getMaxDamage() - remaining);
        inv.m_6836_(slot, stack);
        return stack;
    }

    static int remaining(ItemStack stack) {
        return stack.m_41776_() - stack.m_41773_();
    }
}
