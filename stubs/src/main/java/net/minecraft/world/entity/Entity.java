// Stand-in for Minecraft's entity: position, motion, rotation, fire and falling, in a level.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean alive = true;
    private int remainingFireTicks;
    protected float eyeHeight;
    protected boolean noPhysics;
    public float yRot;
    public float xRot;
    public double fallDistance;
    public boolean onGround;
    public boolean inWater;
    public boolean undead;

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        setPosRaw(x, y, z);
    }

    public void setPosRaw(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void snapTo(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void push(double x, double y, double z) {
        setDeltaMovement(deltaMovement.add(new Vec3(x, y, z)));
    }

    /**
     * Adds the movement straight to the position, ignoring the mover type and blocks; Minecraft's
     * move resolves collisions first.
     */
    public void move(MoverType type, Vec3 movement) {
        setPos(x + movement.x, y + movement.y, z + movement.z);
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public Vec3 getEyePosition() {
        return new Vec3(x, y + eyeHeight, z);
    }

    /** The unit vector the entity faces; yaw 0 and pitch 0 face +z. */
    public Vec3 getLookAngle() {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public boolean onGround() {
        return onGround;
    }

    public boolean isAlive() {
        return alive;
    }

    public void discard() {
        alive = false;
    }

    public boolean isInWaterOrRain() {
        return inWater || level.isRaining() && level.canSeeSky(blockPosition());
    }

    public void igniteForSeconds(float seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, (int) Math.floor(seconds * 20.0F));
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    /**
     * Plays nothing here; Minecraft plays the sound in the level.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
    }

    public ItemStack getWeaponItem() {
        return null;
    }

    /**
     * Empty here, so fire ticks never count down; Minecraft's tick counts them down.
     */
    public void tick() {
    }
}
