// Stand-in for Minecraft's ClientCommonNetworkHandler (class_8673). It shows the dialogs the server
// sends and, as the dialogs' network access, keeps what was sent back; each command also goes to
// the server stand-in, which may answer with the next packet.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

public abstract class class_8673 implements class_8705, class_11513 {
    /** A custom click action sent to the server. */
    public record Custom(class_2960 id, Optional<class_2520> payload) {}

    protected final class_310 client;
    public final List<String> commands = new ArrayList<>();
    public final List<class_6880<class_11419>> dialogsAsked = new ArrayList<>();
    public final List<Custom> customs = new ArrayList<>();
    /** The server side: receives each command the client runs. */
    public Consumer<String> server = command -> {};

    protected class_8673(class_310 client) { this.client = client; }

    @Override public void method_71666(class_11407 packet) { show(packet.comp_4281(), client.field_1755); }

    private void show(class_6880<class_11419> dialog, class_437 parent) {
        // A dialog opened from a dialog goes back to the first dialog's parent.
        if (parent instanceof class_11473<?> d) parent = d.parent();
        if (dialog.comp_349() instanceof class_11426 d) client.method_1507(new class_11478(parent, d, this));
    }

    @Override public void method_72001(class_2960 id, Optional<class_2520> payload) { customs.add(new Custom(id, payload)); }

    @Override public void method_72002(String command, class_437 afterActionScreen) {
        commands.add(command);
        server.accept(command);
    }

    @Override public void method_72003(class_6880<class_11419> dialog, class_437 afterActionScreen) {
        dialogsAsked.add(dialog);
        show(dialog, afterActionScreen);
    }
}
