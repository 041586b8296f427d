// Stand-in for Minecraft's MinecraftClient (class_310): the client singleton with its current screen,
// player, sound manager and play network handler.
package net.minecraft;

public class class_310 {
    /** The scaled window size every screen is initialised with. */
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    private static final class_310 INSTANCE = new class_310();

    /** player */
    public class_746 field_1724 = new class_746();
    /** currentScreen */
    public class_437 field_1755;
    /** world: none is loaded in the stand-in */
    public class_638 field_1687;
    private final class_1144 soundManager = new class_1144();
    private final class_634 networkHandler = new class_634(this);

    /** getInstance */
    public static class_310 method_1551() { return INSTANCE; }

    /** setScreen: the old screen is removed, the new one becomes current and is initialised. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, WIDTH, HEIGHT);
    }

    /** getSoundManager */
    public class_1144 method_1483() { return soundManager; }

    public class_634 getNetworkHandler() { return networkHandler; }
}
