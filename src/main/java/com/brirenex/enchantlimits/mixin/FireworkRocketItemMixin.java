/*
 * Wraps the stack consumption inside a firework rocket's use. The rocket is kept only when three
 * things hold: loose applicability is on, the user is a Player, and
 * EnchantmentApplicability.hasInfiniteFireworkGlide accepts that player. In every other case the
 * original consume call runs with its own amount and entity.
 */
package com.brirenex.enchantlimits.mixin;

import com.brirenex.enchantlimits.EnchantmentApplicability;
import com.brirenex.enchantlimits.config.EnchantLimitsConfig;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.FireworkRocketItem;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(FireworkRocketItem.class)
public abstract class FireworkRocketItemMixin {
    /**
     * Infinity on a worn Elytra: a firework used while gliding is not used up.
     */
    @Redirect(
            method = "use",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;consume(ILnet/minecraft/world/entity/LivingEntity;)V")
    )
    private void enchantlimits$infiniteFireworkGlide(ItemStack stack, int amount, LivingEntity entity) {
        if (EnchantLimitsConfig.CONFIG.looseEnchantmentRestrictions.get()
                && entity instanceof Player player
                && EnchantmentApplicability.hasInfiniteFireworkGlide(player)) {
            // Returning without calling consume leaves the stack count as it was.
            return;
        }
        stack.consume(amount, entity);
    }
}
