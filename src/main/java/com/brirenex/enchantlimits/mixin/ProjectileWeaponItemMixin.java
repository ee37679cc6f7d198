/*
 * Hooks the end of the shared projectile-weapon shoot method, after the projectiles are made. When
 * loose applicability is on, it hands the shooter and weapon to
 * EnchantmentApplicability.tryRiptideDash. Only Player shooters are passed on. The weapons test
 * expects a Riptide III bow to move a player in water by 3.0 along z, and to do nothing on dry
 * land.
 */
package com.brirenex.enchantlimits.mixin;

import com.brirenex.enchantlimits.EnchantmentApplicability;
import com.brirenex.enchantlimits.config.EnchantLimitsConfig;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ProjectileWeaponItem.class)
public abstract class ProjectileWeaponItemMixin {
    /**
     * Riptide on a bow or crossbow: a player who shoots in water or rain is launched.
     */
    @Inject(method = "shoot", at = @At("TAIL"))
    private void enchantlimits$riptideDash(
            ServerLevel level,
            LivingEntity shooter,
            InteractionHand hand,
            ItemStack weapon,
            List<ItemStack> projectileItems,
            float velocity,
            float inaccuracy,
            boolean isCrit,
            LivingEntity target,
            CallbackInfo ci
    ) {
        // Checked first, so with vanilla applicability neither the type test nor a dash attempt
        // happens.
        if (!EnchantLimitsConfig.CONFIG.looseEnchantmentRestrictions.get()) return;
        if (shooter instanceof Player player) {
            EnchantmentApplicability.tryRiptideDash(level, player, weapon);
        }
    }
}
