/*
 * Brackets the enchanting table's enchantment roll with NaturalEnchantGuard.suppress and
 * unsuppress. This marks the roll for the guard that EnchantmentMixin checks before capping levels
 * at the vanilla max. HEAD suppresses before any enchantment lookup in the roll. RETURN fires at
 * each normal return point and restores the guard.
 */
package com.brirenex.enchantlimits.mixin;

import com.brirenex.enchantlimits.NaturalEnchantGuard;

import java.util.List;

import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnchantmentMenu.class)
public abstract class EnchantmentMenuMixin {
	@Inject(method = "getEnchantmentList", at = @At("HEAD"))
	private void enchantlimits$tableRollStart(CallbackInfoReturnable<List<EnchantmentInstance>> cir) {
		NaturalEnchantGuard.suppress();
	}

	@Inject(method = "getEnchantmentList", at = @At("RETURN"))
	private void enchantlimits$tableRollEnd(CallbackInfoReturnable<List<EnchantmentInstance>> cir) {
		NaturalEnchantGuard.unsuppress();
	}
}
