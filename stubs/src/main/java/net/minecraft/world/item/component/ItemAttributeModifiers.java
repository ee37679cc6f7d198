// Stand-in for Minecraft's item attribute modifiers and the tooltip lines they display.
package net.minecraft.world.item.component;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public record ItemAttributeModifiers(List<Entry> modifiers) {
    public static final ItemAttributeModifiers EMPTY = new ItemAttributeModifiers(List.of());
    public static final DecimalFormat ATTRIBUTE_MODIFIER_FORMAT = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));

    /**
     * No equipment slot group here, unlike Minecraft's entry.
     */
    public record Entry(Holder<Attribute> attribute, AttributeModifier modifier, Display display) {
    }

    public interface Display {
        void apply(Consumer<Component> adder, Player player, Holder<Attribute> attribute, AttributeModifier modifier);

        final class Default implements Display {
            public static final Default INSTANCE = new Default();

            /** A base modifier shows the player's total ("7 Attack Damage"); any other shows its amount. */
            @Override
            public void apply(Consumer<Component> adder, Player player, Holder<Attribute> attribute, AttributeModifier modifier) {
                Component name = Component.translatable(attribute.value().getDescriptionId());
                // Minecraft also totals the base attack speed modifier.
                if (player != null && modifier.is(Item.BASE_ATTACK_DAMAGE_ID)) {
                    double total = modifier.amount() + player.getAttributeBaseValue(attribute);
                    adder.accept(CommonComponents.space().append(Component.translatable("attribute.modifier.equals." + modifier.operation().id(),
                            ATTRIBUTE_MODIFIER_FORMAT.format(total), name)).withStyle(ChatFormatting.DARK_GREEN));
                } else {
                    // Negative amounts keep plus and blue here; Minecraft uses take and red.
                    adder.accept(Component.translatable("attribute.modifier.plus." + modifier.operation().id(),
                            ATTRIBUTE_MODIFIER_FORMAT.format(modifier.amount()), name).withStyle(ChatFormatting.BLUE));
                }
            }
        }
    }
}
