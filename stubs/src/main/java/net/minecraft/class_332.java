// Stand-in for Minecraft's DrawContext (class_332): records, in order, what a screen drew.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class class_332 {
    /** One draw call: kind is texture, text, item or tooltip; count is the item count. */
    public record Drawn(String kind, String text, int count, int x, int y) {
        @Override public String toString() {
            return kind + " " + text + (kind.equals("item") ? " x" + count : "") + " at (" + x + ", " + y + ")";
        }
    }

    public final List<Drawn> drawn = new ArrayList<>();

    /** drawTexture */
    public void method_25290(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v,
                             int width, int height, int textureWidth, int textureHeight) {
        drawn.add(new Drawn("texture", texture.toString(), 0, x, y));
    }

    /** drawItem */
    public void method_51427(class_1799 stack, int x, int y) {
        drawn.add(new Drawn("item", String.valueOf(stack.method_7909()), stack.getCount(), x, y));
    }

    /** drawText */
    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        drawn.add(new Drawn("text", text.getString(), 0, x, y));
    }

    /** drawTooltip */
    public void method_51434(class_327 renderer, List<class_2561> lines, int x, int y) {
        drawn.add(new Drawn("tooltip", lines.stream().map(class_2561::getString).collect(Collectors.joining(" / ")), 0, x, y));
    }
}
