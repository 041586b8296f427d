// Stand-in for Minecraft's DialogNetworkAccess (class_11513).
package net.minecraft;

import java.util.Optional;

public interface class_11513 {
    /** sendCustomClickActionPacket */
    void method_72001(class_2960 id, Optional<class_2520> payload);

    /** runClickEventCommand */
    void method_72002(String command, class_437 afterActionScreen);

    /** showDialog */
    void method_72003(class_6880<class_11419> dialog, class_437 afterActionScreen);
}
