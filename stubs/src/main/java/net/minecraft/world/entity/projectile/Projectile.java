// Stand-in for Minecraft's projectile: an entity with an owner.
package net.minecraft.world.entity.projectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Projectile extends Entity {
    private Entity owner;

    public Projectile(Level level) {
        super(level);
    }

    public Entity getOwner() {
        return owner;
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    /** The weapon's spawn pass; the stand-in's enchantments have no spawn effects of their own. */
    public void applyOnProjectileSpawned(ServerLevel level, ItemStack weapon) {
    }
}
