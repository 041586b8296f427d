/*
 * Shows a 9×6 chest-style grid of settings icons with tooltips and click actions, above a
 * read-only copy of the player's inventory. Each frame and each click rebuild the grid from
 * `sections` through `layout()`, so what is drawn and what is clicked come from the same mapping.
 * `left` and `top` are set by `method_25426` and used by all position math. `slotX`, `slotY` and
 * `slotAt` share the same 18-pixel pitch. Closing calls `SettingsMenu.cancel()` first.
 */
package com.example.donutgui.client.dialog;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1109;
import net.minecraft.class_11909;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

/**
 * Chest-GUI settings page: one row of options per category on the left, and the scoreboard options down the right column.
 */
@Environment(EnvType.CLIENT)
public class DonutSettingsScreen extends class_437 {

    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/gui/container/generic_54.png");
    private static final int COLS = 9;
    private static final int ROWS = 6;
    /**
     * Index of the last column: category rows stop before it, and the scoreboard options use it.
     */
    private static final int RIGHT_COL = 8;
    private static final int SLOTS = COLS * ROWS;
    private static final int BG_W = 176;
    private static final int BG_H = 222;
    /**
     * Pixel pitch between slots; the hit box in `slotAt` is only 16 pixels wide, so there are
     * 2-pixel gaps between slots.
     */
    private static final int SLOT = 18;

    @Environment(EnvType.CLIENT)
    private record Cell(class_1799 icon, List<class_2561> tooltip, Runnable onClick) {}

    private final List<SettingsMenu.Section> sections;
    /**
     * Both stay 0 until `method_25426` runs.
     */
    private int left;
    private int top;

    public DonutSettingsScreen(List<SettingsMenu.Section> sections) {
        super(class_2561.method_43470("Settings"));
        this.sections = sections;
    }

    @Override
    protected void method_25426() {
        // Centers the 176×222 panel, e.g. (854 - 176) / 2 = 339.
        left = (this.field_22789 - BG_W) / 2;
        top = (this.field_22790 - BG_H) / 2;
    }

    /**
     * Map the sections into the 54-slot grid: one row per category (up to 8 options each), and the scoreboard options pinned to
     * the right column.
     */
    private Cell[] layout() {
        Cell[] cells = new Cell[SLOTS];
        SettingsMenu.Section scoreboard = null;
        List<SettingsMenu.Section> rows = new ArrayList<>();
        for (SettingsMenu.Section s : sections) {
            // Matched case-insensitively and kept out of `rows`, so it takes no category row; if
            // several match, the last one wins.
            if (s.name().equalsIgnoreCase("scoreboard")) {
                scoreboard = s;
            } else {
                rows.add(s);
            }
        }
        // At most six categories get a row; any later sections are not shown.
        for (int row = 0; row < rows.size() && row < ROWS; row++) {
            List<SettingsMenu.Opt> opts = rows.get(row).opts();
            // Capped at 8 so column 8 stays free for the scoreboard, even when a row has no
            // scoreboard cell.
            int n = Math.min(opts.size(), RIGHT_COL);
            for (int i = 0; i < n; i++) {
                SettingsMenu.Opt o = opts.get(i);
                cells[row * COLS + i] = new Cell(o.icon(), o.tooltip(), o.onClick());
            }
        }
        if (scoreboard != null) {
            // Up to six options, placed in slots 8, 17, 26, 35, 44 and 53.
            int n = Math.min(scoreboard.opts().size(), ROWS);
            for (int i = 0; i < n; i++) {
                SettingsMenu.Opt o = scoreboard.opts().get(i);
                cells[i * COLS + RIGHT_COL] = new Cell(o.icon(), o.tooltip(), o.onClick());
            }
        }
        return cells;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);
        // 3 * 18 + 71 = 125; the second draw starts at texture row 126 with height 222 - 126 = 96
        // and is placed at top + 125.
        int bodyHeight = 3 * SLOT + 71;
        ctx.method_25290(class_10799.field_56883, TEXTURE, left, top, 0, 0, BG_W, bodyHeight, 256, 256);
        ctx.method_25290(class_10799.field_56883, TEXTURE, left, top + bodyHeight, 0, 126, BG_W, BG_H - 126, 256, 256);
        ctx.method_51439(this.field_22793, this.field_22785, left + 8, top + 6, 0xFF404040, false);
        ctx.method_51439(this.field_22793, class_2561.method_43470("Inventory"), left + 8, top + 128, 0xFF404040, false);

        // Rebuilt on every frame, so the icons follow the current contents of `sections`.
        Cell[] cells = layout();
        for (int i = 0; i < SLOTS; i++) {
            if (cells[i] != null) {
                ctx.method_51427(cells[i].icon(), slotX(i), slotY(i));
            }
        }
        drawInventory(ctx);

        // The tooltip is drawn last, after the icons and the inventory, and only when the hovered
        // cell has a non-empty tooltip list.
        int hovered = slotAt(mouseX, mouseY);
        if (hovered >= 0 && cells[hovered] != null && !cells[hovered].tooltip().isEmpty()) {
            ctx.method_51434(this.field_22793, cells[hovered].tooltip(), mouseX, mouseY);
        }
    }

    private void drawInventory(class_332 ctx) {
        // Without a client or a player there is no inventory to show, so only the grid is drawn.
        if (this.field_22787 == null || this.field_22787.field_1724 == null) {
            return;
        }
        class_1661 inv = this.field_22787.field_1724.method_31548();
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < COLS; col++) {
                // Indices 9–35 fill the three upper rows, e.g. index 20 → row 1, col 2 → (left +
                // 44, top + 157).
                class_1799 s = inv.method_5438(9 + row * COLS + col);
                if (!s.method_7960()) {
                    ctx.method_51427(s, left + 8 + col * SLOT, top + 139 + row * SLOT);
                }
            }
        }
        // Indices 0–8 go in the separate bottom row at top + 197.
        for (int col = 0; col < COLS; col++) {
            class_1799 s = inv.method_5438(col);
            if (!s.method_7960()) {
                ctx.method_51427(s, left + 8 + col * SLOT, top + 197);
            }
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Only button 0 runs a cell's action; other buttons, misses and cells with no action go to
        // `super`, whose result is returned.
        if (click.method_74245() == 0) {
            int slot = slotAt((int) click.comp_4798(), (int) click.comp_4799());
            if (slot >= 0) {
                // Same layout as the frame, so the slot index matches the icon under the cursor.
                Cell[] cells = layout();
                if (cells[slot] != null && cells[slot].onClick() != null) {
                    // The sound plays before the action runs.
                    this.field_22787.method_1483()
                            .method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
                    cells[slot].onClick().run();
                    return true;
                }
            }
        }
        return super.method_25402(click, doubled);
    }

    private int slotX(int i) {
        // Example: slot 17 → col 8, row 1 → x = left + 152, y = top + 36.
        return left + 8 + (i % COLS) * SLOT;
    }

    private int slotY(int i) {
        return top + 18 + (i / COLS) * SLOT;
    }

    private int slotAt(int mx, int my) {
        for (int i = 0; i < SLOTS; i++) {
            int sx = slotX(i);
            int sy = slotY(i);
            // A point in a 2-pixel gap matches no slot and gives -1.
            if (mx >= sx && mx < sx + 16 && my >= sy && my < sy + 16) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void method_25419() {
        // The settings session is cancelled before `super` handles the close.
        SettingsMenu.cancel();
        super.method_25419();
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
