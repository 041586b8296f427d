// Stand-in for Minecraft's SimpleInventory: a fixed number of stacks.
package net.minecraft;

import java.util.Arrays;

public class SimpleInventory implements class_1263 {
    private final class_1799[] stacks;

    public SimpleInventory(int size) {
        stacks = new class_1799[size];
        Arrays.fill(stacks, class_1799.field_8037);
    }

    @Override public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < stacks.length ? stacks[slot] : class_1799.field_8037;
    }

    /**
     * Stores the stack as given; Minecraft's SimpleInventory also caps the stack's count and marks
     * itself dirty.
     */
    @Override public void setStack(int slot, class_1799 stack) { stacks[slot] = stack; }
}
