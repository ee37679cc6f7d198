/*
 * Entry point that registers the server config spec and keeps the enchanting table's bookshelf
 * offsets in step with it. After each Loading or Reloading event for that spec, and whenever a
 * command changes radius or height, refreshBookshelfOffsets computes a new offset list. It then
 * hands that list to the table block through the BookshelfOffsetsAccess cast.
 */
package com.brirenex.enchantlimits;

import com.brirenex.enchantlimits.config.EnchantLimitsConfig;

import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;

/**
 * Remove Enchantment Limits mod entry point.
 *
 * Behavior is controlled by {@link EnchantLimitsConfig} (and its commands).
 */
@Mod(EnchantLimitsMod.MODID)
public class EnchantLimitsMod {
    public static final String MODID = "enchantlimits";

    public EnchantLimitsMod(final IEventBus modEventBus, final ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.SERVER, EnchantLimitsConfig.SPEC);
        modEventBus.addListener(ModConfigEvent.Loading.class, EnchantLimitsMod::onConfig);
        modEventBus.addListener(ModConfigEvent.Reloading.class, EnchantLimitsMod::onConfig);
    }

    private static void onConfig(final ModConfigEvent event) {
        // Reacts only to this mod's own spec; events for any other config are ignored.
        if (event.getConfig().getSpec() == EnchantLimitsConfig.SPEC) {
            refreshBookshelfOffsets();
        }
    }

    /** Recomputes the enchantment table's bookshelf offsets from the current radius/height config. */
    public static void refreshBookshelfOffsets() {
        ((BookshelfOffsetsAccess) Blocks.ENCHANTING_TABLE)
                .enchantlimits$setBookshelfOffsets(BookshelfOffsets.compute());
    }
}
