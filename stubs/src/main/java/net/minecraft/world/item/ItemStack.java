// Stand-in for Minecraft's item stack: an item, a count and its data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR);

    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    private int count = 1;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean is(Item item) {
        return this.item == item;
    }

    public boolean is(TagKey<Item> tag) {
        return item.is(tag);
    }

    public boolean isDamageableItem() {
        return item.getMaxDamage() > 0;
    }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponentType<T> type, T defaultValue) {
        return (T) components.getOrDefault(type, defaultValue);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    public ItemEnchantments getEnchantments() {
        return getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        Object2IntMap<Holder<Enchantment>> enchantments = new Object2IntLinkedOpenHashMap<>();
        getEnchantments().entrySet().forEach(entry -> enchantments.put(entry.getKey(), entry.getIntValue()));
        // Overwrites any current level; Minecraft's enchant keeps the higher of the two levels.
        enchantments.put(enchantment, level);
        set(DataComponents.ENCHANTMENTS, new ItemEnchantments(enchantments));
    }

    /**
     * An empty stack is copied as it is; Minecraft's copy returns EMPTY.
     */
    public ItemStack copy() {
        ItemStack copy = new ItemStack(item);
        copy.count = count;
        copy.components.putAll(components);
        return copy;
    }

    /** Used up, unless the entity has infinite materials. */
    public void consume(int amount, LivingEntity entity) {
        if (entity == null || !entity.hasInfiniteMaterials()) {
            count -= amount;
        }
    }

    /** One line per attribute modifier of the item, written by the modifier's display. */
    public void addAttributeTooltips(Consumer<Component> adder, TooltipDisplay display, Player player) {
        // Reads the item's modifiers rather than a stack component and writes no slot heading
        // lines, unlike Minecraft.
        for (ItemAttributeModifiers.Entry entry : item.attributeModifiers().modifiers()) {
            entry.display().apply(adder, player, entry.attribute(), entry.modifier());
        }
    }
}
