/*
 * Builds the mod's NeoForge config spec once, in a static initializer, and keeps the value handles
 * that the hooks read. The constructor pushes one named section per feature (levels,
 * compatibility, anvil, enchanting_table, applicability). In each section it defines every value
 * with its comment, default and allowed range, then pops back to the root. Each push must be
 * matched by a pop, or later keys end up nested in the wrong section. Callers read current values
 * through get() on the public fields, for example EnchantLimitsConfig.CONFIG.maxXpCost.get().
 */
package com.brirenex.enchantlimits.config;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class EnchantLimitsConfig {
    public static final EnchantLimitsConfig CONFIG;
    /**
     * SPEC describes the key layout; CONFIG holds the value handles built in the same pass.
     */
    public static final ModConfigSpec SPEC;

    static {
        // configure runs the private constructor against a fresh builder and returns both the
        // populated instance and the finished spec, which is how the constructor can stay private.
        Pair<EnchantLimitsConfig, ModConfigSpec> pair = new ModConfigSpec.Builder().configure(EnchantLimitsConfig::new);
        CONFIG = pair.getLeft();
        SPEC = pair.getRight();
    }

    public final ModConfigSpec.EnumValue<LevelCapMode> levelCapMode;
    public final ModConfigSpec.IntValue customLevelCap;
    public final ModConfigSpec.EnumValue<ScalingMode> enchantmentScalingMode;
    public final ModConfigSpec.BooleanValue naturalGenerationUsesVanillaMax;
    public final ModConfigSpec.BooleanValue allowIncompatibleEnchantments;
    public final ModConfigSpec.BooleanValue removeAnvilCostCap;
    public final ModConfigSpec.BooleanValue removePriorWorkPenalty;
    public final ModConfigSpec.IntValue maxXpCost;
    public final ModConfigSpec.IntValue enchantingTableMaxLevelCost;
    public final ModConfigSpec.BooleanValue removeBookshelfCap;
    public final ModConfigSpec.IntValue bookshelfMaxRadius;
    public final ModConfigSpec.IntValue bookshelfHeight;
    public final ModConfigSpec.BooleanValue looseEnchantmentRestrictions;

    /**
     * Each define call records a key in the spec and returns the handle stored in a final field,
     * so every field is assigned exactly once here, inside its section's push/pop pair.
     */
    private EnchantLimitsConfig(ModConfigSpec.Builder b) {
        b.push("levels");
        this.levelCapMode = b
                .comment(
                        "UNLIMITED: every enchantment can reach the engine's absolute ceiling (255).",
                        "CUSTOM: every enchantment's max level is set to customLevelCap below."
                )
                .defineEnum("levelCapMode", LevelCapMode.UNLIMITED);
        // The 1..255 range matches the 255 ceiling EnchantmentMixin returns in UNLIMITED mode;
        // EnchantmentMixin clamps the value to 1..255 again when reading it.
        this.customLevelCap = b
                .comment("Max enchantment level used when levelCapMode is CUSTOM.")
                .defineInRange("customLevelCap", 255, 1, 255);
        // Read by EnchantmentMixin's getMinCost and getMaxCost hooks; VANILLA clamps the level fed
        // to the cost formulas at the enchantment definition's max level.
        this.enchantmentScalingMode = b
                .comment(
                        "How XP cost scales for enchantment levels above an enchantment's original vanilla max level.",
                        "LINEAR: cost keeps growing at the same rate forever (default).",
                        "VANILLA: cost stops growing once past the enchantment's original vanilla max level."
                )
                .defineEnum("enchantmentScalingMode", ScalingMode.LINEAR);
        // Only applies while NaturalEnchantGuard.active() is true; the enchanting table's roll
        // calls NaturalEnchantGuard.suppress around itself, so its offers are not held to the
        // vanilla max this way.
        this.naturalGenerationUsesVanillaMax = b
                .comment(
                        "If true, enchantments from loot chests, fishing, mob equipment and villager trades are capped",
                        "at each enchantment's original vanilla max level, no matter how high the cap above is set.",
                        "Higher levels then only come from the enchanting table, anvil combining or the /enchant command."
                )
                .define("naturalGenerationUsesVanillaMax", true);
        b.pop();

        b.push("compatibility");
        // When true, EnchantmentMixin treats any two different enchantments as compatible, but an
        // enchantment still cannot be paired with itself.
        this.allowIncompatibleEnchantments = b
                .comment("If true, normally-incompatible enchantments (e.g. Sharpness + Smite) can be combined.")
                .define("allowIncompatibleEnchantments", true);
        b.pop();

        b.push("anvil");
        // Read twice per anvil result: once to set the player's bypass flag for createResult, and
        // once to decide whether the constant 40 is swapped for maxXpCost.
        this.removeAnvilCostCap = b
                .comment(
                        "If true, removes the anvil's hardcoded 40-level 'Too Expensive' block entirely.",
                        "If false, the block still applies, using maxXpCost as its threshold instead of vanilla's 40."
                )
                .define("removeAnvilCostCap", true);
        this.removePriorWorkPenalty = b
                .comment("If true, repairing/combining at an anvil no longer doubles the item's future anvil cost.")
                .define("removePriorWorkPenalty", true);
        // Only consulted when removeAnvilCostCap is false; the upper bound of Integer.MAX_VALUE
        // leaves the threshold with no practical ceiling.
        this.maxXpCost = b
                .comment("Anvil 'Too Expensive' XP level threshold used when removeAnvilCostCap is false.")
                .defineInRange("maxXpCost", 40, 1, Integer.MAX_VALUE);
        b.pop();

        b.push("enchanting_table");
        this.enchantingTableMaxLevelCost = b
                .comment("Max XP level cost the enchanting table's bottom slot can offer. Vanilla default is 30.")
                .defineInRange("enchantingTableMaxLevelCost", 30, 1, Integer.MAX_VALUE);
        this.removeBookshelfCap = b
                .comment(
                        "Vanilla stops counting bookshelves past 15 when computing the table's power, so building",
                        "beyond 15 never helps. If true, every recognised bookshelf keeps increasing the offered",
                        "levels (still subject to enchantingTableMaxLevelCost on the bottom slot)."
                )
                .define("removeBookshelfCap", true);
        // The minimum of 2 keeps at least the vanilla ring; by the same reckoning that turns 2
        // into a 5x5 ring, the default 5 spans 11x11 around the table.
        this.bookshelfMaxRadius = b
                .comment(
                        "How far out (in blocks, horizontally) the enchanting table looks for bookshelves. Vanilla",
                        "is 2 (the classic 5x5 ring). Raising this adds extra outer rings the table also",
                        "recognises, so a bigger room of bookshelves can fit and count. This is horizontal only -",
                        "see bookshelfHeight for vertical range."
                )
                .defineInRange("bookshelfMaxRadius", 5, 2, 16);
        // Range 1..8; a value of 1 limits recognition to the table's own floor level.
        this.bookshelfHeight = b
                .comment(
                        "How many blocks tall (vertically) the enchanting table recognises bookshelves, starting",
                        "at its own floor level. Vanilla is 2 (the shelf's own level plus one above)."
                )
                .defineInRange("bookshelfHeight", 5, 1, 8);
        b.pop();

        b.push("applicability");
        // Gates the loose-applicability hooks: the canEnchant, isSupportedItem and isPrimaryItem
        // overrides and the delayed Loyalty return on projectiles.
        this.looseEnchantmentRestrictions = b
                .comment(
                        "If true, loosens which items each enchantment accepts:",
                        " - melee damage enchantments (Sharpness, Smite, Bane of Arthropods, Knockback, Fire Aspect,",
                        "   Looting, Sweeping Edge, ...) work on any sword, axe, trident or mace",
                        " - bow and crossbow share their enchantments both ways (Infinity, Flame, Power, Punch,",
                        "   Quick Charge, Multishot, Piercing)",
                        " - Channeling and Impaling work on any weapon",
                        " - armor enchantments work on any armor slot; mining enchantments (Efficiency, Fortune,",
                        "   Silk Touch) work on any tool",
                        "Applies to the anvil, the /enchant command, the enchanting table and loot/trades.",
                        "Modded enchantments are unaffected."
                )
                .define("looseEnchantmentRestrictions", true);
        b.pop();
    }
}
