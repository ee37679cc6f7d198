/*
 * Checks the weapon effects that loose applicability adds, usually once with the default loose
 * setting and again after switching to vanilla. These are Loyalty arrows returning, Fire Aspect,
 * Quick Charge and Riptide on a bow, and Density, Channeling, Flame and Power on a sword. It also
 * covers an Infinity Elytra sparing fireworks. Shots go through BowItem.releaseUsing and hits
 * through Player.attack.
 */
package com.brirenex.enchantlimits;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.FireworkRocketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class WeaponsTest extends ModTest {
    final LivingEntity victim = new LivingEntity(level);

    void looseOff() {
        run("enchantlimits applicability vanilla");
    }

    /** The arrow a bow with the enchantment shoots after being drawn for the given ticks. */
    AbstractArrow shoot(Holder<Enchantment> enchantment, int level, int ticksDrawn) {
        ItemStack bow = enchanted(Items.BOW, enchantment, level);
        ((BowItem) Items.BOW).releaseUsing(bow, this.level, player, 72000 - ticksDrawn);
        // The newest entity in the level is taken as the arrow just shot.
        return (AbstractArrow) this.level.getEntities().get(this.level.getEntities().size() - 1);
    }

    /** Health the victim loses to the player's melee hit with a sword carrying the enchantment. */
    float meleeHit(Holder<Enchantment> enchantment, int level) {
        player.setItemSlot(EquipmentSlot.MAINHAND, enchanted(Items.DIAMOND_SWORD, enchantment, level));
        // Damage is the victim's health lost. Anything above the diamond sword's 7 comes from the
        // enchantment.
        float before = victim.health;
        player.attack(victim);
        return before - victim.health;
    }

    @Test
    void loyaltyArrowReturnsTenTicksAfterLanding() {
        // A stone wall five high at z = 4 stops an arrow moving one block per tick along z.
        for (int y = 63; y <= 67; y++) {
            level.setBlock(new BlockPos(0, y, 4), Blocks.STONE);
        }
        player.setPos(0.5D, 64.0D, 0.5D);
        AbstractArrow arrow = new Arrow(level, player, enchanted(Items.BOW, Enchantments.LOYALTY, 3));
        arrow.setDeltaMovement(new Vec3(0.0D, 0.0D, 1.0D));
        for (int tick = 0; tick < 14; tick++) {
            arrow.tick();
        }
        // After 14 ticks the arrow has not begun returning. Twenty more ticks must switch it to
        // no-physics return and bring it over a block closer to the player's eyes.
        assertFalse(arrow.isNoPhysics());
        double landed = arrow.position().subtract(player.getEyePosition()).length();
        for (int tick = 0; tick < 20; tick++) {
            arrow.tick();
        }
        assertTrue(arrow.isNoPhysics());
        assertTrue(arrow.position().subtract(player.getEyePosition()).length() < landed - 1.0D);
        player.discard();
        // Once the owner is discarded, the next tick ends the return and physics comes back.
        arrow.tick();
        assertFalse(arrow.isNoPhysics());
    }

    @Test
    void fireAspectBowIgnitesItsArrows() {
        assertEquals(100, shoot(Enchantments.FIRE_ASPECT, 1, 20).getRemainingFireTicks());
        looseOff();
        assertEquals(0, shoot(Enchantments.FIRE_ASPECT, 1, 20).getRemainingFireTicks());
    }

    @Test
    void densitySwordAddsFallDamageUnlessGliding() {
        player.fallDistance = 4.0D;
        // Density II adds 0.5 x 2 = 1 per fallen block, so a 4-block fall gives 7 + 4. Gliding
        // drops the bonus.
        assertEquals(7.0F + 4.0F, meleeHit(Enchantments.DENSITY, 2));
        player.fallFlying = true;
        assertEquals(7.0F, meleeHit(Enchantments.DENSITY, 2));
        player.fallFlying = false;
        looseOff();
        assertEquals(7.0F, meleeHit(Enchantments.DENSITY, 2));
    }

    @Test
    void quickChargeShortensTheBowsDraw() {
        double plain = shoot(Enchantments.POWER, 1, 10).getDeltaMovement().length();
        double quick = shoot(Enchantments.QUICK_CHARGE, 2, 10).getDeltaMovement().length();
        // Quick Charge II turns a 10-tick draw into the power of 16 ticks, and arrow speed is that
        // power times 3.
        assertEquals(BowItem.getPowerForTime(16) * 3.0F, quick, 1.0E-4D);
        assertTrue(quick > plain);
        looseOff();
        assertEquals(plain, shoot(Enchantments.QUICK_CHARGE, 2, 10).getDeltaMovement().length(), 1.0E-6D);
    }

    @Test
    void riptideBowLaunchesAPlayerInWater() {
        shoot(Enchantments.RIPTIDE, 3, 20);
        assertEquals(Vec3.ZERO, player.getDeltaMovement());
        player.inWater = true;
        shoot(Enchantments.RIPTIDE, 3, 20);
        // In water, Riptide III moves the player 3.0 along z and starts the spin attack. Movement
        // is then reset so the vanilla shot can be compared with zero.
        assertEquals(3.0D, player.getDeltaMovement().z, 1.0E-4D);
        assertTrue(player.isAutoSpinAttack());
        player.setDeltaMovement(Vec3.ZERO);
        looseOff();
        shoot(Enchantments.RIPTIDE, 3, 20);
        assertEquals(Vec3.ZERO, player.getDeltaMovement());
    }

    @Test
    void infinityElytraKeepsGlidingFireworks() {
        ItemStack fireworks = new ItemStack(Items.FIREWORK_ROCKET);
        fireworks.setCount(2);
        player.setItemSlot(EquipmentSlot.MAINHAND, fireworks);
        player.setItemSlot(EquipmentSlot.CHEST, enchanted(Items.ELYTRA, Enchantments.INFINITY, 1));
        player.fallFlying = true;
        ((FireworkRocketItem) Items.FIREWORK_ROCKET).use(level, player, InteractionHand.MAIN_HAND);
        // An Infinity Elytra keeps both rockets while gliding. Under vanilla applicability one is
        // used.
        assertEquals(2, fireworks.getCount());
        looseOff();
        ((FireworkRocketItem) Items.FIREWORK_ROCKET).use(level, player, InteractionHand.MAIN_HAND);
        assertEquals(1, fireworks.getCount());
    }

    @Test
    void channelingSwordCallsLightningOnAVictimUnderOpenSkyInAStorm() {
        level.raining = true;
        level.thundering = true;
        victim.setPos(3.2D, 64.0D, 7.9D);
        meleeHit(Enchantments.CHANNELING, 1);
        LightningBolt bolt = (LightningBolt) level.getEntities().get(0);
        // A victim at (3.2, 64, 7.9) gets the bolt at its block's centre, x 3.5 and z 7.5, with
        // the player as cause.
        assertEquals(3.5D, bolt.getX());
        assertEquals(7.5D, bolt.getZ());
        assertEquals(player, bolt.getCause());

        // Stone above the victim blocks the sky, and vanilla applicability stops the third hit.
        // Only the first bolt remains.
        level.setBlock(new BlockPos(3, 70, 7), Blocks.STONE);
        meleeHit(Enchantments.CHANNELING, 1);
        level.setBlock(new BlockPos(3, 70, 7), Blocks.AIR);
        looseOff();
        meleeHit(Enchantments.CHANNELING, 1);
        assertEquals(1, level.getEntities().size());
    }

    @Test
    void flameSwordSetsTheVictimOnFire() {
        meleeHit(Enchantments.FLAME, 2);
        // Flame II leaves 160 fire ticks. A new victim makes the vanilla check start from zero.
        assertEquals(160, victim.getRemainingFireTicks());
        LivingEntity other = new LivingEntity(level);
        looseOff();
        player.attack(other);
        assertEquals(0, other.getRemainingFireTicks());
    }

    @Test
    void powerSwordAddsHalfADamagePerLevelButNotToArrows() {
        // Power III adds 0.5 x 3 = 1.5 to a melee hit. A damage source carrying an arrow keeps the
        // bow's 5 unchanged.
        assertEquals(7.0F + 1.5F, meleeHit(Enchantments.POWER, 3));
        ItemStack bow = enchanted(Items.BOW, Enchantments.POWER, 3);
        Entity arrow = new Arrow(level, player, bow);
        assertEquals(5.0F, EnchantmentHelper.modifyDamage(level, bow, victim, new DamageSource(arrow, player), 5.0F));
        looseOff();
        assertEquals(7.0F, meleeHit(Enchantments.POWER, 3));
    }
}
