/*
 * Presents the AutoReplace settings as an in-game screen that edits the ModConfig values directly.
 * m_7856_ creates an OptionList, fills it through buildOptions with section headers, Toggle rows
 * bound to BooleanValue get/set method references and Slider rows bound to IntValue entries, then
 * adds Reset and Done buttons. Every row reads its value again each time it is drawn and writes
 * straight to the config value when clicked or scrolled, so the screen itself holds no pending
 * copy. The values reach the file only when m_7379_ calls SPEC.save() before switching back to the
 * previous screen.
 */
package com.zalrelin.config;

import com.zalrelin.AutoReplaceMod;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Config screen showing a scrollable list of toggle and slider entries
 * backed by the ForgeConfigSpec values.
 */
public class AutoReplaceConfigScreen extends Screen {

    /**
     * Stored unchanged and handed to m_91152_ in m_7379_ when leaving.
     */
    private final Screen previousScreen;
    /**
     * Created in m_7856_; buildOptions, m_88315_ and m_6050_ all dereference it, so they rely on
     * m_7856_ having run first.
     */
    private OptionList optionList;

    public AutoReplaceConfigScreen(Screen previousScreen) {
        super(Component.m_237115_("autoreplace.config.title"));
        this.previousScreen = previousScreen;
    }

    @Override
    protected void m_7856_() {
        // The list takes f_96543_ as its width and f_96544_ minus 32 as its height, leaving room
        // for the button row, with its top at 30 and rows 26 high.
        optionList = new OptionList(this.f_96541_, this.f_96543_,
                this.f_96544_ - 32, 30, 26);
        buildOptions();
        this.m_7787_(optionList);

        // "Reset to Defaults" and "Done" buttons at the bottom
        int bw = 150, bh = 20, cy = this.f_96544_ - 25;
        // Reset writes the defaults into the config values and then runs buildOptions again;
        // nothing is written to the file until m_7379_.
        this.m_142416_(Button.m_253074_(
                Component.m_237115_("autoreplace.config.reset"),
                btn -> { resetDefaults(); buildOptions(); }
        ).m_252987_(this.f_96543_ / 2 - bw - 4, cy, bw, bh).m_253136_());

        // Done goes through m_7379_, so it saves the spec. Both buttons are bw wide with an
        // 8-pixel gap at the centre: for f_96543_ of 400 the left one starts at 46 and this one at
        // 204.
        this.m_142416_(Button.m_253074_(
                CommonComponents.f_130655_,
                btn -> this.m_7379_()
        ).m_252987_(this.f_96543_ / 2 + 4, cy, bw, bh).m_253136_());
    }

