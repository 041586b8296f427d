// Stand-in for Minecraft's PositionedSoundInstance (class_1109): a UI sound at a pitch.
package net.minecraft;

public record class_1109(class_2960 getId, float pitch) implements class_1113 {
    /** master, for a registered sound */
    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) {
        return new class_1109(sound.comp_349().id(), pitch);
    }

    /** master */
    public static class_1109 method_4758(class_3414 sound, float pitch) {
        return new class_1109(sound.id(), pitch);
    }
}
