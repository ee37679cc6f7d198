/*
 * Registers the /enchantlimits command tree and maps each subcommand to a handler that reads or
 * writes one entry of the shared EnchantLimitsConfig.CONFIG. A bare setting name runs a getter
 * that reports the current value. Adding a literal or an integer argument runs a setter that
 * stores the value, saves it at once and reports the change. The radius and height setters also
 * call EnchantLimitsMod.refreshBookshelfOffsets so the enchanting table takes up the new geometry
 * straight away. The tree is built when the event bus delivers RegisterCommandsEvent to the
 * annotated static listener.
 */
package com.brirenex.enchantlimits;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.brirenex.enchantlimits.config.EnchantLimitsConfig;
import com.brirenex.enchantlimits.config.LevelCapMode;
import com.brirenex.enchantlimits.config.ScalingMode;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * /enchantlimits commands. Running the root command alone shows the current status.
 */
@EventBusSubscriber(modid = EnchantLimitsMod.MODID)
public final class EnchantLimitsCommand {

    /**
     * Private constructor, because the class only holds static handlers and the event listener.
     */
    private EnchantLimitsCommand() {
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // The permission check sits on the root literal, so every child node inherits it and a
        // source below gamemaster level can reach no subcommand. Brigadier enforces the integer
        // ranges at parse time, so "custom 0" or "bookshelfradius 17" fail to parse and the
        // setters never see out-of-range values. The lambdas let one setter serve both literals of
        // a toggle by passing the choice in as an argument.
        dispatcher.register(
                Commands.literal("enchantlimits")
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .executes(EnchantLimitsCommand::status)
                        .then(Commands.literal("status").executes(EnchantLimitsCommand::status))
                        .then(Commands.literal("levelcap")
                                .executes(EnchantLimitsCommand::levelCapGet)
                                .then(Commands.literal("unlimited").executes(EnchantLimitsCommand::levelCapUnlimited))
                                .then(Commands.literal("custom")
                                        .then(Commands.argument("level", IntegerArgumentType.integer(1, 255))
                                                .executes(EnchantLimitsCommand::levelCapCustom))))
                        .then(Commands.literal("scaling")
                                .executes(EnchantLimitsCommand::scalingGet)
                                .then(Commands.literal("linear").executes(c -> scalingSet(c, ScalingMode.LINEAR)))
                                .then(Commands.literal("vanilla").executes(c -> scalingSet(c, ScalingMode.VANILLA))))
                        .then(Commands.literal("incompatible")
                                .executes(EnchantLimitsCommand::incompatibleGet)
                                .then(Commands.literal("allow").executes(c -> incompatibleSet(c, true)))
                                .then(Commands.literal("block").executes(c -> incompatibleSet(c, false))))
                        .then(Commands.literal("anvilcap")
                                .executes(EnchantLimitsCommand::anvilCapGet)
                                .then(Commands.literal("remove").executes(c -> anvilCapSet(c, true)))
                                .then(Commands.literal("keep").executes(c -> anvilCapSet(c, false))))
                        .then(Commands.literal("priorworkpenalty")
                                .executes(EnchantLimitsCommand::priorWorkPenaltyGet)
                                .then(Commands.literal("remove").executes(c -> priorWorkPenaltySet(c, true)))
                                .then(Commands.literal("keep").executes(c -> priorWorkPenaltySet(c, false))))
                        .then(Commands.literal("maxxpcost")
                                .executes(EnchantLimitsCommand::maxXpCostGet)
                                .then(Commands.argument("cost", IntegerArgumentType.integer(1))
                                        .executes(EnchantLimitsCommand::maxXpCostSet)))
                        .then(Commands.literal("tablelevels")
                                .executes(EnchantLimitsCommand::tableLevelsGet)
                                .then(Commands.argument("cost", IntegerArgumentType.integer(1))
                                        .executes(EnchantLimitsCommand::tableLevelsSet)))
                        .then(Commands.literal("bookshelfcap")
                                .executes(EnchantLimitsCommand::bookshelfCapGet)
                                .then(Commands.literal("remove").executes(c -> bookshelfCapSet(c, true)))
                                .then(Commands.literal("keep").executes(c -> bookshelfCapSet(c, false))))
                        .then(Commands.literal("bookshelfradius")
                                .executes(EnchantLimitsCommand::bookshelfRadiusGet)
                                .then(Commands.argument("radius", IntegerArgumentType.integer(2, 16))
                                        .executes(EnchantLimitsCommand::bookshelfRadiusSet)))
                        .then(Commands.literal("bookshelfheight")
                                .executes(EnchantLimitsCommand::bookshelfHeightGet)
                                .then(Commands.argument("height", IntegerArgumentType.integer(1, 8))
                                        .executes(EnchantLimitsCommand::bookshelfHeightSet)))
                        .then(Commands.literal("applicability")
                                .executes(EnchantLimitsCommand::applicabilityGet)
                                .then(Commands.literal("loose").executes(c -> applicabilitySet(c, true)))
                                .then(Commands.literal("vanilla").executes(c -> applicabilitySet(c, false))))
        );
    }

