/*
 * While loose applicability is on, the bow's draw time is adjusted before it becomes shot power.
 * In releaseUsing, the held ticks first pass through
 * EnchantmentApplicability.quickChargeAdjustedDraw for the drawn stack. Otherwise they go
 * unchanged to BowItem.getPowerForTime.
 */
package com.brirenex.enchantlimits.mixin;

import com.brirenex.enchantlimits.EnchantmentApplicability;
import com.brirenex.enchantlimits.config.EnchantLimitsConfig;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(BowItem.class)
public abstract class BowItemMixin {
    /**
     * Quick Charge on a bow: the draw time counts for more where it becomes power.
     */
    @Redirect(
            method = "releaseUsing",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/BowItem;getPowerForTime(I)F")
    )
    private float enchantlimits$quickChargeDraw(int ticksHeld, ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (EnchantLimitsConfig.CONFIG.looseEnchantmentRestrictions.get()) {
            // The adjusted count overwrites the parameter, so the single getPowerForTime call
            // below serves both branches.
            ticksHeld = EnchantmentApplicability.quickChargeAdjustedDraw(ticksHeld, stack);
        }
        return BowItem.getPowerForTime(ticksHeld);
    }
}
