// Stand-in for Minecraft's entity spawn reasons.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    TRIGGERED
}