    /**
     * Builds one multi-line report of every setting. Booleans are printed with the same words the
     * setter literals use, so an operator can type a shown value straight back into a command. The
     * false flag sends the feedback only to the caller.
     */
    private static int status(CommandContext<CommandSourceStack> context) {
        EnchantLimitsConfig c = EnchantLimitsConfig.CONFIG;
        context.getSource().sendSuccess(() -> Component.literal(
                "Remove Enchantment Limits config:"
                        + "\n levelcap: " + c.levelCapMode.get()
                        + (c.levelCapMode.get() == LevelCapMode.CUSTOM ? " (" + c.customLevelCap.get() + ")" : "")
                        + "\n scaling: " + c.enchantmentScalingMode.get()
                        + "\n incompatible: " + (c.allowIncompatibleEnchantments.get() ? "allow" : "block")
                        + "\n anvilcap: " + (c.removeAnvilCostCap.get() ? "remove" : "keep")
                        + "\n priorworkpenalty: " + (c.removePriorWorkPenalty.get() ? "remove" : "keep")
                        + "\n maxxpcost: " + c.maxXpCost.get()
                        + "\n tablelevels: " + c.enchantingTableMaxLevelCost.get()
                        + "\n bookshelfcap: " + (c.removeBookshelfCap.get() ? "remove" : "keep")
                        + "\n bookshelfradius: " + c.bookshelfMaxRadius.get()
                        + "\n bookshelfheight: " + c.bookshelfHeight.get()
                        + "\n applicability: " + (c.looseEnchantmentRestrictions.get() ? "loose" : "vanilla")
        ), false);
        // Brigadier treats the returned count as the number of successes; every handler here
        // returns 1 unconditionally.
        return 1;
    }

    /**
     * Reports the cap mode and adds the numeric custom cap only when the mode is CUSTOM; in other
     * modes that stored number is not shown.
     */
    private static int levelCapGet(CommandContext<CommandSourceStack> context) {
        EnchantLimitsConfig c = EnchantLimitsConfig.CONFIG;
        context.getSource().sendSuccess(() -> Component.literal(
                "Enchantment level cap is " + c.levelCapMode.get()
                        + (c.levelCapMode.get() == LevelCapMode.CUSTOM ? " (" + c.customLevelCap.get() + ")" : "")
        ), false);
        return 1;
    }

    /**
     * Only switches the mode and leaves any stored custom cap as it was; the "custom" literal has
     * no handler of its own, so returning to it always requires a new level.
     */
    private static int levelCapUnlimited(CommandContext<CommandSourceStack> context) {
        EnchantLimitsConfig.CONFIG.levelCapMode.set(LevelCapMode.UNLIMITED);
        EnchantLimitsConfig.CONFIG.levelCapMode.save();
        // Passing true lets the feedback also reach other operators and the server log; all
        // setters here pass true and all getters pass false.
        context.getSource().sendSuccess(() -> Component.literal("Enchantment level cap set to UNLIMITED (255)."), true);
        return 1;
    }

