// Stand-in for Minecraft's sound events (those the mod plays).
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    public static final Holder<SoundEvent> TRIDENT_RIPTIDE_1 = new Holder<>(new SoundEvent("item.trident.riptide_1"));
    public static final SoundEvent TRIDENT_RETURN = new SoundEvent("item.trident.return");
    public static final Holder<SoundEvent> TRIDENT_THUNDER = new Holder<>(new SoundEvent("item.trident.thunder"));

    private SoundEvents() {
    }
}
