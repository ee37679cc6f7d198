package com.brirenex.enchantlimits.mixin;

import com.brirenex.enchantlimits.api.IEnchantLimitsPlayer;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Holds the anvil's cost-cap bypass flag on the player.
 */
@Mixin(Player.class)
public abstract class PlayerMixin implements IEnchantLimitsPlayer {
    @Unique
    private boolean enchantlimits$bypassCostCap;

    @Override
    public void enchantlimits$setBypassCostCap(boolean bypassCostCap) {
        this.enchantlimits$bypassCostCap = bypassCostCap;
    }

    /**
     * The anvil's 'Too Expensive' check asks the player for infinite materials; while the flag is
     * raised the answer is yes, so the check passes.
     */
    @Inject(method = "hasInfiniteMaterials", at = @At("HEAD"), cancellable = true)
    private void enchantlimits$bypassCostCap(CallbackInfoReturnable<Boolean> cir) {
        if (this.enchantlimits$bypassCostCap) {
            cir.setReturnValue(true);
        }
    }
}
