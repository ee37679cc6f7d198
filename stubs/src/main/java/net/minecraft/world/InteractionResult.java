// Stand-in for Minecraft's item use results.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    PASS
}