    /** Rebuilds all option entries from the current ForgeConfigSpec values. */
    private void buildOptions() {
        // Runs m_93516_ on the list before any add, so a second call from the Reset button starts
        // from the list's state after that call.
        if (optionList != null) optionList.m_93516_();

        // ── General ──────────────────────────────────────────────────────────
        optionList.add(new OptionList.Section("autoreplace.config.section.general"));
        optionList.add(new OptionList.Toggle("autoreplace.config.enabled",
                ModConfig.ENABLED::get, ModConfig.ENABLED::set));
        // Slider bounds repeat the defineInRange limits in ModConfig (1–100, 1–40 and 0–5 below);
        // the slider clamps only to these numbers, so keep them equal to the spec's limits.
        optionList.add(new OptionList.Slider("autoreplace.config.threshold",
                ModConfig.DURABILITY_THRESHOLD, 1, 100));
        optionList.add(new OptionList.Slider("autoreplace.config.interval",
                ModConfig.CHECK_INTERVAL_TICKS, 1, 40));

        // ── Search ───────────────────────────────────────────────────────────
        optionList.add(new OptionList.Section("autoreplace.config.section.search"));
        // Rows show in the order they are added; a Section entry only draws a heading, and the
        // rows after it belong to it visually.
        optionList.add(new OptionList.Toggle("autoreplace.config.search_inventory",
                ModConfig.SEARCH_ENTIRE_INVENTORY::get, ModConfig.SEARCH_ENTIRE_INVENTORY::set));
        optionList.add(new OptionList.Toggle("autoreplace.config.tier_fallback",
                ModConfig.ENABLE_TIER_FALLBACK::get, ModConfig.ENABLE_TIER_FALLBACK::set));
        optionList.add(new OptionList.Slider("autoreplace.config.min_tier",
                ModConfig.MIN_TIER_FALLBACK, 0, 5));
        optionList.add(new OptionList.Toggle("autoreplace.config.prefer_enchanted",
                ModConfig.PREFER_ENCHANTED::get, ModConfig.PREFER_ENCHANTED::set));
        optionList.add(new OptionList.Toggle("autoreplace.config.require_higher",
                ModConfig.REQUIRE_HIGHER_DURABILITY::get, ModConfig.REQUIRE_HIGHER_DURABILITY::set));

        // ── Replacement ───────────────────────────────────────────────────────
        optionList.add(new OptionList.Section("autoreplace.config.section.replacement"));
        optionList.add(new OptionList.Toggle("autoreplace.config.auto_swap",
                ModConfig.AUTO_SWAP_ENABLED::get, ModConfig.AUTO_SWAP_ENABLED::set));
        optionList.add(new OptionList.Toggle("autoreplace.config.active_slot_only",
                ModConfig.SWAP_ONLY_ACTIVE_SLOT::get, ModConfig.SWAP_ONLY_ACTIVE_SLOT::set));
        optionList.add(new OptionList.Toggle("autoreplace.config.move_to_hotbar",
                ModConfig.MOVE_TO_HOTBAR::get, ModConfig.MOVE_TO_HOTBAR::set));

        // ── Notifications ─────────────────────────────────────────────────────
        optionList.add(new OptionList.Section("autoreplace.config.section.notifications"));
        optionList.add(new OptionList.Toggle("autoreplace.config.action_bar",
                ModConfig.SHOW_ACTION_BAR::get, ModConfig.SHOW_ACTION_BAR::set));
        optionList.add(new OptionList.Toggle("autoreplace.config.chat_message",
                ModConfig.SHOW_CHAT_MESSAGE::get, ModConfig.SHOW_CHAT_MESSAGE::set));
        optionList.add(new OptionList.Toggle("autoreplace.config.play_sound",
                ModConfig.PLAY_SOUND::get, ModConfig.PLAY_SOUND::set));

        // ── Monitoring ────────────────────────────────────────────────────────
        optionList.add(new OptionList.Section("autoreplace.config.section.monitoring"));
        optionList.add(new OptionList.Toggle("autoreplace.config.monitor_hotbar",
                ModConfig.MONITOR_HOTBAR::get, ModConfig.MONITOR_HOTBAR::set));
        optionList.add(new OptionList.Toggle("autoreplace.config.monitor_armor",
                ModConfig.MONITOR_ARMOR::get, ModConfig.MONITOR_ARMOR::set));
        optionList.add(new OptionList.Toggle("autoreplace.config.monitor_offhand",
                ModConfig.MONITOR_OFFHAND::get, ModConfig.MONITOR_OFFHAND::set));
        optionList.add(new OptionList.Toggle("autoreplace.config.monitor_main",
                ModConfig.MONITOR_MAIN_INVENTORY::get, ModConfig.MONITOR_MAIN_INVENTORY::set));
    }

