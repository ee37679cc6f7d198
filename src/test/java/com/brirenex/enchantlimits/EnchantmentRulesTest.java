/*
 * Checks the enchantment rules the mod changes. These are the level cap and the vanilla-max limit
 * on natural generation, cost scaling past the max, and which items accept vanilla enchantments
 * under loose and vanilla applicability. It also covers the incompatibility rule, names above
 * level ten and the attack damage tooltip.
 */
package com.brirenex.enchantlimits;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brirenex.enchantlimits.config.EnchantLimitsConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;

import org.junit.jupiter.api.Test;

class EnchantmentRulesTest extends ModTest {
    /**
     * Runs the natural selection pass offering only Sharpness. Returns the first offer's level, or
     * 0 when nothing is offered.
     */
    static int naturalSharpness(ItemStack stack, int power) {
        List<EnchantmentInstance> offers = EnchantmentHelper.selectEnchantment(RandomSource.create(), stack, power, Stream.of(Enchantments.SHARPNESS));
        return offers.isEmpty() ? 0 : offers.get(0).level();
    }

    @Test
    void levelCapAndNaturalGeneration() {
        Enchantment sharpness = Enchantments.SHARPNESS.value();
        // Sharpness's max level reads the cap: 255 under the default unlimited mode, 100 after the
        // custom setting.
        assertEquals(255, sharpness.getMaxLevel());
        run("enchantlimits levelcap custom 100");
        assertEquals(100, sharpness.getMaxLevel());

        // Power 60 fits Sharpness 6, above its own max of 5: a natural pass keeps to 5, a table roll does not.
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        assertEquals(5, naturalSharpness(sword, 60));
        // The enchanting menu's roll for slot 2 at the same power runs outside the natural guard,
        // so it may pass the vanilla max.
        List<EnchantmentInstance> tableRoll = new EnchantmentMenu(level, BlockPos.containing(0, 64, 0)).getEnchantmentList(sword, 2, 60);
        assertTrue(tableRoll.contains(new EnchantmentInstance(Enchantments.SHARPNESS, 6)), tableRoll::toString);
        // A pass that ends early (nothing enchantable) still releases the guard.
        assertEquals(0, naturalSharpness(new ItemStack(Items.ARROW), 60));
        assertFalse(NaturalEnchantGuard.active());
        // The cap reads 100 again once no pass is active, so the vanilla-max limit only holds
        // inside selectEnchantment.
        assertEquals(100, sharpness.getMaxLevel());

        // With this config value turned off, natural generation reaches Sharpness 6 at power 60,
        // like the table roll.
        EnchantLimitsConfig.CONFIG.naturalGenerationUsesVanillaMax.set(false);
        assertEquals(6, naturalSharpness(sword, 60));
    }

    @Test
    void vanillaScalingPricesLevelsAboveTheMaxAsTheMax() {
        Enchantment sharpness = Enchantments.SHARPNESS.value();
        // Linear scaling continues Sharpness's step of 11 per level past level 5: 1 + 11 x 7 = 78
        // for level 8.
        assertEquals(1 + 11 * 7, sharpness.getMinCost(8));
        run("enchantlimits scaling vanilla");
        // Levels 8 and 20 cost what level 5 does, while level 4 stays below level 5. Only levels
        // past the max are clamped.
        assertEquals(sharpness.getMinCost(5), sharpness.getMinCost(8));
        assertEquals(sharpness.getMaxCost(5), sharpness.getMaxCost(20));
        assertTrue(sharpness.getMinCost(4) < sharpness.getMinCost(5));
    }

    /** canEnchant, isSupportedItem and isPrimaryItem agree. */
    static boolean accepts(Holder<Enchantment> enchantment, Item item) {
        Enchantment value = enchantment.value();
        ItemStack stack = new ItemStack(item);
        // The accepted flag is returned only after the supported-item and primary-item answers
        // both match canEnchant.
        boolean accepted = value.canEnchant(stack);
        assertEquals(accepted, value.isSupportedItem(stack));
        assertEquals(accepted, value.isPrimaryItem(stack));
        return accepted;
    }

