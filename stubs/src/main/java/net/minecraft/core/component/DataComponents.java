// Stand-in for Minecraft's item stack data components (those the mod and the anvil use).
package net.minecraft.core.component;

import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class DataComponents {
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = new DataComponentType<>();
    public static final DataComponentType<Integer> REPAIR_COST = new DataComponentType<>();

    private DataComponents() {
    }
}
