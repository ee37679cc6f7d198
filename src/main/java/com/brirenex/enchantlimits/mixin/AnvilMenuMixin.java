package com.brirenex.enchantlimits.mixin;

import com.brirenex.enchantlimits.api.IEnchantLimitsPlayer;
import com.brirenex.enchantlimits.api.IHasEnchantLimitsPlayer;
import com.brirenex.enchantlimits.config.EnchantLimitsConfig;

import net.minecraft.world.inventory.AnvilMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AnvilMenu.class)
public abstract class AnvilMenuMixin {
    /**
     * Raises the player's bypass flag for the span of createResult; the RETURN hook clears it.
     */
    @Inject(method = "createResult", at = @At("HEAD"))
    private void enchantlimits$onCreateResultStart(CallbackInfo ci) {
        // Read on each call, so a config change applies to the next result.
        boolean bypass = EnchantLimitsConfig.CONFIG.removeAnvilCostCap.get();

        ((IEnchantLimitsPlayer) ((IHasEnchantLimitsPlayer) this).enchantlimits$getPlayer())
                .enchantlimits$setBypassCostCap(bypass);
    }

    /**
     * Resets the flag after the result is built so later checks see false. RETURN covers every
     * return point, so an early exit also resets it.
     */
    @Inject(method = "createResult", at = @At("RETURN"))
    private void enchantlimits$onCreateResultEnd(CallbackInfo ci) {
        ((IEnchantLimitsPlayer) ((IHasEnchantLimitsPlayer) this).enchantlimits$getPlayer())
                .enchantlimits$setBypassCostCap(false);
    }

    /**
     * With the cap kept, the 'Too Expensive' threshold is maxXpCost instead of vanilla's 40.
     */
    @ModifyConstant(method = "createResult", constant = @Constant(intValue = 40))
    private int enchantlimits$tooExpensiveThreshold(int threshold) {
        return EnchantLimitsConfig.CONFIG.removeAnvilCostCap.get() ? threshold : EnchantLimitsConfig.CONFIG.maxXpCost.get();
    }

    /**
     * The target is static, so this hook is static too; with the config off, vanilla's calculation
     * runs.
     */
    @Inject(method = "calculateIncreasedRepairCost", at = @At("HEAD"), cancellable = true)
    private static void enchantlimits$calculateIncreasedRepairCost(int cost, CallbackInfoReturnable<Integer> cir) {
        if (EnchantLimitsConfig.CONFIG.removePriorWorkPenalty.get()) {
            // Normally (vanilla) `AnvilMenu.calculateIncreasedRepairCost` will:
            //   - Double the cost of the item with each operation
            // Instead just return whatever the original cost was, provided the config is enabled.
            cir.setReturnValue(cost);
        }
    }
}
