/*
 * Choices for how enchantment effects scale with level.
 */
package com.brirenex.enchantlimits;

public enum ScalingMode {

    LINEAR,

    VANILLA
}
