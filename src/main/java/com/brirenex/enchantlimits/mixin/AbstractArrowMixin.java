/*
 * Adds a delayed, server-side Loyalty return to arrow projectiles after they hit a block.
 * onHitBlock arms a per-projectile countdown, and each server tick counts it down. At zero, the
 * tick asks EnchantmentApplicability.loyaltyReturnTick whether to keep returning and sets
 * noPhysics to match. It disarms the countdown once the result is zero or negative.
 */
package com.brirenex.enchantlimits.mixin;

import com.brirenex.enchantlimits.EnchantmentApplicability;
import com.brirenex.enchantlimits.config.EnchantLimitsConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractArrow.class)
public abstract class AbstractArrowMixin {
    // Ticks to wait after a projectile touches a block before the Loyalty check; -1 means inactive.
    @Unique
    private int enchantlimits$loyaltyReturnDelay = -1;

    @Inject(method = "onHitBlock", at = @At("TAIL"))
    private void enchantlimits$armLoyaltyReturn(BlockHitResult blockHitResult, CallbackInfo ci) {
        // Each block hit resets the countdown to 10 ticks, even if one is already running.
        this.enchantlimits$loyaltyReturnDelay = 10;
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void enchantlimits$loyaltyReturnTick(CallbackInfo ci) {
        AbstractArrow self = (AbstractArrow) (Object) this;
        // -1 means no countdown, so projectiles that have not touched a block skip all further
        // work.
        if (this.enchantlimits$loyaltyReturnDelay < 0) return;
        // Client-side copies never count down or move themselves; only the server instance runs
        // the return.
        if (!(self.level() instanceof ServerLevel)) return;
        if (!EnchantLimitsConfig.CONFIG.looseEnchantmentRestrictions.get()) return;
        // Example: armed at 10, the check first runs on the 11th tick after the hit, once the
        // value has dropped to 0.
        if (this.enchantlimits$loyaltyReturnDelay > 0) {
            this.enchantlimits$loyaltyReturnDelay--;
            return;
        }
        int result = EnchantmentApplicability.loyaltyReturnTick(self, true);
        if (result > 0) {
            // Returning: noPhysics makes the projectile pass through blocks on its way back.
            self.setNoPhysics(true);
        } else if (result < 0) {
            // Restore normal physics.
            self.setNoPhysics(false);
        }
        // While the result stays positive the delay remains 0, so the check repeats every tick
        // until it reports zero or negative.
        if (result <= 0) {
            this.enchantlimits$loyaltyReturnDelay = -1;
        }
    }
}
