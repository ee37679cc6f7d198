/*
 * Swaps the tooltip line for an item's base attack damage modifier for one showing the damage
 * after EnchantmentDamageTooltips adds its enchantment bonus. It runs at the head of the default
 * attribute display's apply method. It reads the stack that ItemStackTooltipMixin records while
 * attribute tooltips are built. A missing player, another attribute or modifier, no recorded
 * stack, or an unchanged value all return early, so the normal line is drawn.
 */
package com.brirenex.enchantlimits.mixin;

import com.brirenex.enchantlimits.EnchantmentDamageTooltips;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemAttributeModifiers.Display.Default.class)
public abstract class AttributeDisplayMixin {

    @Inject(
            method = "apply",
            at = @At("HEAD"),
            cancellable = true
    )
    private void enchantlimits$apply(
            Consumer<Component> adder,
            Player player,
            Holder<Attribute> attribute,
            AttributeModifier modifier,
            CallbackInfo ci
    ) {
        // The player's base attack damage is needed for the total below.
        if (player == null) return;
        if (!attribute.is(Attributes.ATTACK_DAMAGE)) return;
        if (!modifier.is(Item.BASE_ATTACK_DAMAGE_ID)) return;

        ItemStack stack = EnchantmentDamageTooltips.CURRENT_TOOLTIP_STACK.get();
        if (stack == null) return;

        // The shown total is the item modifier plus the player's base value. For example, a
        // modifier of 5 and a base of 1 give 6 before the bonus.
        float baseDamage = (float) (
                modifier.amount()
                        + player.getAttributeBaseValue(Attributes.ATTACK_DAMAGE)
        );

        float newDamage =
                EnchantmentDamageTooltips.applyUnconditionalDamageBonus(stack, baseDamage);

        // Exact float comparison; when the bonus leaves the value unchanged, the ordinary line is
        // kept.
        if (newDamage == baseDamage) return;

        // Builds the same "equals" line format as a normal modifier line, with the boosted number,
        // in dark green.
        adder.accept(
                CommonComponents.space()
                        .append(Component.translatable(
                                "attribute.modifier.equals." + modifier.operation().id(),
                                ItemAttributeModifiers.ATTRIBUTE_MODIFIER_FORMAT.format(newDamage),
                                Component.translatable(attribute.value().getDescriptionId())
                        ))
                        .withStyle(ChatFormatting.DARK_GREEN)
        );

        // Cancelling stops apply from adding its own line, which would otherwise show a second,
        // unboosted damage line.
        ci.cancel();
    }
}
