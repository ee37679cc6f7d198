// Stand-in for Minecraft's enchanting table menu: counts bookshelves, prices three slots, rolls the offers.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EnchantingTableBlock;

public class EnchantmentMenu {
    private final RandomSource random = RandomSource.create();
    private final Level level;
    private final BlockPos table;
    public final int[] costs = new int[3];

    public EnchantmentMenu(Level level, BlockPos table) {
        this.level = level;
        this.table = table;
    }

    /** Placing an item: each slot's level cost, from the bookshelves around the table. */
    public void slotsChanged(ItemStack stack) {
        int bookshelves = 0;
        for (BlockPos offset : EnchantingTableBlock.BOOKSHELF_OFFSETS) {
            if (EnchantingTableBlock.isValidBookShelf(level, table, offset)) {
                bookshelves++;
            }
        }
        for (int slot = 0; slot < 3; slot++) {
            costs[slot] = EnchantmentHelper.getEnchantmentCost(random, slot, bookshelves, stack);
        }
    }

    /** What a slot offers: an enchanting pass at the slot's cost. */
    public List<EnchantmentInstance> getEnchantmentList(ItemStack stack, int slot, int cost) {
        random.setSeed(slot);
        return EnchantmentHelper.selectEnchantment(random, stack, cost, Enchantments.ALL.stream());
    }
}