    /**
     * The mode is set and saved before the level, so between the two saves the config briefly
     * holds CUSTOM with the previous cap. Running "custom 10" when the old cap was 50 passes
     * through CUSTOM(50) before CUSTOM(10).
     */
    private static int levelCapCustom(CommandContext<CommandSourceStack> context) {
        // Already limited to 1..255 by the argument definition.
        int level = IntegerArgumentType.getInteger(context, "level");
        EnchantLimitsConfig.CONFIG.levelCapMode.set(LevelCapMode.CUSTOM);
        EnchantLimitsConfig.CONFIG.levelCapMode.save();
        EnchantLimitsConfig.CONFIG.customLevelCap.set(level);
        EnchantLimitsConfig.CONFIG.customLevelCap.save();
        context.getSource().sendSuccess(() -> Component.literal("Enchantment level cap set to CUSTOM (" + level + ")."), true);
        return 1;
    }

    private static int scalingGet(CommandContext<CommandSourceStack> context) {
        context.getSource().sendSuccess(() -> Component.literal(
                "Enchantment scaling is " + EnchantLimitsConfig.CONFIG.enchantmentScalingMode.get()
        ), false);
        return 1;
    }

    /**
     * The mode comes from the literal chosen in the tree, so only LINEAR or VANILLA arrive here.
     * The enum's own name is what appears in the message.
     */
    private static int scalingSet(CommandContext<CommandSourceStack> context, ScalingMode mode) {
        EnchantLimitsConfig.CONFIG.enchantmentScalingMode.set(mode);
        EnchantLimitsConfig.CONFIG.enchantmentScalingMode.save();
        context.getSource().sendSuccess(() -> Component.literal("Enchantment scaling set to " + mode + "."), true);
        return 1;
    }

    /**
     * The value is read once, before the message supplier is built, so the reply shows the state
     * at the moment the command ran.
     */
    private static int incompatibleGet(CommandContext<CommandSourceStack> context) {
        boolean allow = EnchantLimitsConfig.CONFIG.allowIncompatibleEnchantments.get();
        context.getSource().sendSuccess(() -> Component.literal(
                "Incompatible enchantments are " + (allow ? "ALLOWED" : "BLOCKED") + "."
        ), false);
        return 1;
    }

    /**
     * "allow" passes true and "block" passes false.
     */
    private static int incompatibleSet(CommandContext<CommandSourceStack> context, boolean allow) {
        EnchantLimitsConfig.CONFIG.allowIncompatibleEnchantments.set(allow);
        EnchantLimitsConfig.CONFIG.allowIncompatibleEnchantments.save();
        context.getSource().sendSuccess(() -> Component.literal(
                "Incompatible enchantments are now " + (allow ? "ALLOWED" : "BLOCKED") + "."
        ), true);
        return 1;
    }

    /**
     * The threshold is shown only while the cap is kept; the maxxpcost getter states that the
     * threshold matters only in that state.
     */
    private static int anvilCapGet(CommandContext<CommandSourceStack> context) {
        boolean removed = EnchantLimitsConfig.CONFIG.removeAnvilCostCap.get();
        context.getSource().sendSuccess(() -> Component.literal(
                "Anvil 40-level cap is " + (removed ? "REMOVED" : "KEPT (threshold " + EnchantLimitsConfig.CONFIG.maxXpCost.get() + ")")
        ), false);
        return 1;
    }

