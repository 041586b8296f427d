package com.example.donutgui.client.dialog;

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
 * A container screen that lets the player pick enchantments. Formatted like
 * {@link DonutChestScreen}: reuses vanilla's {@code generic_54.png} so it looks like a real chest.
 *
 * <p>The chest grid shows {@link #GROUP_ROWS} groups per page (row = group, columns 1-8) with
 * Previous/Next arrows. Each enchantment is its own icon button with a hover tooltip. The
 * bottom row holds Back, the item being enchanted in the middle, and Continue; the header
 * shows the current page.
 */
@Environment(EnvType.CLIENT)
public class DonutEnchantScreen extends class_437 {
    /** One enchant in a group: its button icon, its hover tooltip and its click action. */
    public record EnchantOption(class_1799 icon, List<class_2561> tooltip, Runnable onClick) {}

    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/gui/container/generic_54.png");
    private static final int COLS = 9;
    private static final int ROWS = 6;
    private static final int GROUP_ROWS = 5;
    private static final int SLOTS = ROWS * COLS;
    /**
     * This is slot 45. Slots below it are group rows, and the click handler uses this split to
     * pick the sound.
     */
    private static final int BOTTOM = (ROWS - 1) * COLS;   // first slot of the bottom controls row
    private static final int BG_W = 176;
    private static final int BG_H = 222;
    private static final int SLOT = 18;

    private final class_1799 item;
    /** Groups of enchant buttons, one per slot row. */
    private final List<List<EnchantOption>> groups;
    private final Runnable back;
    private final Runnable cont;
    private int page;
    private int left, top;

    /** A slot's visual + its click behavior (null onClick = display only). */
    private record Cell(class_1799 icon, List<class_2561> tooltip, Runnable onClick) {}

    public DonutEnchantScreen(class_1799 item, List<List<EnchantOption>> groups, Runnable back, Runnable cont) {
        super(class_2561.method_43470("Choose Enchantments"));
        this.item = item;
        this.groups = groups;
        this.back = back;
        this.cont = cont;
    }

    protected void method_25426() {
        left = (this.field_22789 - BG_W) / 2;
        top = (this.field_22790 - BG_H) / 2;
    }

    private int pageCount() {
        // This is ceiling division with a minimum of 1: 0 groups make 1 page and 11 groups make 3.
        return Math.max(1, (groups.size() + GROUP_ROWS - 1) / GROUP_ROWS);
    }

    /** The visible slots for the current page: this page's group rows + the nav row. */
    private Cell[] layout() {
        Cell[] cells = new Cell[SLOTS];
        int total = pageCount();
        // The page is clamped each layout, so Previous/Next lambdas and a shrinking group list
        // cannot leave it out of range.
        if (page >= total) page = total - 1;
        if (page < 0) page = 0;

        // Enchant groups: one row each, enchants spreading across the row's columns.
        for (int row = 0; row < GROUP_ROWS; row++) {
            int gi = page * GROUP_ROWS + row;
            if (gi >= groups.size()) break;
            List<EnchantOption> group = groups.get(gi);
            // At most 8 options per group are shown, in columns 1 to 8. For example, a 10-option
            // group loses its last two.
            int n = Math.min(group.size(), COLS - 1); // column 0 stays empty
            int start = 1;
            for (int i = 0; i < n; i++) {
                EnchantOption o = group.get(i);
                cells[row * COLS + start + i] = new Cell(o.icon(), o.tooltip(), o.onClick());
            }
        }

        // Pinned navigation row: Back on the far left, Continue on the far right,
        // the item in the middle, and the Previous/Next arrows between them.
        if (back != null)
            cells[BOTTOM + 0] = new Cell(new class_1799(class_1802.field_8077),
                    List.of(class_2561.method_43470("Back to Items").method_27692(class_124.field_1061)), back);
        // The item sits in slot 49 and is display-only, with no click. This requires item to be
        // non-null.
        if (!item.method_7960())
            cells[BOTTOM + COLS / 2] = new Cell(item.method_7972(), class_437.method_25408(this.field_22787, item), null);
        // The control row is Back at 45, Previous at 47, the item at 49, Next at 51 and Continue
        // at 53, so none of them collide.
        if (page > 0)
            cells[BOTTOM + 2] = new Cell(new class_1799(class_1802.field_8107),
                    List.of(class_2561.method_43470("Previous page").method_27692(class_124.field_1068)), () -> page--);
        if (page < total - 1)
            cells[BOTTOM + COLS - 3] = new Cell(new class_1799(class_1802.field_8107),
                    List.of(class_2561.method_43470("Next page").method_27692(class_124.field_1068)), () -> page++);
        if (cont != null)
            cells[BOTTOM + COLS - 1] = new Cell(new class_1799(class_1802.field_8581),
                    List.of(class_2561.method_43470("Continue").method_27692(class_124.field_1060)), cont);
        return cells;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);
        // Top band of the texture (header + chest rows), then its player-inventory band.
        final int topH = 125;
        ctx.method_25290(class_10799.field_56883, TEXTURE, left, top, 0, 0, BG_W, topH, 256, 256);
        ctx.method_25290(class_10799.field_56883, TEXTURE, left, top + topH, 0, 126, BG_W, 96, 256, 256);
        // For example, the second of three pages reads "Choose Enchantments (page 2/3)".
        class_2561 header = class_2561.method_43470(this.field_22785.getString() + " (page " + (page + 1) + "/" + pageCount() + ")");
        ctx.method_51439(field_22793, header, left + 8, top + 6, 0xFF404040, false);
        ctx.method_51439(field_22793, class_2561.method_43470("Inventory"), left + 8, top + 128, 0xFF404040, false);

        Cell[] cells = layout();
        for (int i = 0; i < SLOTS; i++) {
            if (cells[i] != null) ctx.method_51427(cells[i].icon(), slotXi(i), slotYi(i));
        }
        drawInventory(ctx);

        int hovered = slotAt(mouseX, mouseY);
        if (hovered >= 0 && cells[hovered] != null && !cells[hovered].tooltip().isEmpty()) {
            ctx.method_51434(field_22793, cells[hovered].tooltip(), mouseX, mouseY);
        }
    }

    private void drawInventory(class_332 ctx) {
        if (this.field_22787 == null || this.field_22787.field_1724 == null) return;
        class_1661 inv = this.field_22787.field_1724.method_31548();
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < COLS; col++) {
                class_1799 s = inv.method_5438(9 + row * COLS + col);
                if (!s.method_7960()) ctx.method_51427(s, left + 8 + col * SLOT, top + 139 + row * SLOT);
            }
        for (int col = 0; col < COLS; col++) {
            class_1799 s = inv.method_5438(col);
            if (!s.method_7960()) ctx.method_51427(s, left + 8 + col * SLOT, top + 197);
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (click.method_74245() == 0) {
            int slot = slotAt((int) click.comp_4798(), (int) click.comp_4799());
            if (slot >= 0) {
                Cell[] cells = layout();
                if (cells[slot] != null && cells[slot].onClick() != null) {
                    // The sound plays before the action, so it is heard even when the action
                    // switches screens.
                    if (slot < BOTTOM)   // an enchant button
                        this.field_22787.method_1483().method_4873(class_1109.method_4758(class_3417.field_15119, 1.0f));
                    else                 // the bottom controls row
                        this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
                    cells[slot].onClick().run();
                    return true;
                }
            }
        }
        return super.method_25402(click, doubled);
    }

    private int slotXi(int i) { return left + 8 + (i % COLS) * SLOT; }
    private int slotYi(int i) { return top + 18 + (i / COLS) * SLOT; }

    private int slotAt(int mx, int my) {
        for (int i = 0; i < SLOTS; i++) {
            int sx = slotXi(i), sy = slotYi(i);
            if (mx >= sx && mx < sx + 16 && my >= sy && my < sy + 16) return i;
        }
        return -1;
    }

    @Override
    public void method_25419() {
        // Esc runs the back action instead of closing, so it behaves the same as the Back button.
        if (back != null) back.run();   // close = go back when a back action exists
        else super.method_25419();
    }

    public boolean method_25421() { return false; }
}
