package com.example.donutgui.client.dialog;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1109;
import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

/**
 * A container screen for a {@link DialogChestModel}, drawn like a chest menu. It reuses
 * vanilla's {@code generic_54.png} (the 176x222 "54-slot" layout): the upper band holds the
 * header and the chest rows, the lower band the player's inventory and hotbar.
 *
 * <p>The chest pages when a panel holds more than 45 items: arrow controls on the pinned
 * bottom row page through it. Below, the player's live inventory is drawn.
 *
 * <p>Clicking an entry or control fires its dialog action.
 */
@Environment(EnvType.CLIENT)
public class DonutChestScreen extends class_437 {
    /** Vanilla's 54-slot chest background. */
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/gui/container/generic_54.png");

    private static final int COLS = 9;
    /** The top sheet: five rows of content + the pinned nav row. */
    private static final int ROWS = 6;
    /** The top sheet's item rows; row 5 is the nav row — even for a single page. */
    private static final int ITEM_ROWS = 5;
    private static final int PER_PAGE = ITEM_ROWS * COLS;
    private static final int SLOTS = ROWS * COLS;
    /**
     * This must equal PER_PAGE so that paged items never spill into the control row.
     */
    private static final int BOTTOM = PER_PAGE;  // top sheet: first slot of the pinned control row
    private static final int BG_W = 176; // generic_54 width
    private static final int BG_H = 222; // generic_54 height
    private static final int SLOT = 18;

    private final DialogChestModel model;
    private final DialogActionRunner runner;
    /** Run when the screen closes (dismiss / esc) instead of the default close. */
    private final Runnable onClose;
    /** The search control's sign-edit prompt, or null to fire the search control directly. */
    private final DialogSearchSpec searchSpec;
    private int page;
    private int left, top;

    /** A slot's visual + its click behavior (null = display only). Shared by layout + stack lookup. */
    private record Cell(class_1799 icon, List<class_2561> tooltip, Runnable onClick) {}

    public DonutChestScreen(DialogChestModel model, DialogActionRunner runner, Runnable onClose,
                            DialogSearchSpec searchSpec) {
        super(model.baseTitle());
        this.model = model;
        this.runner = runner;
        this.onClose = onClose;
        this.searchSpec = searchSpec;
    }

    protected void method_25426() {
        left = (this.field_22789 - BG_W) / 2;
        top = (this.field_22790 - BG_H) / 2;
    }

    private int pageCount() {
        int n = model.items().size();
        // One page minimum even when empty: the nav row is pinned either way.
        return Math.max(1, (n + PER_PAGE - 1) / PER_PAGE);
    }

    /** The visible 54 cells for the current page: paged chest contents, then the arrows and controls. */
    private Cell[] layout() {
        Cell[] cells = new Cell[SLOTS];
        int total = pageCount();
        // The page is clamped on every layout, so a model that shrank cannot leave page past the
        // end. Because total is at least 1, page ends at 0 or above.
        if (page >= total) page = total - 1;
        if (page < 0) page = 0;

        List<DialogChestEntry> items = model.items();
        // For example, 5 items start at column 2 of the middle row, in slots 20 to 24.
        if (total == 1 && items.size() <= COLS) {
            // Single chest line: centered on the middle item row.
            int start = (COLS - items.size()) / 2;
            for (int i = 0; i < items.size(); i++)
                cells[2 * COLS + start + i] = entryCell(items.get(i));
        } else {
            // Page p shows items p*45 through p*45+44, filling rows 0 to 4 left to right.
            for (int c = 0; c < PER_PAGE; c++) {
                int gi = page * PER_PAGE + c;
                if (gi >= items.size()) break;
                cells[c] = entryCell(items.get(gi));
            }
        }

        // Paged chests get navigation arrows on the pinned bottom row:
        // Previous page at the far left, Next at the far right.
        if (page > 0)
            cells[BOTTOM] = new Cell(new class_1799(class_1802.field_8107),
                    List.of(class_2561.method_43470("Previous page").method_27692(class_124.field_1068)), () -> page--);
        if (page < total - 1)
            cells[BOTTOM + COLS - 1] = new Cell(new class_1799(class_1802.field_8107),
                    List.of(class_2561.method_43470("Next page").method_27692(class_124.field_1068)), () -> page++);

        // The panel's controls center on the bottom row, never on the first slot.
        List<Cell> controls = new ArrayList<>();
        addControl(controls, controlCell(model.back()));
        addControl(controls, controlCell(model.filter()));
        addControl(controls, searchControlCell());
        addControl(controls, controlCell(model.add()));
        // The start is at least 1 so slot 45 stays free for Previous. With at most four controls,
        // the last one lands at slot 50, clear of Next at 53. One control lands at slot 49.
        int cstart = Math.max(1, (COLS - controls.size()) / 2);
        for (int i = 0; i < controls.size(); i++) cells[BOTTOM + cstart + i] = controls.get(i);
        return cells;
    }

