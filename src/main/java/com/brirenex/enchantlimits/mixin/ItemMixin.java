package com.brirenex.enchantlimits.mixin;

import com.brirenex.enchantlimits.EnchantmentApplicability;
import com.brirenex.enchantlimits.config.EnchantLimitsConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * When the loose-applicability config is on, replaces the item's attack damage bonus with the
 * Density bonus computed by {@link EnchantmentApplicability#densityBonus}, if that yields one.
 */
@Mixin(Item.class)
public abstract class ItemMixin {
    /**
     * Hooked at HEAD, so a returned density replaces the bonus Item would compute.
     */
    @Inject(method = "getAttackDamageBonus", at = @At("HEAD"), cancellable = true)
    private void enchantlimits$densityBonus(
        Entity victim,
        float baseAmount,
        DamageSource damageSource,
        CallbackInfoReturnable<Float> cir
    ) {
        if (!EnchantLimitsConfig.CONFIG.looseEnchantmentRestrictions.get()) return;
        ItemStack weapon = damageSource.getWeaponItem();
        // Damage with no weapon item keeps the vanilla bonus.
        if (weapon == null) return;
        // Density is computed only on the server; clients keep the vanilla bonus.
        if (!(victim.level() instanceof ServerLevel serverLevel)) return;
        float density = EnchantmentApplicability.densityBonus(serverLevel, weapon, victim, damageSource);
        // Zero is a valid override and removes the vanilla bonus.
        if (density >= 0) {
            // A negative value leaves the vanilla bonus untouched.
            cir.setReturnValue(density);
        }
    }
}
