package com.brirenex.enchantlimits.mixin;

import com.brirenex.enchantlimits.EnchantmentApplicability;
import com.brirenex.enchantlimits.NaturalEnchantGuard;
import com.brirenex.enchantlimits.config.EnchantLimitsConfig;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnchantmentHelper.class)
public abstract class EnchantmentHelperMixin {
    /**
     * selectEnchantment is the natural enchanting pass (loot, fishing, mob equipment, trades); the
     * table roll suppresses the guard around it.
     */
    @Inject(method = "selectEnchantment", at = @At("HEAD"))
    private static void enchantlimits$naturalPassStart(CallbackInfoReturnable<List<EnchantmentInstance>> cir) {
        NaturalEnchantGuard.begin();
    }

    /**
     * RETURN covers every return point, so a pass that ends early also closes.
     */
    @Inject(method = "selectEnchantment", at = @At("RETURN"))
    private static void enchantlimits$naturalPassEnd(CallbackInfoReturnable<List<EnchantmentInstance>> cir) {
        NaturalEnchantGuard.end();
    }

    /**
     * With the cap removed, every counted bookshelf keeps raising the table's levels.
     */
    @ModifyConstant(method = "getEnchantmentCost", constant = @Constant(intValue = 15))
    private static int enchantlimits$bookshelfCap(int cap) {
        return EnchantLimitsConfig.CONFIG.removeBookshelfCap.get() ? Integer.MAX_VALUE : cap;
    }

    /**
     * No slot offers more than enchantingTableMaxLevelCost; the bottom slot is the highest.
     */
    @Inject(method = "getEnchantmentCost", at = @At("RETURN"), cancellable = true)
    private static void enchantlimits$tableMaxLevelCost(CallbackInfoReturnable<Integer> cir) {
        cir.setReturnValue(Math.min(cir.getReturnValue(), EnchantLimitsConfig.CONFIG.enchantingTableMaxLevelCost.get()));
    }

    /**
     * Power on a melee weapon adds to the hit; arrow hits are left to the game.
     */
    @Inject(method = "modifyDamage", at = @At("RETURN"), cancellable = true)
    private static void enchantlimits$powerMeleeDamage(
            ServerLevel level,
            ItemStack tool,
            Entity entity,
            DamageSource damageSource,
            float damage,
            CallbackInfoReturnable<Float> cir
    ) {
        if (!EnchantLimitsConfig.CONFIG.looseEnchantmentRestrictions.get()) return;
        float bonus = EnchantmentApplicability.powerMeleeDamageBonus(tool, damageSource);
        // A negative value means no bonus applies.
        if (bonus >= 0) {
            cir.setReturnValue(cir.getReturnValue() + bonus);
        }
    }

    /**
     * Channeling and Flame on a melee weapon act after the hit.
     */
    @Inject(method = "doPostAttackEffectsWithItemSource", at = @At("TAIL"))
    private static void enchantlimits$meleeChannelingAndFlame(
            ServerLevel level,
            Entity target,
            DamageSource damageSource,
            ItemStack itemSource,
            CallbackInfo ci
    ) {
        if (!EnchantLimitsConfig.CONFIG.looseEnchantmentRestrictions.get()) return;
        EnchantmentApplicability.tryChannelingStrike(level, damageSource, target, itemSource);
        EnchantmentApplicability.tryFlameMeleeIgnite(damageSource, target, itemSource);
    }
}
