// Stand-in for Minecraft's anvil: combines enchantments, prices the work, and blocks results at 40 levels.
package net.minecraft.world.inventory;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class AnvilMenu extends ItemCombinerMenu {
    private int cost;

    public AnvilMenu(Player player) {
        super(player);
    }

    public int getCost() {
        return cost;
    }

    /**
     * The right item's enchantments go onto the left: equal levels rise by one (up to getMaxLevel()),
     * one that does not fit or conflicts is skipped for a level. The price is the prior work of both
     * plus each added enchantment's anvil cost times its level; the result's prior work grows.
     */
    @Override
    public void createResult() {
        result = ItemStack.EMPTY;
        cost = 0;
        if (left.isEmpty() || right.isEmpty()) {
            return;
        }
        int price = left.getOrDefault(DataComponents.REPAIR_COST, 0) + right.getOrDefault(DataComponents.REPAIR_COST, 0);
        ItemStack combined = left.copy();
        boolean added = false;
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : right.getEnchantments().entrySet()) {
            Holder<Enchantment> holder = entry.getKey();
            int current = combined.getEnchantments().getLevel(holder);
            int level = current == entry.getIntValue() ? current + 1 : Math.max(current, entry.getIntValue());
            boolean fits = holder.value().canEnchant(left)
                    && combined.getEnchantments().keySet().stream().allMatch(other -> other.equals(holder) || Enchantment.areCompatible(holder, other));
            if (!fits) {
                price++;
                continue;
            }
            level = Math.min(level, holder.value().getMaxLevel());
            combined.enchant(holder, level);
            price += holder.value().getAnvilCost() * level;
            added = true;
        }
        if (!added) {
            return;
        }
        combined.set(DataComponents.REPAIR_COST, calculateIncreasedRepairCost(
                Math.max(left.getOrDefault(DataComponents.REPAIR_COST, 0), right.getOrDefault(DataComponents.REPAIR_COST, 0))));
        cost = price;
        if (cost >= 40 && !player.hasInfiniteMaterials()) {
            combined = ItemStack.EMPTY;
        }
        result = combined;
    }

    /** Each use at an anvil doubles the item's prior work, plus one. */
    public static int calculateIncreasedRepairCost(int cost) {
        return (int) Math.min(cost * 2L + 1L, Integer.MAX_VALUE);
    }
}
