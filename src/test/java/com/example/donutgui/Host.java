/*
 * Drives the client and plays the server for tests. It resets shared client state, builds item
 * stacks, buttons and dialogs, delivers dialogs through the network handler, and renders or clicks
 * the current screen. Rendering returns a draw context whose drawn list records what was drawn;
 * drawn and clickItem search that list to find an item's cell. Tests call reset before each case
 * because the client, its network handler and their recorded lists are shared static state.
 */
package com.example.donutgui;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_11407;
import net.minecraft.class_11416;
import net.minecraft.class_11417;
import net.minecraft.class_11424;
import net.minecraft.class_11426;
import net.minecraft.class_11432;
import net.minecraft.class_11519;
import net.minecraft.class_11521;
import net.minecraft.class_11525;
import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_1799;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_634;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/** Test helper: plays the player and the server around the stand-in client. */
public final class Host {
    /**
     * One client instance shared by every test; all of Host's state hangs off it.
     */
    public static final class_310 CLIENT = class_310.method_1551();

    private Host() {}

    public static class_634 network() { return CLIENT.getNetworkHandler(); }

    /** Back to a known state: no screen, nothing sent, a server that answers nothing. */
    public static void reset() {
        CLIENT.method_1507(null);
        network().commands.clear();
        network().dialogsAsked.clear();
        network().customs.clear();
        // A server that ignores commands; tests replace it so that a command can be answered by
        // showing the next dialog.
        network().server = command -> {};
        CLIENT.method_1483().played.clear();
        CLIENT.field_1724.messages.clear();
    }

    public static class_1799 stack(String id) {
        // Looks the id up in the item registry under the minecraft namespace; an unknown id throws
        // from orElseThrow rather than giving an empty stack.
        return new class_1799(class_7923.field_41178.method_17966(class_2960.method_60655("minecraft", id)).orElseThrow());
    }

    public static class_11521 run(String command) { return new class_11525(new class_2558.class_10609(command)); }

    public static class_11519 button(String label, class_11521 action) {
        // Width 150 and no tooltip; a null action becomes Optional.empty, so a button without an
        // action can still be built.
        return new class_11519(new class_11416(class_2561.method_43470(label), Optional.empty(), 150), Optional.ofNullable(action));
    }

    public static class_11426 dialog(String title, List<class_11432> body, List<class_11424> inputs, List<class_11519> actions) {
        // The last argument is the column count the dialog asks for, here 2.
        return new class_11426(new class_11417(class_2561.method_43470(title), body, inputs), actions, Optional.empty(), 2);
    }

    /** The server shows a dialog. */
    public static void show(class_11426 dialog) { network().method_71666(new class_11407(class_6880.of(dialog))); }

    public static class_332 render(int mouseX, int mouseY) {
        class_332 context = new class_332();
        // Callers that pass (-1, -1) keep the pointer off every cell, so no hover tooltip is
        // drawn.
        CLIENT.field_1755.method_25394(context, mouseX, mouseY, 0);
        return context;
    }

    /** Where the current screen drew the item, or null. */
    public static class_332.Drawn drawn(String id) {
        // Item draws record the full id, such as minecraft:diamond, in text, so the filter
        // compares against the prefixed id.
        return render(-1, -1).drawn.stream().filter(d -> d.kind().equals("item") && d.text().equals("minecraft:" + id))
                .findFirst().orElse(null);
    }

    public static void click(int x, int y) {
        CLIENT.field_1755.method_25402(new class_11909(x, y, new class_11910(0, 0)), false);
    }

    /** Clicks the first cell drawn with this item. */
    public static void clickItem(String id) {
        class_332.Drawn d = drawn(id);
        // The offsets of 8 land inside the item's cell rather than on its edge; if the item was
        // not drawn, d is null and this throws.
        click(d.x() + 8, d.y() + 8);
    }
}
