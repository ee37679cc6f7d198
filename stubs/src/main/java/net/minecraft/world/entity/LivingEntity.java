// Stand-in for Minecraft's living entity: health, equipment, gliding and the spin attack.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private int autoSpinAttackTicks;
    public float health = 20.0F;
    public boolean fallFlying;

    public LivingEntity(Level level) {
        super(level);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    @Override
    public ItemStack getWeaponItem() {
        return getMainHandItem();
    }

    public boolean isFallFlying() {
        return fallFlying;
    }

    public double getAttributeBaseValue(Holder<Attribute> attribute) {
        return attribute.value().getDefaultValue();
    }

    public void startAutoSpinAttack(int ticks, float damage, ItemStack stack) {
        // Ignores damage and stack, and the ticks never count down; Minecraft counts them down
        // each tick.
        autoSpinAttackTicks = ticks;
    }

    public boolean isAutoSpinAttack() {
        return autoSpinAttackTicks > 0;
    }

    public boolean hasInfiniteMaterials() {
        return false;
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Subtracts the full amount; Minecraft first applies invulnerability and armour.
        health -= amount;
        return true;
    }
}
