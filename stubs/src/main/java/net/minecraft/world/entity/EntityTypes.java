// Stand-in for Minecraft's entity types (those the mod spawns).
package net.minecraft.world.entity;

public final class EntityTypes {
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = new EntityType<>(LightningBolt::new);

    private EntityTypes() {
    }
}