    private static void addControl(List<Cell> list, Cell cell) {
        if (cell != null) list.add(cell);
    }

    private Cell controlCell(DialogChestEntry e) {
        if (e == null) return null;
        return new Cell(e.icon(), e.tooltip(), e.clickable() ? (() -> fire(e)) : null);
    }

    /**
     * The search control: with a {@link DialogSearchSpec} it opens a typed sign prompt;
     * otherwise it falls back to a plain button fire.
     */
    private Cell searchControlCell() {
        DialogChestEntry s = model.search();
        if (s == null) return null;
        // With a spec, the sign prompt opens even when the entry itself is not clickable.
        Runnable click = searchSpec != null ? this::openSearchSign
                : (s.clickable() ? (() -> fire(s)) : null);
        return new Cell(s.icon(), s.tooltip(), click);
    }

    /** Open the sign prompt to type a search query; cancelling returns to this screen. */
    private void openSearchSign() {
        if (this.field_22787 == null || searchSpec == null) return;
        playClick();
        DonutSignEditScreen sign = DonutSignEditScreen.create(
                searchSpec.initial(), searchSpec.label(), searchSpec.submitLabel(), searchSpec.cancelLabel(),
                searchSpec.onSubmit(), () -> this.field_22787.method_1507(this));
        this.field_22787.method_1507(sign);
    }

    private Cell entryCell(DialogChestEntry e) {
        Runnable click = e.clickable() ? (() -> fire(e)) : null;
        return new Cell(e.icon(), e.tooltip(), click);
    }

    private void fire(DialogChestEntry e) {
        playClick();
        runner.run(e.action());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Let vanilla draw the background first, then paint the sheet on top.
        super.method_25394(ctx, mouseX, mouseY, delta);
        // The band height is 125 pixels, and the lower band is copied from texture row 126 and
        // drawn directly below it.
        final int topH = 125;     // header + 5 item rows + the pinned nav row
        // Top band of the texture (header + chest rows), then its player-inventory band.
        ctx.method_25290(class_10799.field_56883, TEXTURE, left, top,
                0, 0, BG_W, topH, 256, 256);
        ctx.method_25290(class_10799.field_56883, TEXTURE, left, top + topH,
                0, 126, BG_W, 96, 256, 256);
        ctx.method_51439(field_22793, model.baseTitle(), left + 8, top + 6, 0xFF404040, false);
        ctx.method_51439(field_22793, class_2561.method_43470("Inventory"), left + 8, top + 128, 0xFF404040, false);

        Cell[] cells = layout();
        for (int i = 0; i < SLOTS; i++) {
            if (cells[i] != null) ctx.method_51427(cells[i].icon(), slotXi(i), slotYi(i));
        }
        // The player's real hotbar + inventory, drawn in the bottom band.
        drawInventory(ctx);
        // A chest cell's tooltip takes priority. The inventory item name shows only when no chest
        // tooltip applies.
        int hovered = slotAt(mouseX, mouseY);
        if (hovered >= 0 && cells[hovered] != null && !cells[hovered].tooltip().isEmpty()) {
            ctx.method_51434(field_22793, cells[hovered].tooltip(), mouseX, mouseY);
        } else {
            class_1799 inv = inventoryStackAt(mouseX, mouseY);
            if (inv != null && !inv.method_7960())
                ctx.method_51434(field_22793, List.of(inv.method_7964()), mouseX, mouseY);
        }
    }

