// Stand-in for Minecraft's enchantment: its name, definition, exclusive set and value effects.
package net.minecraft.world.item.enchantment;

import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentUtils;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Enchantment(Component description, EnchantmentDefinition definition, TagKey<Enchantment> exclusiveSet,
        Map<DataComponentType<?>, List<?>> effects) {

    public int getMaxLevel() {
        return definition.maxLevel();
    }

    public int getMinLevel() {
        return 1;
    }

    public int getMinCost(int level) {
        return definition.minCost().calculate(level);
    }

    public int getMaxCost(int level) {
        return definition.maxCost().calculate(level);
    }

    public int getAnvilCost() {
        return definition.anvilCost();
    }

    public boolean canEnchant(ItemStack stack) {
        return stack.is(definition.supportedItems());
    }

    public boolean isSupportedItem(ItemStack stack) {
        return stack.is(definition.supportedItems());
    }

    /**
     * Minecraft also requires a supported item and treats a missing primary set as all supported
     * items.
     */
    public boolean isPrimaryItem(ItemStack stack) {
        return stack.is(definition.primaryItems());
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getEffects(DataComponentType<List<T>> type) {
        return (List<T>) effects.getOrDefault(type, List.of());
    }

    /** Two different enchantments, neither in the other's exclusive set. */
    public static boolean areCompatible(Holder<Enchantment> first, Holder<Enchantment> second) {
        return !first.equals(second) && !second.is(first.value().exclusiveSet()) && !first.is(second.value().exclusiveSet());
    }

    /** The name, red for curses, with the level's numeral unless the enchantment only has level 1. */
    public static Component getFullname(Holder<Enchantment> enchantment, int level) {
        MutableComponent name = enchantment.value().description().copy();
        ComponentUtils.mergeStyles(name, Style.EMPTY.withColor(enchantment.is(EnchantmentTags.CURSE) ? ChatFormatting.RED : ChatFormatting.GRAY));
        if (level != 1 || enchantment.value().getMaxLevel() != 1) {
            name.append(CommonComponents.SPACE).append(Component.translatable("enchantment.level." + level));
        }
        return name;
    }

    /**
     * No weight or equipment slots here, unlike Minecraft's definition.
     */
    public record EnchantmentDefinition(TagKey<Item> supportedItems, TagKey<Item> primaryItems, int maxLevel, Cost minCost, Cost maxCost,
            int anvilCost) {
    }

    public record Cost(int base, int perLevelAboveFirst) {
        public int calculate(int level) {
            return base + perLevelAboveFirst * (level - 1);
        }
    }
}
