/*
 * Shows a player's stats as a 9×6 chest-style grid with the player's head, a row of stat icons
 * with tooltips and a row of clickable buttons, above a read-only copy of the player's inventory.
 * The head stack is built once in the constructor. The grid is rebuilt by `layout()` for each
 * frame and each click. Hit-testing and drawing share `slotX`/`slotY`, which depend on the
 * `left`/`top` values set in `method_25426`. Only button cells carry an action, so clicks on the
 * head or on a stat go to `super`.
 */
package com.example.donutgui.client.dialog;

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
 * Chest-GUI replacement for the /stats menu: the player head on top, the stats in a row beneath, and clickable buttons in the
 * bottom row.
 */
@Environment(EnvType.CLIENT)
public class DonutStatsScreen extends class_437 {

    /** A stat cell: an icon plus its tooltip. */
    @Environment(EnvType.CLIENT)
    public record Stat(class_1799 icon, List<class_2561> tooltip) {}

    /** A clickable cell: an icon, its tooltip and the action it runs. */
    @Environment(EnvType.CLIENT)
    public record Button(class_1799 icon, List<class_2561> tooltip, Runnable onClick) {}

    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/gui/container/generic_54.png");
    /**
     * Grid width; the stat and button rows are each capped at this many cells.
     */
    private static final int COLS = 9;
    private static final int ROWS = 6;
    private static final int SLOTS = COLS * ROWS;
    private static final int BG_W = 176;
    private static final int BG_H = 222;
    /**
     * Slot pitch in pixels; the hit box is 16 pixels, leaving 2-pixel gaps.
     */
    private static final int SLOT = 18;

    @Environment(EnvType.CLIENT)
    private record Cell(class_1799 icon, List<class_2561> tooltip, Runnable onClick) {}

    private final List<Stat> stats;
    private final List<Button> buttons;
    /**
     * Built once from the player name, and shown with the title as its tooltip.
     */
    private final class_1799 head;
    private int left;
    /**
     * Both are 0 until `method_25426` centers the panel.
     */
    private int top;

    public DonutStatsScreen(String player, List<Stat> stats, List<Button> buttons) {
        super(class_2561.method_43470(player));
        this.head = DialogIcons.playerHead(player);
        this.stats = stats;
        this.buttons = buttons;
    }

    @Override
    protected void method_25426() {
        // E.g. a height of 480 gives top = (480 - 222) / 2 = 129.
        left = (this.field_22789 - BG_W) / 2;
        top = (this.field_22790 - BG_H) / 2;
    }

    /**
     * Lay out the 6-row grid: the player head centered in the second row, the stats centered in the third row, and the buttons
     * centered in the bottom row.
     */
    private Cell[] layout() {
        Cell[] cells = new Cell[SLOTS];
        // Slot 13 is row 1, column 4: the middle of the second row. It has no action.
        cells[13] = new Cell(head, List.of(this.field_22785), null);
        int n = Math.min(stats.size(), COLS);
        // Centers the row; for an even count it leans left, e.g. 4 stats → start 2, slots 20–23.
        int start = (COLS - n) / 2;
        for (int i = 0; i < n; i++) {
            cells[2 * COLS + start + i] = new Cell(stats.get(i).icon(), stats.get(i).tooltip(), null);
        }
        int b = Math.min(buttons.size(), COLS);
        // E.g. 3 buttons → bStart 3, slots 48, 49 and 50; stats or buttons beyond nine are not
        // shown.
        int bStart = (COLS - b) / 2;
        for (int i = 0; i < b && i < COLS; i++) {
            Button btn = buttons.get(i);
            cells[5 * COLS + bStart + i] = new Cell(btn.icon(), btn.tooltip(), btn.onClick());
        }
        return cells;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);
        // Top part of the chest texture, then its player-inventory part; fixed 176x222.
        int bodyHeight = 3 * SLOT + 71;
        // bodyHeight is 125, so the second draw joins at top + 125 and takes texture rows 126 to
        // 221.
        ctx.method_25290(class_10799.field_56883, TEXTURE, left, top, 0, 0, BG_W, bodyHeight, 256, 256);
        ctx.method_25290(class_10799.field_56883, TEXTURE, left, top + bodyHeight, 0, 126, BG_W, BG_H - 126, 256, 256);
        ctx.method_51439(this.field_22793, this.field_22785, left + 8, top + 6, 0xFF404040, false);
        ctx.method_51439(this.field_22793, class_2561.method_43470("Inventory"), left + 8, top + 128, 0xFF404040, false);

        // Rebuilt on every frame from `stats`, `buttons` and `head`.
        Cell[] cells = layout();
        for (int i = 0; i < SLOTS; i++) {
            if (cells[i] != null) {
                ctx.method_51427(cells[i].icon(), slotX(i), slotY(i));
            }
        }
        drawInventory(ctx);

        // The tooltip is drawn after the icons and the inventory, and only for a cell with a
        // non-empty tooltip list.
        int hovered = slotAt(mouseX, mouseY);
        if (hovered >= 0 && cells[hovered] != null && !cells[hovered].tooltip().isEmpty()) {
            ctx.method_51434(this.field_22793, cells[hovered].tooltip(), mouseX, mouseY);
        }
    }

    private void drawInventory(class_332 ctx) {
        // With no client or no player, the inventory part is skipped and the rest still draws.
        if (this.field_22787 == null || this.field_22787.field_1724 == null) {
            return;
        }
        class_1661 inv = this.field_22787.field_1724.method_31548();
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < COLS; col++) {
                // Indices 9–35 fill three rows, e.g. index 35 → row 2, col 8 → (left + 152, top +
                // 175).
                class_1799 s = inv.method_5438(9 + row * COLS + col);
                if (!s.method_7960()) {
                    ctx.method_51427(s, left + 8 + col * SLOT, top + 139 + row * SLOT);
                }
            }
        }
        // Indices 0–8 are drawn in the bottom row at top + 197.
        for (int col = 0; col < COLS; col++) {
            class_1799 s = inv.method_5438(col);
            if (!s.method_7960()) {
                ctx.method_51427(s, left + 8 + col * SLOT, top + 197);
            }
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Only button 0 is handled here; anything else is passed to `super`.
        if (click.method_74245() == 0) {
            int slot = slotAt((int) click.comp_4798(), (int) click.comp_4799());
            if (slot >= 0) {
                // Rebuilt so the clicked slot maps to the same cell that was drawn.
                Cell[] cells = layout();
                // The head and stat cells have a null `onClick`, so they fall through to `super`.
                if (cells[slot] != null && cells[slot].onClick() != null) {
                    // The sound plays before the button's action runs.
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
        return left + 8 + (i % COLS) * SLOT;
    }

    private int slotY(int i) {
        // Example: slot 45 → row 5 → y = top + 108.
        return top + 18 + (i / COLS) * SLOT;
    }

    private int slotAt(int mx, int my) {
        for (int i = 0; i < SLOTS; i++) {
            int sx = slotX(i);
            int sy = slotY(i);
            // Points in the 2-pixel gaps between slots, or outside the grid, give -1.
            if (mx >= sx && mx < sx + 16 && my >= sy && my < sy + 16) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean method_25421() {
        // Returns false.
        return false;
    }
}