    /**
     * "remove" passes true. The maxXpCost value is not touched, so it stays stored and shows up
     * again in this getter after switching back to "keep".
     */
    private static int anvilCapSet(CommandContext<CommandSourceStack> context, boolean remove) {
        EnchantLimitsConfig.CONFIG.removeAnvilCostCap.set(remove);
        EnchantLimitsConfig.CONFIG.removeAnvilCostCap.save();
        context.getSource().sendSuccess(() -> Component.literal(
                "Anvil 40-level cap is now " + (remove ? "REMOVED" : "KEPT") + "."
        ), true);
        return 1;
    }

    /**
     * Reads the flag once and prints REMOVED or KEPT; unlike anvilcap, no related value is shown.
     */
    private static int priorWorkPenaltyGet(CommandContext<CommandSourceStack> context) {
        boolean removed = EnchantLimitsConfig.CONFIG.removePriorWorkPenalty.get();
        context.getSource().sendSuccess(() -> Component.literal(
                "Anvil prior work penalty is " + (removed ? "REMOVED" : "KEPT")
        ), false);
        return 1;
    }

    /**
     * "remove" passes true and "keep" passes false.
     */
    private static int priorWorkPenaltySet(CommandContext<CommandSourceStack> context, boolean remove) {
        EnchantLimitsConfig.CONFIG.removePriorWorkPenalty.set(remove);
        EnchantLimitsConfig.CONFIG.removePriorWorkPenalty.save();
        context.getSource().sendSuccess(() -> Component.literal(
                "Anvil prior work penalty is now " + (remove ? "REMOVED" : "KEPT") + "."
        ), true);
        return 1;
    }

    private static int maxXpCostGet(CommandContext<CommandSourceStack> context) {
        context.getSource().sendSuccess(() -> Component.literal(
                "Anvil max XP cost threshold is " + EnchantLimitsConfig.CONFIG.maxXpCost.get()
                        + " (only used while anvilcap is 'keep')."
        ), false);
        return 1;
    }

    /**
     * The argument has only a lower bound of 1, so any positive int up to Integer.MAX_VALUE is
     * accepted and saved.
     */
    private static int maxXpCostSet(CommandContext<CommandSourceStack> context) {
        int cost = IntegerArgumentType.getInteger(context, "cost");
        EnchantLimitsConfig.CONFIG.maxXpCost.set(cost);
        EnchantLimitsConfig.CONFIG.maxXpCost.save();
        context.getSource().sendSuccess(() -> Component.literal("Anvil max XP cost threshold set to " + cost + "."), true);
        return 1;
    }

    private static int tableLevelsGet(CommandContext<CommandSourceStack> context) {
        context.getSource().sendSuccess(() -> Component.literal(
                "Enchanting table max level cost is " + EnchantLimitsConfig.CONFIG.enchantingTableMaxLevelCost.get()
        ), false);
        return 1;
    }

    /**
     * Uses the same argument name "cost" as maxxpcost, but it is a separate node under
     * "tablelevels" with the same 1-and-up range and no upper bound.
     */
    private static int tableLevelsSet(CommandContext<CommandSourceStack> context) {
        int cost = IntegerArgumentType.getInteger(context, "cost");
        EnchantLimitsConfig.CONFIG.enchantingTableMaxLevelCost.set(cost);
        EnchantLimitsConfig.CONFIG.enchantingTableMaxLevelCost.save();
        context.getSource().sendSuccess(() -> Component.literal("Enchanting table max level cost set to " + cost + "."), true);
        return 1;
    }

    /**
     * Reads the removal flag once and prints REMOVED or KEPT in the reply.
     */
    private static int bookshelfCapGet(CommandContext<CommandSourceStack> context) {
        boolean removed = EnchantLimitsConfig.CONFIG.removeBookshelfCap.get();
        context.getSource().sendSuccess(() -> Component.literal(
                "Enchanting table's 15-bookshelf cap is " + (removed ? "REMOVED" : "KEPT")
        ), false);
        return 1;
    }

