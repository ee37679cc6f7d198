/*
 * Stores the stack whose attribute tooltips are being built in
 * EnchantmentDamageTooltips.CURRENT_TOOLTIP_STACK when addAttributeTooltips starts, and removes it
 * at the method's tail. AttributeDisplayMixin reads that value while each modifier line is drawn,
 * so it is set only for the span of this method.
 */
package com.brirenex.enchantlimits.mixin;

import com.brirenex.enchantlimits.EnchantmentDamageTooltips;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.TooltipDisplay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemStack.class)
public abstract class ItemStackTooltipMixin {

    @Inject(
            method = "addAttributeTooltips",
            at = @At("HEAD")
    )
    private void enchantlimits$addAttributeTooltipsStart(
            Consumer<Component> adder,
            TooltipDisplay display,
            Player player,
            CallbackInfo ci
    ) {
        // The double cast is needed because the mixin class is not an ItemStack at compile time,
        // although at run time this is the stack itself.
        EnchantmentDamageTooltips.CURRENT_TOOLTIP_STACK.set((ItemStack) (Object) this);
    }

    @Inject(
            method = "addAttributeTooltips",
            at = @At("TAIL")
    )
    private void enchantlimits$addAttributeTooltipsEnd(
            Consumer<Component> adder,
            TooltipDisplay display,
            Player player,
            CallbackInfo ci
    ) {
        // Clearing here keeps a later tooltip from seeing this stack, and AttributeDisplayMixin
        // then falls back to the normal line.
        EnchantmentDamageTooltips.CURRENT_TOOLTIP_STACK.remove();
    }
}
