// Stand-in for Minecraft's ColumnsDialogScreen (class_11471): inputs, then one button per action
// grouped in the dialog's number of columns.
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public abstract class class_11471<T extends class_11414> extends class_11473<T> {
    protected class_11471(class_437 parent, T dialog, class_11513 networkAccess) {
        super(parent, dialog, networkAccess);
    }

    @Override protected void method_71853(class_8667 layout, class_11529 controls, T dialog, class_11513 network) {
        method_71852(layout, controls, dialog, network);
    }

    /** initBody, specialised for column dialogs */
    protected void method_71852(class_8667 layout, class_11529 controls, T dialog, class_11513 network) {
        for (class_11424 input : dialog.comp_4305().comp_4394()) controls.method_72136(input, layout::add);
        List<class_4185> buttons = method_71849(dialog, network).map(b -> controls.method_72134(b).method_46431()).toList();
        layout.add(class_11473.method_71867(buttons, dialog.comp_4310()));
    }

    /** streamActionButtonData */
    protected abstract Stream<class_11519> method_71849(T dialog, class_11513 network);
}
