// Stand-in for Minecraft's ranged weapon: shoots one arrow per projectile item.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.Arrow;

public abstract class ProjectileWeaponItem extends Item {
    @SafeVarargs
    protected ProjectileWeaponItem(int enchantmentValue, int maxDamage, TagKey<Item>... tags) {
        super(enchantmentValue, maxDamage, 0.0D, tags);
    }

    /** Each arrow leaves along the shooter's look at the given speed, then runs its weapon's spawn pass. */
    protected void shoot(ServerLevel level, LivingEntity shooter, InteractionHand hand, ItemStack weapon, List<ItemStack> projectileItems,
            float velocity, float inaccuracy, boolean isCrit, LivingEntity target) {
        for (ItemStack projectileItem : projectileItems) {
            Arrow arrow = new Arrow(level, shooter, weapon);
            arrow.setDeltaMovement(shooter.getLookAngle().scale(velocity));
            level.addFreshEntity(arrow);
            arrow.applyOnProjectileSpawned(level, weapon);
        }
    }
}
