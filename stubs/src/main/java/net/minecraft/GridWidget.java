// Stand-in for Minecraft's GridWidget: widgets in rows of a given number of columns.
package net.minecraft;

import java.util.List;

public class GridWidget implements class_8021 {
    private static final int SPACING = 2;
    private final List<? extends class_8021> widgets;
    private final int columns;
    private int x, y;

    public GridWidget(List<? extends class_8021> widgets, int columns) {
        this.widgets = widgets;
        this.columns = Math.max(1, columns);
    }

    public List<? extends class_8021> widgets() { return widgets; }

    public int columns() { return columns; }

    private int cellWidth() { return widgets.stream().mapToInt(class_8021::method_25368).max().orElse(0); }

    @Override public int method_46426() { return x; }
    @Override public int method_46427() { return y; }
    @Override public int method_25368() { return Math.min(columns, widgets.size()) * (cellWidth() + SPACING) - SPACING; }
    /**
     * Every row counts as 20 high plus spacing, whatever the widgets' heights, while Minecraft's
     * GridWidget sizes rows from its widgets.
     */
    @Override public int method_25364() { return (widgets.size() + columns - 1) / columns * (20 + SPACING) - SPACING; }

    @Override public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
        int pitch = cellWidth() + SPACING;
        for (int i = 0; i < widgets.size(); i++)
            widgets.get(i).setPosition(x + (i % columns) * pitch, y + (i / columns) * (20 + SPACING));
    }
}
