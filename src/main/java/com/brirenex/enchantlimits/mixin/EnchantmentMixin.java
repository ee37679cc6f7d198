/*
 * Overrides enchantment behaviour according to the config. It covers the reported max level, XP
 * cost scaling, which items accept an enchantment, mutual compatibility and how high levels are
 * named. Every hook runs at HEAD. It either sets a return value, which cancels the vanilla method,
 * or returns without one so vanilla proceeds.
 */
package com.brirenex.enchantlimits.mixin;

import com.brirenex.enchantlimits.EnchantmentApplicability;
import com.brirenex.enchantlimits.NaturalEnchantGuard;
import com.brirenex.enchantlimits.config.EnchantLimitsConfig;
import com.brirenex.enchantlimits.config.LevelCapMode;
import com.brirenex.enchantlimits.config.ScalingMode;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentUtils;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Enchantment.class)
public abstract class EnchantmentMixin {

	@Inject(method = "getMaxLevel", at = @At("HEAD"), cancellable = true)
	private void enchantlimits$getMaxLevel(CallbackInfoReturnable<Integer> cir) {
		EnchantLimitsConfig c = EnchantLimitsConfig.CONFIG;
		// The natural-generation check comes first, so a guard-active roll gets
		// definition().maxLevel() even in UNLIMITED mode; with a vanilla max of 5, loot sees 5
		// while callers outside the guard see 255.
		if (c.naturalGenerationUsesVanillaMax.get() && NaturalEnchantGuard.active()) {
			// Cap this enchantment at its own vanilla max level for naturally-generated
			// enchantments (loot/fishing/mob/trade), regardless of the configured global cap above.
			cir.setReturnValue(((Enchantment) (Object) this).definition().maxLevel());
		} else if (c.levelCapMode.get() == LevelCapMode.UNLIMITED) {
			cir.setReturnValue(255);
		} else {
			// The clamp repeats the spec's 1..255 range, keeping the result within the ceiling
			// regardless of the stored value.
			cir.setReturnValue(Mth.clamp(c.customLevelCap.get(), 1, 255));
		}
	}

	@Inject(method = "getMinCost", at = @At("HEAD"), cancellable = true)
	private void enchantlimits$getMinCost(int level, CallbackInfoReturnable<Integer> cir) {
		// LINEAR sets no value, leaving vanilla's formula to scale with the raw level.
		if (EnchantLimitsConfig.CONFIG.enchantmentScalingMode.get() == ScalingMode.VANILLA) {
			Enchantment self = (Enchantment) (Object) this;
			int vanillaCap = self.definition().maxLevel();
			// Example: with definition max 5, level 9 evaluates minCost at level 5, so levels 5
			// through 9 share one cost; levels at or below 5 are unchanged.
			cir.setReturnValue(self.definition().minCost().calculate(Math.min(level, vanillaCap)));
		}
	}

	@Inject(method = "getMaxCost", at = @At("HEAD"), cancellable = true)
	private void enchantlimits$getMaxCost(int level, CallbackInfoReturnable<Integer> cir) {
		if (EnchantLimitsConfig.CONFIG.enchantmentScalingMode.get() == ScalingMode.VANILLA) {
			Enchantment self = (Enchantment) (Object) this;
			int vanillaCap = self.definition().maxLevel();
			// Same clamp as getMinCost, so a level above the vanilla max gets the same min/max
			// cost window as the vanilla max itself.
			cir.setReturnValue(self.definition().maxCost().calculate(Math.min(level, vanillaCap)));
		}
	}

	@Inject(method = "canEnchant", at = @At("HEAD"), cancellable = true)
	private void enchantlimits$canEnchant(ItemStack itemStack, CallbackInfoReturnable<Boolean> cir) {
		// Loose mode can only widen acceptance: when allows is false no value is set and vanilla's
		// own check still decides.
		if (EnchantLimitsConfig.CONFIG.looseEnchantmentRestrictions.get()
				&& EnchantmentApplicability.allows((Enchantment) (Object) this, itemStack)) {
			cir.setReturnValue(true);
		}
	}

	@Inject(method = "isSupportedItem", at = @At("HEAD"), cancellable = true)
	private void enchantlimits$isSupportedItem(ItemStack itemStack, CallbackInfoReturnable<Boolean> cir) {
		// Same widening as canEnchant, applied to the supported-item check.
		if (EnchantLimitsConfig.CONFIG.looseEnchantmentRestrictions.get()
				&& EnchantmentApplicability.allows((Enchantment) (Object) this, itemStack)) {
			cir.setReturnValue(true);
		}
	}

	@Inject(method = "isPrimaryItem", at = @At("HEAD"), cancellable = true)
	private void enchantlimits$isPrimaryItem(ItemStack itemStack, CallbackInfoReturnable<Boolean> cir) {
		// Same widening again, applied to the primary-item check.
		if (EnchantLimitsConfig.CONFIG.looseEnchantmentRestrictions.get()
				&& EnchantmentApplicability.allows((Enchantment) (Object) this, itemStack)) {
			cir.setReturnValue(true);
		}
	}

	@Inject(method = "areCompatible", at = @At("HEAD"), cancellable = true)
	private static void enchantlimits$areCompatible(
		Holder<Enchantment> enchantment,
		Holder<Enchantment> other,
		CallbackInfoReturnable<Boolean> cir
	) {
		if (EnchantLimitsConfig.CONFIG.allowIncompatibleEnchantments.get()) {
			// Any two different holders pass; the equals check still rejects pairing an
			// enchantment with itself.
			cir.setReturnValue(!enchantment.equals(other));
		}
	}

	@Inject(method = "getFullname", at = @At("HEAD"), cancellable = true)
	private static void enchantlimits$getFullname(
		Holder<Enchantment> holder,
		int level,
		CallbackInfoReturnable<Component> cir
	) {
		// Levels up to 10 keep the vanilla name; above that, the plain level number is
		// appended via Integer.toString.
		if (level <= 10) return;

		Enchantment enchantment = holder.value();
		// copy() yields a mutable component, so the styling and appending below work on a separate
		// component and leave description() itself unstyled.
		MutableComponent name = enchantment.description().copy();

		// Curse-tagged enchantments are styled red and all others gray.
		if (holder.is(EnchantmentTags.CURSE)) {
			ComponentUtils.mergeStyles(name, Style.EMPTY.withColor(ChatFormatting.RED));
		} else {
			ComponentUtils.mergeStyles(name, Style.EMPTY.withColor(ChatFormatting.GRAY));
		}

		// Example: level 12 yields the description followed by a space and the text 12.
		name.append(CommonComponents.SPACE).append(Component.literal(Integer.toString(level)));
		cir.setReturnValue(name);
	}
}
