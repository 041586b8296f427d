// Stand-in for Minecraft's MultiActionDialogScreen (class_11478).
package net.minecraft;

import java.util.stream.Stream;

public class class_11478 extends class_11471<class_11426> {
    public class_11478(class_437 parent, class_11426 dialog, class_11513 networkAccess) {
        super(parent, dialog, networkAccess);
    }

    @Override protected Stream<class_11519> method_71849(class_11426 dialog, class_11513 network) {
        return dialog.comp_4317().stream();
    }
}
