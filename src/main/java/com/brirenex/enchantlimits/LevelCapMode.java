/*
 * Choices for how the enchantment level cap is applied.
 */
package com.brirenex.enchantlimits;

public enum LevelCapMode {
    UNLIMITED,

    CUSTOM
}