    /**
     * Unlike the radius and height setters, this one does not recompute the table's bookshelf
     * offsets.
     */
    private static int bookshelfCapSet(CommandContext<CommandSourceStack> context, boolean remove) {
        EnchantLimitsConfig.CONFIG.removeBookshelfCap.set(remove);
        EnchantLimitsConfig.CONFIG.removeBookshelfCap.save();
        context.getSource().sendSuccess(() -> Component.literal(
                "Enchanting table's 15-bookshelf cap is now " + (remove ? "REMOVED" : "KEPT") + "."
        ), true);
        return 1;
    }

    /**
     * Prints the current radius next to the vanilla value of 2 for comparison.
     */
    private static int bookshelfRadiusGet(CommandContext<CommandSourceStack> context) {
        context.getSource().sendSuccess(() -> Component.literal(
                "Enchanting table bookshelf radius is " + EnchantLimitsConfig.CONFIG.bookshelfMaxRadius.get()
                        + " (vanilla is 2)."
        ), false);
        return 1;
    }

    /**
     * The radius is limited to 2..16. The refresh comes after the set so that the recomputation
     * sees the new radius; without it the table would keep its previous offsets until something
     * else calls refreshBookshelfOffsets.
     */
    private static int bookshelfRadiusSet(CommandContext<CommandSourceStack> context) {
        int radius = IntegerArgumentType.getInteger(context, "radius");
        EnchantLimitsConfig.CONFIG.bookshelfMaxRadius.set(radius);
        EnchantLimitsConfig.CONFIG.bookshelfMaxRadius.save();
        EnchantLimitsMod.refreshBookshelfOffsets();
        context.getSource().sendSuccess(() -> Component.literal(
                "Enchanting table bookshelf radius set to " + radius + "."
        ), true);
        return 1;
    }

    /**
     * Prints the current height next to the vanilla value of 2 for comparison.
     */
    private static int bookshelfHeightGet(CommandContext<CommandSourceStack> context) {
        context.getSource().sendSuccess(() -> Component.literal(
                "Enchanting table bookshelf height is " + EnchantLimitsConfig.CONFIG.bookshelfHeight.get()
                        + " (vanilla is 2)."
        ), false);
        return 1;
    }

    /**
     * The height is limited to 1..8 and follows the same set, save, then refresh order as the
     * radius setter, so the offsets are rebuilt from the new height.
     */
    private static int bookshelfHeightSet(CommandContext<CommandSourceStack> context) {
        int height = IntegerArgumentType.getInteger(context, "height");
        EnchantLimitsConfig.CONFIG.bookshelfHeight.set(height);
        EnchantLimitsConfig.CONFIG.bookshelfHeight.save();
        EnchantLimitsMod.refreshBookshelfOffsets();
        context.getSource().sendSuccess(() -> Component.literal(
                "Enchanting table bookshelf height set to " + height + "."
        ), true);
        return 1;
    }

    /**
     * The text in parentheses gives examples of what loose mode permits; it is printed whatever
     * the current setting is.
     */
    private static int applicabilityGet(CommandContext<CommandSourceStack> context) {
        boolean loose = EnchantLimitsConfig.CONFIG.looseEnchantmentRestrictions.get();
        context.getSource().sendSuccess(() -> Component.literal(
                "Enchantment applicability is " + (loose ? "LOOSE" : "VANILLA")
                        + " (LOOSE: e.g. Sharpness on any melee weapon, Infinity on crossbows, Channeling on any weapon)."
        ), false);
        return 1;
    }

    /**
     * "loose" passes true and "vanilla" passes false. No refresh is needed, because this setter
     * only stores a flag.
     */
    private static int applicabilitySet(CommandContext<CommandSourceStack> context, boolean loose) {
        EnchantLimitsConfig.CONFIG.looseEnchantmentRestrictions.set(loose);
        EnchantLimitsConfig.CONFIG.looseEnchantmentRestrictions.save();
        context.getSource().sendSuccess(() -> Component.literal(
                "Enchantment applicability is now " + (loose ? "LOOSE" : "VANILLA") + "."
        ), true);
        return 1;
    }
}
