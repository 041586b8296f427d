// Stand-in for Minecraft's ColumnsDialog (class_11414).
package net.minecraft;

import java.util.Optional;

public interface class_11414 extends class_11419 {
    /** exitAction */
    Optional<class_11519> comp_4395();

    /** columns */
    int comp_4310();
}
