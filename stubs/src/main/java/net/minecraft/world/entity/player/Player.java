// Stand-in for Minecraft's player: creative materials and the melee attack.
package net.minecraft.world.entity.player;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    /** The creative ability that makes building free. */
    public boolean instabuild;

    public Player(Level level) {
        super(level);
        eyeHeight = 1.62F;
    }

    @Override
    public boolean hasInfiniteMaterials() {
        return instabuild;
    }

    /**
     * A melee hit: base damage plus the weapon's, changed by its enchantments and bonus, dealt to the
     * target; then the weapon's post-attack effects.
     */
    public void attack(Entity target) {
        if (!(level() instanceof ServerLevel level)) {
            return;
        }
        ItemStack weapon = getWeaponItem();
        DamageSource source = new DamageSource(this, this);
        float damage = (float) getAttributeBaseValue(Attributes.ATTACK_DAMAGE);
        for (ItemAttributeModifiers.Entry entry : weapon.getItem().attributeModifiers().modifiers()) {
            damage += (float) entry.modifier().amount();
        }
        damage = EnchantmentHelper.modifyDamage(level, weapon, target, source, damage);
        damage += weapon.getItem().getAttackDamageBonus(target, damage, source);
        if (target instanceof LivingEntity living) {
            living.hurtServer(level, source, damage);
        }
        EnchantmentHelper.doPostAttackEffectsWithItemSource(level, target, source, weapon);
    }
}
