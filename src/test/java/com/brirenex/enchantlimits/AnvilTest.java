/*
 * Drives AnvilMenu with two diamond swords to check the anvil cost cap, the XP threshold and the
 * prior-work penalty. Each setting is switched through the enchantlimits console command between
 * merges.
 */
package com.brirenex.enchantlimits;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;

import org.junit.jupiter.api.Test;

class AnvilTest extends ModTest {
    final AnvilMenu anvil = new AnvilMenu(player);

    /**
     * Two Sharpness 50 swords merge to Sharpness 51 at a cost above 40. An empty result therefore
     * means the anvil refused as too expensive.
     */
    ItemStack combineSharpness50() {
        anvil.setInputs(enchanted(Items.DIAMOND_SWORD, Enchantments.SHARPNESS, 50), enchanted(Items.DIAMOND_SWORD, Enchantments.SHARPNESS, 50));
        return anvil.getResult();
    }

    @Test
    void tooExpensiveCapIsBypassedWhileRemovedAndAtMaxXpCostWhileKept() {
        ItemStack result = combineSharpness50();
        assertEquals(51, result.getEnchantments().getLevel(Enchantments.SHARPNESS));
        assertTrue(anvil.getCost() > 40);
        // Once the result is built, the player must no longer report infinite materials.
        assertFalse(player.hasInfiniteMaterials());

        run("enchantlimits anvilcap keep");
        // With the cap kept, the threshold decides: at 100 the merge goes through, at 40 it is
        // refused.
        run("enchantlimits maxxpcost 100");
        assertFalse(combineSharpness50().isEmpty());
        run("enchantlimits maxxpcost 40");
        assertTrue(combineSharpness50().isEmpty());

        // A result that ends early lowers the flag too.
        run("enchantlimits anvilcap remove");
        anvil.setInputs(new ItemStack(Items.DIAMOND_SWORD), ItemStack.EMPTY);
        assertFalse(player.hasInfiniteMaterials());
    }

    @Test
    void priorWorkPenaltyIsLeftOutWhileRemoved() {
        ItemStack worked = enchanted(Items.DIAMOND_SWORD, Enchantments.SHARPNESS, 1);
        // With the penalty removed, the result keeps the prior cost of 3. With it kept, the usual
        // step gives 2 x 3 + 1 = 7.
        worked.set(DataComponents.REPAIR_COST, 3);
        anvil.setInputs(worked, enchanted(Items.DIAMOND_SWORD, Enchantments.SHARPNESS, 1));
        assertEquals(3, anvil.getResult().getOrDefault(DataComponents.REPAIR_COST, 0));
        run("enchantlimits priorworkpenalty keep");
        anvil.setInputs(worked, enchanted(Items.DIAMOND_SWORD, Enchantments.SHARPNESS, 1));
        assertEquals(7, anvil.getResult().getOrDefault(DataComponents.REPAIR_COST, 0));
    }
}