    @Test
    void looseApplicabilityWidensVanillaEnchantmentsOnly() {
        // Pairs that only loose applicability accepts. Every pair reverts under vanilla
        // applicability at the end.
        Map<Holder<Enchantment>, Item> widened = Map.of(Enchantments.SHARPNESS, Items.DIAMOND_PICKAXE, Enchantments.SMITE, Items.BOW,
                Enchantments.INFINITY, Items.ELYTRA, Enchantments.QUICK_CHARGE, Items.BOW, Enchantments.CHANNELING, Items.DIAMOND_SWORD,
                Enchantments.LOYALTY, Items.CROSSBOW, Enchantments.DENSITY, Items.DIAMOND_PICKAXE, Enchantments.FEATHER_FALLING, Items.DIAMOND_CHESTPLATE);
        widened.forEach((enchantment, item) -> assertTrue(accepts(enchantment, item), enchantment.value().description().getString()));
        assertTrue(accepts(Enchantments.INFINITY, Items.CROSSBOW));
        assertTrue(EnchantmentApplicability.allows(Enchantments.LOYALTY.value(), new ItemStack(Items.TRIDENT)));
        assertTrue(EnchantmentApplicability.allows(Enchantments.RIPTIDE.value(), new ItemStack(Items.TRIDENT)));
        // Some pairs stay refused even when loose: Sharpness on a bow, Efficiency and Lure on a
        // sword, and any enchantment on an empty stack.
        assertFalse(accepts(Enchantments.SHARPNESS, Items.BOW));
        assertFalse(accepts(Enchantments.EFFICIENCY, Items.DIAMOND_SWORD));
        assertFalse(accepts(Enchantments.LURE, Items.DIAMOND_SWORD));
        assertFalse(Enchantments.SHARPNESS.value().canEnchant(ItemStack.EMPTY));
        // An enchantment with another namespace's translation key and Lure's definition gains
        // nothing from loose applicability.
        Enchantment modded = new Enchantment(Component.translatable("enchantment.othermod.sharpness"),
                Enchantments.LURE.value().definition(), null, Map.of());
        assertFalse(accepts(new Holder<>(modded), Items.DIAMOND_SWORD));

        run("enchantlimits applicability vanilla");
        widened.forEach((enchantment, item) -> assertFalse(accepts(enchantment, item), enchantment.value().description().getString()));
        assertTrue(accepts(Enchantments.SHARPNESS, Items.DIAMOND_SWORD));
    }

    @Test
    void incompatibleEnchantmentsCombineWhileAllowedButNeverWithThemselves() {
        assertTrue(Enchantment.areCompatible(Enchantments.SHARPNESS, Enchantments.SMITE));
        assertFalse(Enchantment.areCompatible(Enchantments.SHARPNESS, Enchantments.SHARPNESS));
        run("enchantlimits incompatible block");
        // Blocking restores the exclusive set for Sharpness and Smite. Unrelated pairs such as
        // Sharpness and Flame stay compatible.
        assertFalse(Enchantment.areCompatible(Enchantments.SHARPNESS, Enchantments.SMITE));
        assertTrue(Enchantment.areCompatible(Enchantments.SHARPNESS, Enchantments.FLAME));
    }

    @Test
    void namesAboveLevelTenShowTheNumber() {
        // Level 12 is printed as digits, while level 10 keeps the numeral X. Normal enchantments
        // stay gray and a curse stays red.
        Component sharpness = Enchantment.getFullname(Enchantments.SHARPNESS, 12);
        assertEquals("Sharpness 12", sharpness.getString());
        assertEquals(ChatFormatting.GRAY, sharpness.getStyle().color());
        assertEquals(ChatFormatting.RED, Enchantment.getFullname(Enchantments.BINDING_CURSE, 11).getStyle().color());
        assertEquals("Sharpness X", Enchantment.getFullname(Enchantments.SHARPNESS, 10).getString());
    }

    String attackDamageLine(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.addAttributeTooltips(lines::add, TooltipDisplay.DEFAULT, player);
        assertEquals(1, lines.size());
        assertEquals(ChatFormatting.DARK_GREEN, lines.get(0).getStyle().color());
        return lines.get(0).getString();
    }

    @Test
    void attackDamageTooltipIncludesUnconditionalEnchantmentDamage() {
        // Sharpness V adds 0.5 x 5 + 0.5 = 3 to the sword's 7. Smite, which depends on the target,
        // adds nothing to the line. The tooltip-stack holder must be empty again afterwards.
        assertEquals(" 10 Attack Damage", attackDamageLine(enchanted(Items.DIAMOND_SWORD, Enchantments.SHARPNESS, 5)));
        assertEquals(" 7 Attack Damage", attackDamageLine(new ItemStack(Items.DIAMOND_SWORD)));
        assertEquals(" 7 Attack Damage", attackDamageLine(enchanted(Items.DIAMOND_SWORD, Enchantments.SMITE, 5)));
        assertEquals(null, EnchantmentDamageTooltips.CURRENT_TOOLTIP_STACK.get());
    }
}
