/*
 * Setter through which anvil result hooks toggle a per-player cost-cap bypass flag.
 */
package com.brirenex.enchantlimits.api;

public interface IEnchantLimitsPlayer {
    void enchantlimits$setBypassCostCap(boolean bypassCostCap);
}
