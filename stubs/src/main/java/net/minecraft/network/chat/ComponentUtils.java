// Stand-in for Minecraft's component helpers.
package net.minecraft.network.chat;

public final class ComponentUtils {
    private ComponentUtils() {
    }

    /** The component's own colour wins; the given style fills in where it has none. */
    public static MutableComponent mergeStyles(MutableComponent component, Style style) {
        return component.getStyle().color() != null ? component : component.setStyle(style);
    }
}