    // generic_54's player slot grid: main inventory at (8,139), hotbar at (8,197).
    private static final int INV_Y = 139;
    private static final int HOT_Y = 197;

    /**
     * The player's live inventory in generic_54's player panel: a 9×3 grid
     * (main inventory, idx 9–35) then the 9-cell hotbar (idx 0–8).
     */
    private void drawInventory(class_332 ctx) {
        if (this.field_22787 == null || this.field_22787.field_1724 == null) return;
        class_1661 inv = this.field_22787.field_1724.method_31548();
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < COLS; col++) {
                // Main inventory slots run 9 to 35 by row. For example, row 1, column 0 is index
                // 18, drawn at y top+157.
                class_1799 s = inv.method_5438(9 + row * COLS + col);
                if (!s.method_7960()) ctx.method_51427(s, left + 8 + col * SLOT, top + INV_Y + row * SLOT);
            }
        for (int col = 0; col < COLS; col++) {
            class_1799 s = inv.method_5438(col);
            if (!s.method_7960()) ctx.method_51427(s, left + 8 + col * SLOT, top + HOT_Y);
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Only button 0 is handled here, and everything else goes to the default handling. The
        // layout is rebuilt so the click matches what was last drawn.
        if (click.method_74245() == 0) {
            int slot = slotAt((int) click.comp_4798(), (int) click.comp_4799());
            if (slot >= 0) {
                Cell[] cells = layout();
                if (cells[slot] != null && cells[slot].onClick() != null) {
                    cells[slot].onClick().run();
                    return true;
                }
            }
        }
        return super.method_25402(click, doubled);
    }

    /** Plays the button click sound for the chest's controls and entries. */
    private void playClick() {
        if (this.field_22787 != null)
            this.field_22787.method_1483().method_4873(class_1109.method_47978(
                    class_3417.field_15015, 1.0f));
    }

    private int slotXi(int i) { return left + 8 + (i % COLS) * SLOT; }
    /**
     * Row r sits at top+18+18r, so the control row (row 5) is at top+108.
     */
    private int slotYi(int i) { return top + 18 + (i / COLS) * SLOT; }   // top item row (gap to the header)

    /** Which of the 54 chest slots is under (mx,my), or -1. */
    private int slotAt(int mx, int my) {
        for (int i = 0; i < SLOTS; i++) {
            int sx = slotXi(i), sy = slotYi(i);
            // The hit box is 16x16 inside an 18-pixel pitch, so the 2-pixel gaps between slots hit
            // nothing.
            if (mx >= sx && mx < sx + 16 && my >= sy && my < sy + 16) return i;
        }
        return -1;
    }

    /** The player's own item at a mouse position on the hotbar/inventory grid, or null. */
    private class_1799 inventoryStackAt(int mx, int my) {
        if (this.field_22787 == null || this.field_22787.field_1724 == null) return null;
        class_1661 inv = this.field_22787.field_1724.method_31548();
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < COLS; col++)
                if (hit(mx, my, left + 8 + col * SLOT, top + INV_Y + row * SLOT))
                    return inv.method_5438(9 + row * COLS + col);
        for (int col = 0; col < COLS; col++)
            if (hit(mx, my, left + 8 + col * SLOT, top + HOT_Y))
                return inv.method_5438(col);
        return null;
    }

    private static boolean hit(int mx, int my, int sx, int sy) {
        return mx >= sx && mx < sx + 16 && my >= sy && my < sy + 16;
    }

    @Override
    public void method_25419() {
        // When given, onClose replaces the default close entirely.
        if (onClose != null) onClose.run();
        else super.method_25419();
    }

    public boolean method_25421() { return false; } // chest menus don't pause the game
}
