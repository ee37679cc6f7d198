/*
 * Selects how EnchantmentMixin reports max level: fixed 255 or customLevelCap.
 */
package com.brirenex.enchantlimits.config;

public enum LevelCapMode {
    UNLIMITED,
    CUSTOM
}