    private void resetDefaults() {
        // Each value repeats the default given to define or defineInRange in ModConfig, so a
        // changed default has to be changed in both places.
        ModConfig.ENABLED.set(true);
        ModConfig.DURABILITY_THRESHOLD.set(10);
        ModConfig.CHECK_INTERVAL_TICKS.set(5);
        ModConfig.SEARCH_ENTIRE_INVENTORY.set(true);
        ModConfig.ENABLE_TIER_FALLBACK.set(true);
        ModConfig.MIN_TIER_FALLBACK.set(0);
        ModConfig.PREFER_ENCHANTED.set(true);
        ModConfig.REQUIRE_HIGHER_DURABILITY.set(true);
        ModConfig.AUTO_SWAP_ENABLED.set(true);
        ModConfig.SWAP_ONLY_ACTIVE_SLOT.set(false);
        ModConfig.MOVE_TO_HOTBAR.set(true);
        ModConfig.SHOW_ACTION_BAR.set(true);
        ModConfig.SHOW_CHAT_MESSAGE.set(false);
        ModConfig.PLAY_SOUND.set(true);
        ModConfig.MONITOR_HOTBAR.set(true);
        ModConfig.MONITOR_ARMOR.set(true);
        ModConfig.MONITOR_OFFHAND.set(true);
        ModConfig.MONITOR_MAIN_INVENTORY.set(false);
        AutoReplaceMod.LOGGER.info("[AutoReplace] Config reset to defaults.");
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mx, int my, float pt) {
        // Draw order sets layering: m_280273_ first, then the list, then the title centred at half
        // of f_96543_ and y 10, above the list's top of 30, and super.m_88315_ last so its output
        // lands on top.
        this.m_280273_(gfx);
        optionList.m_88315_(gfx, mx, my, pt);
        gfx.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, 0xFFFFFF);
        super.m_88315_(gfx, mx, my, pt);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // The list gets the scroll first; the parent handling runs only when the list returns
        // false.
        return optionList.m_6050_(mx, my, delta) || super.m_6050_(mx, my, delta);
    }

    @Override
    public void m_7379_() {
        // Saving before switching writes every change made through the rows and the Reset button;
        // the Done button reaches this method too.
        ModConfig.SPEC.save();
        // The assert is checked only when assertions are enabled; otherwise a null f_96541_ fails
        // on the next line.
        assert this.f_96541_ != null;
        this.f_96541_.m_91152_(previousScreen);
    }

    // ════════════════════════════════════════════════════════════════════════
    // Inner entry list
    // ════════════════════════════════════════════════════════════════════════

    /** Compact scrollable list of settings entries. */
    static class OptionList extends ObjectSelectionList<OptionList.BaseEntry> {

        OptionList(Minecraft mc, int width, int height, int top, int itemHeight) {
            super(mc, width, height, top, height, itemHeight);
            this.m_93488_(false);
            this.m_93496_(false);
        }

        /**
         * Wrapper over m_7085_ that buildOptions uses to append each entry.
         */
        public void add(BaseEntry entry) { this.m_7085_(entry); }

        /**
         * Declared public and delegating to the parent so buildOptions can call it on the list.
         */
        @Override public void m_93516_() { super.m_93516_(); }

        @Override protected int m_5756_() { return this.f_93388_ - 6; }
        @Override public int m_5759_()    { return this.f_93388_ - 20; }
        /**
         * Empty body: the list writes nothing to the narration output.
         */
        @Override public void m_142291_(NarrationElementOutput out) {}

        // ── Entry base class ─────────────────────────────────────────────────
        abstract static class BaseEntry extends ObjectSelectionList.Entry<BaseEntry> {
            /**
             * Every row returns the same m_237119_ component here, so entries differ only in how
             * they draw and handle input.
             */
            @Override public Component m_142172_() { return Component.m_237119_(); }
        }

        // ── Section header ────────────────────────────────────────────────────
        static class Section extends BaseEntry {
            private final String text;

            Section(String key) {
                // The key is resolved to text once, at construction; a language change shows only
                // after the rows are rebuilt.
                this.text = Component.m_237115_(key).getString();
            }

            @Override
            public void m_6311_(GuiGraphics gfx, int idx, int top, int left, int width, int height,
                                int mx, int my, boolean hov, float pt) {
                // A 1-pixel line along the entry's last row, white at alpha 0x55, separates the
                // heading from the rows below.
                gfx.m_280509_(left, top + height - 1, left + width, top + height, 0x55FFFFFF);
                // The §e§l formatting codes make the heading yellow and bold; (height - 8) / 2
                // centres 8-pixel text, giving 9 for a height of 26.
                gfx.m_280056_(
                    Minecraft.m_91087_().f_91062_,
                    "§e§l" + text,
                    left + 6,
                    top + (height - 8) / 2,
                    0xFFD700,
                    false
                );
            }
        }

        // ── Boolean toggle ────────────────────────────────────────────────────
        static class Toggle extends BaseEntry {
            private final String text;
            private final Supplier<Boolean> getter;
            private final Consumer<Boolean> setter;

            Toggle(String key, Supplier<Boolean> getter, Consumer<Boolean> setter) {
                this.text   = Component.m_237115_(key).getString();
                this.getter = getter;
                this.setter = setter;
            }

            @Override
            public void m_6311_(GuiGraphics gfx, int idx, int top, int left, int width, int height,
                                int mx, int my, boolean hov, float pt) {
                // Hover shading is white at alpha 0x22 over the whole row.
                if (hov) gfx.m_280509_(left, top, left + width, top + height, 0x22FFFFFF);
                Minecraft mc = Minecraft.m_91087_();
                gfx.m_280056_(mc.f_91062_, text, left + 8, top + (height - 8) / 2, 0xCCCCCC, false);
                // Read from the getter on every draw, so changes made by Reset or anywhere else
                // show without rebuilding the row.
                boolean val = getter.get();
                // §a and §c colour the label green for ON and red for OFF; it is drawn 64 pixels
                // in from the row's right edge.
                String label     = val ? "§a[  ON  ]" : "§c[ OFF ]";
                gfx.m_280056_(mc.f_91062_, label,
                        left + width - 64, top + (height - 8) / 2, 0xFFFFFF, false);
            }

            @Override
            public boolean m_6375_(double mx, double my, int btn) {
                // Only button 0 flips the value, by writing the negation of the current getter
                // result; other buttons return false and are left unhandled here.
                if (btn == 0) { setter.accept(!getter.get()); return true; }
                return false;
            }
        }

        // ── Integer slider (click/scroll adjusted) ───────────────────────────
        static class Slider extends BaseEntry {
            private final String text;
            private final ForgeConfigSpec.IntValue value;
            private final int min, max;

            Slider(String key, ForgeConfigSpec.IntValue value, int min, int max) {
                this.text  = Component.m_237115_(key).getString();
                this.value = value;
                this.min   = min;
                this.max   = max;
            }

            @Override
            public void m_6311_(GuiGraphics gfx, int idx, int top, int left, int width, int height,
                                int mx, int my, boolean hov, float pt) {
                if (hov) gfx.m_280509_(left, top, left + width, top + height, 0x22FFFFFF);
                Minecraft mc  = Minecraft.m_91087_();
                int cur       = value.get();
                gfx.m_280056_(mc.f_91062_, text, left + 8, top + (height - 8) / 2, 0xCCCCCC, false);

                // Draw mini progress bar
                float ratio = (float)(cur - min) / Math.max(1, max - min);
                // The bar spans 88 pixels from bL to bR, and ratio places cur between min and max,
                // with Math.max(1, ...) keeping the divisor non-zero when min equals max: a
                // threshold of 10 in 1–100 gives 9/99 ≈ 0.09, about 8 filled pixels.
                int bL = left + width - 96, bR = left + width - 8;
                // The bar is 6 pixels tall, centred on the row's middle.
                int bT = top + height / 2 - 3, bB = top + height / 2 + 3;
                gfx.m_280509_(bL, bT, bR, bB, 0xFF444455);
                gfx.m_280509_(bL, bT,
                        (int)(bL + ratio * (bR - bL)), bB, 0xFF4488FF);

                String vs = "§b" + cur;
                // The number is right-aligned to end 4 pixels left of the bar, using the width
                // m_92895_ returns for the string.
                gfx.m_280056_(mc.f_91062_, vs,
                        bL - mc.f_91062_.m_92895_(vs) - 4,
                        top + (height - 8) / 2, 0xFFFFFF, false);

                // The hint shows only on hover, along the row's bottom edge under the bar; its
                // arrows match the click handling below, where right click lowers and left click
                // raises.
                if (hov) {
                    gfx.m_280056_(mc.f_91062_, "§7‹ right  ·  left ›",
                            bL, top + height - 9, 0x777777, false);
                }
            }

            @Override
            public boolean m_6375_(double mx, double my, int btn) {
                // Left click adds 1 and right click subtracts 1, each clamped to this row's min
                // and max: MIN_TIER_FALLBACK at 5 stays 5 on a left click.
                if (btn == 0) { value.set(Math.min(value.get() + 1, max)); return true; }
                if (btn == 1) { value.set(Math.max(value.get() - 1, min)); return true; }
                return false;
            }

            @Override
            public boolean m_6050_(double mx, double my, double delta) {
                // Any positive delta raises by exactly one whatever its size, and anything else,
                // zero included, lowers by one; the result is always true, so the scroll counts as
                // handled whenever it reaches here.
                if (delta > 0) value.set(Math.min(value.get() + 1, max));
                else           value.set(Math.max(value.get() - 1, min));
                return true;
            }
        }
    }
}
