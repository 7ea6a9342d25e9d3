/*
 * Settings screen that lays out toggle buttons and two sliders inside a centred 340 by 361 panel,
 * writing each change straight into the live ModConfig. method_25426 adds the widgets using a
 * running y cursor, while method_25394 draws the panel, section headers and title around them.
 * drawSectionHeaders repeats the same y arithmetic, so both must be kept in step when rows are
 * added. Toggles flip the config value and relabel themselves, and sliders map their 0 to 1
 * position onto a min to max range. Closing saves the config and returns to the parent screen.
 */
package cosmic.extraction.client;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Cosmic Extraction configuration screen – self-contained 2-column layout.
 */
@Environment(EnvType.CLIENT)
public class ConfigScreen extends class_437 {

    // ── Panel geometry ────────────────────────────────────────────────────────
    private static final int PANEL_W   = 340;
    /**
     * The height fits the body plus the footer: the last slider sits at py+264, and the footer
     * buttons at py+305 and py+331 end 10 px above the bottom edge at py+361.
     */
    private static final int PANEL_H   = 361;

    private static final int TITLE_BAR_H = 28;   // title bar height
    private static final int BTN_W       = 154;  // two buttons: 154+12+154 = 320
    private static final int BTN_H       =  20;
    private static final int WIDE_BTN_W  = BTN_W * 2 + 12; // 320: full-width row
    private static final int ROW_H       =  25;  // pixels between button rows
    private static final int SECTION_H   =  12;  // space for section header
    private static final int SECTION_GAP =   6;  // gap before header after divider
    private static final int COL_GAP     =  12;  // gap between the two columns
    // ── Colors (ARGB ints) ────────────────────────────────────────────────────
    private static final int C_PANEL_BG  = 0xD0080C14;
    private static final int C_TITLE_BG  = 0xFF0E2240;
    private static final int C_BORDER    = 0xFF1D4E89;
    private static final int C_DIVIDER   = 0xFF1A3A60;

    private static final int C_SECTION    = 0xFF58AFFF;
    private static final int C_LABEL      = 0xFFDDDDDD;
    private static final int C_ON         = 0xFF55DD55;
    private static final int C_OFF        = 0xFFDD5555;
    private static final int C_TITLE      = 0xFF7EC8E3;

