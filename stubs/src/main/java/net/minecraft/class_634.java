// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): opens container screens and
// fills their slots as the server's packets arrive.
package net.minecraft;

public class class_634 extends class_8673 implements class_2602 {
    public class_634(class_310 client) { super(client); }

    /** onOpenScreen: builds the generic container handler and screen and makes it current. */
    @Override public void method_17587(class_3944 packet) {
        class_746 player = client.field_1724;
        class_1707 handler = new class_1707(packet.syncId(), player.method_31548(), new SimpleInventory(packet.rows() * 9), packet.rows());
        player.currentScreenHandler = handler;
        client.method_1507(new class_476(handler, player.method_31548(), packet.method_17594()));
    }

    /** onScreenHandlerSlotUpdate */
    @Override public void method_11109(class_2653 packet) {
        class_1703 handler = client.field_1724.currentScreenHandler;
        if (handler != null && handler.syncId == packet.syncId()) handler.method_7619(packet.slot(), packet.revision(), packet.stack());
    }
}
