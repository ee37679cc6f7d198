/*
 * Chooses whether enchantment XP costs keep growing past the definition's max level.
 */
package com.brirenex.enchantlimits.config;

public enum ScalingMode {
    LINEAR,
    VANILLA
}
