// Stand-in for Minecraft's attributes (attack damage).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

/**
 * Minecraft defines many more attributes.
 */
public final class Attributes {
    public static final Holder<Attribute> ATTACK_DAMAGE = new Holder<>(new Attribute("attribute.name.attack_damage", 1.0D));

    private Attributes() {
    }
}
