// Stand-in for Minecraft's ClientPlayerEntity (class_746): its inventory, open container and
// the messages it was sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_746 {
    /** A message shown to the player; overlay means the action bar. */
    public record Message(class_2561 text, boolean overlay) {}

    private final class_1661 inventory = new class_1661();
    public class_1703 currentScreenHandler;
    public final List<Message> messages = new ArrayList<>();

    /** getInventory */
    public class_1661 method_31548() { return inventory; }

    /** sendMessage */
    public void method_7353(class_2561 text, boolean overlay) { messages.add(new Message(text, overlay)); }
}
