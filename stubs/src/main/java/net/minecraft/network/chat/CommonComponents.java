// Stand-in for Minecraft's shared components.
package net.minecraft.network.chat;

public final class CommonComponents {
    public static final Component SPACE = Component.literal(" ");

    private CommonComponents() {
    }

    public static MutableComponent space() {
        return Component.literal(" ");
    }
}
