// Stand-in for Minecraft's DialogScreen (class_11473): builds the dialog's body on init, lays it
// out top to bottom, and runs the click events of its buttons through the network access.
package net.minecraft;

import java.util.List;

public abstract class class_11473<T extends class_11419> extends class_437 {
    private final class_437 parent;
    protected final T dialog;
    private final class_11513 networkAccess;
    private class_8667 layout = new class_8667();

    protected class_11473(class_437 parent, T dialog, class_11513 networkAccess) {
        super(dialog.comp_4305().comp_4301());
        this.parent = parent;
        this.dialog = dialog;
        this.networkAccess = networkAccess;
    }

    public class_437 parent() { return parent; }

    public class_8667 layout() { return layout; }

    @Override protected void method_25426() {
        layout = new class_8667();
        method_71853(layout, new class_11529(this), dialog, networkAccess);
        int y = 30;
        for (class_8021 widget : layout.children) {
            widget.setPosition((field_22789 - widget.method_25368()) / 2, y);
            y += widget.method_25364() + 4;
            addChildren(widget);
        }
    }

    private void addChildren(class_8021 widget) {
        if (widget instanceof GridWidget grid) grid.widgets().forEach(this::addChildren);
        else if (widget instanceof class_339 clickable) method_37063(clickable);
    }

    /** initBody */
    protected abstract void method_71853(class_8667 layout, class_11529 controls, T dialog, class_11513 network);

    /** createGridWidget */
    static class_8021 method_71867(List<? extends class_8021> widgets, int columns) {
        return new GridWidget(widgets, columns);
    }

    public void runClickEvent(class_2558 event) {
        if (event instanceof class_2558.class_10609 run) networkAccess.method_72002(run.comp_3506(), parent);
        else if (event instanceof class_2558.class_11507 show) networkAccess.method_72003(show.comp_4380(), parent);
        else if (event instanceof class_2558.class_11506 custom) networkAccess.method_72001(custom.comp_4378(), custom.comp_4379());
    }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The title starts at a fixed x of (width - 100) / 2, which is 163 for width 427, whatever
        // its length; Minecraft's dialog screen centres it on its text width.
        context.method_51439(field_22793, field_22785, (field_22789 - 100) / 2, 10, 0xFFFFFFFF, true);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /** close: back to the screen the dialog was opened over */
    @Override public void method_25419() { field_22787.method_1507(parent); }
}
