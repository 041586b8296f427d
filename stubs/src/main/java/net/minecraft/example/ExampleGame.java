// The example host: it plays the game and the server around the mod. The stand-in launcher starts
// the mod's entry points, then runs this: it opens an "Auction House" container (or one with the
// title and stacks given as arguments: "Title" id[:count]@slot ...) and a shop dialog,
// prints what each screen drew, clicks one dialog cell and prints the command the client sent.
package net.minecraft.example;

import java.util.List;
import java.util.Optional;
import net.minecraft.class_11407;
import net.minecraft.class_11416;
import net.minecraft.class_11417;
import net.minecraft.class_11426;
import net.minecraft.class_11519;
import net.minecraft.class_11525;
import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_1799;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2653;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3944;
import net.minecraft.class_634;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class ExampleGame {
    private ExampleGame() {}

    public static void main(String[] args) {
        class_310 client = class_310.method_1551();
        class_634 network = client.getNetworkHandler();

        if (args.length > 0) {
            // Arguments: a title, then stacks as id[:count]@slot; the rows are as many as the last slot needs.
            int rows = 1;
            for (int i = 1; i < args.length; i++) rows = Math.max(rows, Integer.parseInt(args[i].split("@")[1]) / 9 + 1);
            network.method_17587(new class_3944(1, Math.min(6, rows), class_2561.method_43470(args[0])));
            for (int i = 1; i < args.length; i++) {
                String[] stack = args[i].split("[:@]");
                network.method_11109(new class_2653(1, 0, Integer.parseInt(stack[stack.length - 1]),
                        stack(stack[0], stack.length > 2 ? Integer.parseInt(stack[1]) : 1)));
            }
        } else {
            // The server opens a 3-row container: a gray pane border, a few items, empty slots.
            network.method_17587(new class_3944(1, 3, class_2561.method_43470("Auction House")));
            for (int slot = 0; slot < 27; slot++) {
                boolean border = slot < 9 || slot >= 18 || slot % 9 == 0 || slot % 9 == 8;
                network.method_11109(new class_2653(1, 0, slot, border ? stack("gray_stained_glass_pane", 1) : class_1799.field_8037));
            }
            network.method_11109(new class_2653(1, 0, 10, stack("diamond", 3)));
            network.method_11109(new class_2653(1, 0, 12, stack("golden_apple", 1)));
            network.method_11109(new class_2653(1, 0, 15, stack("netherite_sword", 1)));
        }
        show(client);

        // The server shows a dialog whose buttons run commands.
        class_11426 dialog = new class_11426(new class_11417(class_2561.method_43470("Shop"), List.of(), List.of()),
                List.of(button("[item/diamond] Diamonds", "shop buy diamond"), button("[item/emerald] Emeralds", "shop buy emerald"),
                        button("Golden Apple", "shop buy golden_apple"), button("Back", "menu")),
                Optional.empty(), 2);
        network.method_71666(new class_11407(class_6880.of(dialog)));
        class_332 drawn = show(client);

        // The player clicks the diamond cell.
        class_332.Drawn diamond = drawn.drawn.stream().filter(d -> d.text().equals("minecraft:diamond")).findFirst().orElseThrow();
        client.field_1755.method_25402(new class_11909(diamond.x() + 8, diamond.y() + 8, new class_11910(0, 0)), false);
        System.out.println("Clicked the cell at (" + diamond.x() + ", " + diamond.y() + "); commands sent: " + network.commands);
    }

    private static class_1799 stack(String id, int count) {
        class_1799 stack = new class_1799(class_7923.field_41178.method_17966(class_2960.method_60655("minecraft", id)).orElseThrow());
        stack.method_7939(count);
        return stack;
    }

    private static class_11519 button(String label, String command) {
        return new class_11519(new class_11416(class_2561.method_43470(label), Optional.empty(), 150),
                Optional.of(new class_11525(new class_2558.class_10609(command))));
    }

    private static class_332 show(class_310 client) {
        class_332 context = new class_332();
        client.field_1755.method_25394(context, -1, -1, 0);
        System.out.println("Screen: " + client.field_1755.getClass().getSimpleName() + " \"" + client.field_1755.method_25440().getString() + "\"");
        // Slots moved off the screen are hidden from the player; they are counted, not listed.
        List<class_332.Drawn> offscreen = context.drawn.stream().filter(d -> d.x() < 0 || d.y() < 0).toList();
        context.drawn.stream().filter(d -> !offscreen.contains(d)).forEach(d -> System.out.println("  " + d));
        if (!offscreen.isEmpty()) System.out.println("  (" + offscreen.size() + " items drawn off the screen)");
        return context;
    }
}