    /**
     * This is the screen method_25419 switches back to when this one closes.
     */
    private final class_437 parent;

    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Cosmic Extraction — Settings"));
        this.parent = parent;
    }

    // ── Widget construction ───────────────────────────────────────────────────

    @Override
    protected void method_25426() {
        super.method_25426();
        // The panel origin centres the panel on screen; for example, a 480-wide screen gives px =
        // 240 - 170 = 70. method_25394 computes the same values, and the two must agree for
        // widgets to sit on the panel.
        int px   = field_22789 / 2 - PANEL_W / 2;
        int py   = field_22790 / 2 - PANEL_H / 2;
        int bx1  = px + 10;
        // The second column starts one button width plus COL_GAP to the right, at px + 176.
        int bx2  = px + 10 + BTN_W + COL_GAP;
        // Body starts after title bar + 4px gap
        int y    = py + TITLE_BAR_H + 4;

        // cfg is read only for the sliders' starting values. The toggle lambdas and slider
        // callbacks call ModConfig.get() again each time, so they act on whichever instance is
        // current when used.
        ModConfig cfg = ModConfig.get();

        // ── Visual Indicators ─────────────────────────────────────────────────
        y += SECTION_H + 4;
        addToggle(bx1,  y, "Chest Indicators",  () -> ModConfig.get().chestIndicatorsEnabled, v -> ModConfig.get().chestIndicatorsEnabled = v);
        addToggle(bx2,  y, "Exit Waypoints",    () -> ModConfig.get().exitWaypointEnabled,     v -> ModConfig.get().exitWaypointEnabled     = v);
        y += ROW_H;
        addToggle(bx1,  y, "Player List",       () -> ModConfig.get().playerListEnabled,       v -> ModConfig.get().playerListEnabled       = v);
        addToggle(bx2,  y, "Looted Chest Count",() -> ModConfig.get().showLootedCount,         v -> ModConfig.get().showLootedCount         = v);
        y += ROW_H + SECTION_GAP;

        // ── Notifications ──────────────────────────────────────────────────────
        y += SECTION_H + 4;
        addToggle(bx1,  y, "Join/Leave Alerts", () -> ModConfig.get().joinLeaveNotificationsEnabled, v -> ModConfig.get().joinLeaveNotificationsEnabled = v);
        addToggle(bx2,  y, "Cooldown/Deathban Alert", () -> ModConfig.get().cooldownAlertsEnabled, v -> ModConfig.get().cooldownAlertsEnabled = v);
        y += ROW_H;
        // This row has only a left-column button, yet the section still advances by two rows so
        // that its height matches drawSectionHeaders.
        addToggle(bx1,  y, "-10m Cooldown Skill", () -> ModConfig.get().reducedCooldown, v -> ModConfig.get().reducedCooldown = v);
        y += ROW_H + SECTION_GAP;

        // ── Audio ──────────────────────────────────────────────────────────────
        y += SECTION_H + 4;
        addToggle(bx1,  y, "Chest Spawn Sounds", () -> ModConfig.get().soundReplacementEnabled, v -> ModConfig.get().soundReplacementEnabled = v);
        y += ROW_H;
        // The range is 0.5 to 5.0 with one decimal: a stored 1.0 starts the slider at
        // (1.0-0.5)/4.5 ≈ 0.111 and shows "1.0x". The callback narrows the value to float for the
        // config field.
        method_37063(new SettingSlider(bx1, y, WIDE_BTN_W, "Chest Spawn Volume", 0.5, 5.0, cfg.soundVolumeMultiplier, 1, "x",
                v -> ModConfig.get().soundVolumeMultiplier = (float) v));
        y += ROW_H + SECTION_GAP;

        // ── Chest Detection ────────────────────────────────────────────────────
        y += SECTION_H + 4;
        // The value is shown with no decimals, so 64.6 displays as "65 blocks", but the unrounded
        // value is what gets stored.
        method_37063(new SettingSlider(bx1, y, WIDE_BTN_W, "Chest Indicator Range", 20, 200, cfg.chestMaxDistance, 0, " blocks",
                v -> ModConfig.get().chestMaxDistance = v));
        y += ROW_H + 10; // extra gap before footer

        // ── Footer buttons ────────────────────────────────────────────────────
        int bottomBtnY = py + PANEL_H - BTN_H * 2 - 16;
        // Footer buttons are anchored to the panel bottom, not the cursor: bottomBtnY = py + 361 -
        // 40 - 16 = py + 305, and the second button sits 26 px lower at py + 331.
        method_37063(class_4185.method_46430(
                class_2561.method_43470("Reset to Defaults").method_27692(class_124.field_1054),
                btn -> resetDefaults()
        ).method_46434(bx1, bottomBtnY, WIDE_BTN_W, BTN_H).method_46431());

        // The Save button persists the config and then goes through method_25419, which saves and
        // switches back to the parent screen.
        method_37063(class_4185.method_46430(
                class_2561.method_43470("✔  Save & Close").method_27692(class_124.field_1060),
                btn -> saveAndClose()
        ).method_46434(bx1, bottomBtnY + BTN_H + 6, WIDE_BTN_W, BTN_H).method_46431());
    }

    // ── Rendering ─────────────────────────────────────────────────────────────

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // The superclass draws first, so the panel and widgets painted afterwards cover whatever
        // it drew.
        super.method_25394(ctx, mouseX, mouseY, delta);

        int px = field_22789 / 2 - PANEL_W / 2;
        int py = field_22790 / 2 - PANEL_H / 2;

        drawPanel(ctx, px, py);
        drawSectionHeaders(ctx, px, py);

        // Render all widgets on top of the panel
        for (class_364 child : method_25396()) {
            // Children are drawn after drawPanel so the panel fill does not hide them; children
            // that are not drawable are skipped.
            if (child instanceof class_4068 d) d.method_25394(ctx, mouseX, mouseY, delta);
        }

        // Title overlay (drawn last so it sits on top of title bar)
        ctx.method_27534(field_22793,
                class_2561.method_43470("✦  Cosmic Extraction  ✦").method_27692(class_124.field_1075),
                field_22789 / 2, py + 6, C_TITLE);
        // The subtitle sits one 9 px text line under the title, still inside the 28 px title bar.
        ctx.method_27534(field_22793,
                class_2561.method_43470("Settings").method_27692(class_124.field_1080),
                field_22789 / 2, py + 6 + 9, 0xFF888888);
    }

    /**
     * Four fills are painted in order: a border one pixel larger on each side, the body on top of
     * it, the title bar over the top of the body, and a one-pixel separator line. Reordering them
     * would let a later fill hide an earlier one.
     */
    private void drawPanel(class_332 ctx, int px, int py) {
        // Border
        ctx.method_25294(px - 1, py - 1, px + PANEL_W + 1, py + PANEL_H + 1, C_BORDER);
        // Body
        ctx.method_25294(px, py, px + PANEL_W, py + PANEL_H, C_PANEL_BG);
        // Title bar
        ctx.method_25294(px, py, px + PANEL_W, py + TITLE_BAR_H, C_TITLE_BG);
        // Title / body separator
        ctx.method_25294(px, py + TITLE_BAR_H, px + PANEL_W, py + TITLE_BAR_H + 1, C_BORDER);
    }

    /**
     * Header positions must match the cursor in method_25426. Each section takes 16 + 2 × 25 + 6 =
     * 72 px, so the headers land at py+32, py+104, py+176 and py+248.
     */
    private void drawSectionHeaders(class_332 ctx, int px, int py) {
        int bx1   = px + 10;
        int right = px + PANEL_W - 10;
        int y     = py + TITLE_BAR_H + 4;

        drawSectionHeader(ctx, bx1, right, y, "Visual Indicators");
        y += SECTION_H + 4 + ROW_H * 2 + SECTION_GAP;

        drawSectionHeader(ctx, bx1, right, y, "Notifications");
        y += SECTION_H + 4 + ROW_H * 2 + SECTION_GAP;

        drawSectionHeader(ctx, bx1, right, y, "Audio");
        y += SECTION_H + 4 + ROW_H * 2 + SECTION_GAP;

        drawSectionHeader(ctx, bx1, right, y, "Chest Detection");
    }

    /**
     * A divider is drawn across the full width 6 px below y. A panel-coloured box as wide as the
     * label plus 4 px then covers the left end, so the text appears to interrupt the line.
     */
    private void drawSectionHeader(class_332 ctx, int x, int right, int y, String title) {
        ctx.method_25294(x, y + 6, right, y + 6 + 1, C_DIVIDER);
        int labelW = field_22793.method_1727("▪ " + title) + 4;
        ctx.method_25294(x, y, x + labelW, y + SECTION_H, C_PANEL_BG); // cover divider
        ctx.method_27535(field_22793,
                class_2561.method_43470("▪ " + title).method_27692(class_124.field_1075),
                x, y, C_SECTION);
    }

    // ── Widget factories ──────────────────────────────────────────────────────

    private void addToggle(int x, int y, String label,
                           BooleanSupplier getter, Consumer<Boolean> setter) {
        // The initial label reflects the current value. On click, the value is read again rather
        // than cached, so the new state is always the opposite of what the config holds at that
        // moment.
        method_37063(class_4185.method_46430(buildToggleText(label, getter.getAsBoolean()), btn -> {
            boolean next = !getter.getAsBoolean();
            setter.accept(next);
            btn.method_25355(buildToggleText(label, next));
        }).method_46434(x, y, BTN_W, BTN_H).method_46431());
    }

    /**
     * Builds the label text followed by ON in green or OFF in red, both bold.
     */
    private static class_2561 buildToggleText(String label, boolean on) {
        return class_2561.method_43470(label + ": ").method_27692(class_124.field_1068)
                .method_10852(class_2561.method_43470(on ? "ON" : "OFF")
                        .method_27695(on ? class_124.field_1060 : class_124.field_1061, class_124.field_1067));
    }

    // ── Actions ───────────────────────────────────────────────────────────────

    private void resetDefaults() {
        // A new ModConfig is passed to copyFrom, and then the widgets are cleared and rebuilt,
        // because each one captured its label or position when it was built. Nothing is written to
        // disk until the screen closes.
        ModConfig.copyFrom(new ModConfig());
        method_37067(); // clear all widgets
        super.method_25426();
        method_25426(); // rebuild with defaults
    }

    private void saveAndClose() {
        ModConfig.save();
        method_25419();
    }

    @Override
    public void method_25419() {
        // Every call to method_25419 saves, so edits are kept even when the screen is closed
        // without the Save button.
        ModConfig.save();
        assert field_22787 != null;
        field_22787.method_1507(parent);
    }

    // ── Slider widget ─────────────────────────────────────────────────────────

    @Environment(EnvType.CLIENT)
    private static class SettingSlider extends class_357 {

        /**
         * The slider keeps a 0 to 1 position in field_22753 and maps it linearly onto min..max,
         * both for its label and for the value passed to onChange.
         */
        private final String         label;
        private final double         min, max;
        private final int            decimals;
        private final String         unit;
        private final DoubleConsumer onChange;

        SettingSlider(int x, int y, int width, String label,
                      double min, double max, double current,
                      int decimals, String unit, DoubleConsumer onChange) {
            // The starting position normalises current into 0 to 1; for example, 100 in 20..200
            // gives 80/180 ≈ 0.444. A min equal to max would make this position non-finite.
            super(x, y, width, BTN_H, class_2561.method_43473(), (current - min) / (max - min));
            this.label    = label;
            this.min      = min;
            this.max      = max;
            this.decimals = decimals;
            this.unit     = unit;
            this.onChange = onChange;
            // Called once at construction so the label shows the value before any drag, since the
            // superclass was given empty text.
            method_25346();
        }

        @Override
        protected void method_25346() {
            // Maps the position back to a value: 0.444 in 20..200 gives 100, shown as "100 blocks"
            // with decimals of 0.
            double v = min + this.field_22753 * (max - min);
            // decimals builds the format pattern; for example, 1 gives %.1f.
            String fmt = "%." + decimals + "f";
            method_25355(class_2561.method_43470(label + ": " + String.format(fmt, v) + unit));
        }

        @Override
        protected void method_25344() {
            // Recomputes the same mapping and forwards the raw double, not the rounded value shown
            // in the label.
            onChange.accept(min + this.field_22753 * (max - min));
        }
    }
}
