package com.brirenex.enchantlimits.mixin;

import com.brirenex.enchantlimits.EnchantmentApplicability;
import com.brirenex.enchantlimits.config.EnchantLimitsConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * When the loose-applicability config is on, lets Fire Aspect on the launching weapon ignite the
 * projectile. We hook the common projectile-spawn enchantment pass rather than each subclass so
 * every projectile type is covered.
 */
@Mixin(Projectile.class)
public abstract class ProjectileMixin {
    /**
     * TAIL runs after vanilla's spawn enchantment pass, so ignition comes on top of those effects.
     */
    @Inject(method = "applyOnProjectileSpawned", at = @At("TAIL"))
    private void enchantlimits$fireAspectIgnitesProjectile(
        ServerLevel level,
        ItemStack weapon,
        CallbackInfo ci
    ) {
        // Read per spawn; with the config off, Fire Aspect on the weapon gets no ignition from
        // this hook.
        if (!EnchantLimitsConfig.CONFIG.looseEnchantmentRestrictions.get()) return;
        EnchantmentApplicability.tryIgniteProjectileFromFireAspect((Projectile) (Object) this, weapon);
    }
}
