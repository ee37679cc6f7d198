package com.brirenex.enchantlimits;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Which items a vanilla enchantment applies to, plus the runtime behavior of several vanilla
 * enchantments when they sit on items they would not normally affect.
 *
 * <p>Only vanilla enchantments (resolved via their translation key's {@code minecraft} namespace)
 * are recognized; any other enchantment is never considered allowed on anything.
 */
public final class EnchantmentApplicability {
   /**
    * Vanilla translation keys start with this prefix. The rest of the key is the id matched in
    * allows and vanillaEnchantLevel.
    */
   private static final String VANILLA_PREFIX = "enchantment.minecraft.";

   private EnchantmentApplicability() {
   }

   /**
    * Whether {@code enchantment} applies to {@code stack} under the rules of this class.
    * Empty stacks and non-vanilla enchantments are never allowed.
    */
   public static boolean allows(Enchantment enchantment, ItemStack stack) {
      // Empty stacks are rejected before any tag lookup, so an empty stack is never allowed
      // anything.
      if (stack.isEmpty()) {
         return false;
      }

      String id = vanillaId(enchantment);
      if (id == null) {
         return false;
      }

      // Item categories, derived from the vanilla enchantable tags.
      boolean mace = stack.is(ItemTags.MACE_ENCHANTABLE);
      boolean trident = stack.is(ItemTags.TRIDENT_ENCHANTABLE);
      boolean bow = stack.is(ItemTags.BOW_ENCHANTABLE);
      boolean crossbow = stack.is(ItemTags.CROSSBOW_ENCHANTABLE);
      boolean mining = stack.is(ItemTags.MINING_ENCHANTABLE);
      // An item in either tag counts as armor.
      boolean armor = stack.is(ItemTags.ARMOR_ENCHANTABLE) || stack.is(ItemTags.EQUIPPABLE_ENCHANTABLE);
      boolean fishingRod = stack.is(ItemTags.FISHING_ENCHANTABLE);
      // Damageable items outside the durability tag still count, so they can take Unbreaking and
      // Mending.
      boolean durable = stack.is(ItemTags.DURABILITY_ENCHANTABLE) || stack.isDamageableItem();

      // Mining tools count as melee weapons, so melee-only enchantments such as Sharpness are
      // allowed on them.
      boolean meleeDamaging = mace || trident || mining || stack.is(ItemTags.SHARP_WEAPON_ENCHANTABLE);
      boolean ranged = bow || crossbow;
      boolean meleeOrRanged = meleeDamaging || ranged;

      // Ids are compared exactly, case included. An id missing from every case falls to default
      // and is rejected everywhere.
      return switch (id) {
         // Melee-only.
         case "sharpness", "cleaving", "sweeping_edge", "sweeping" -> meleeDamaging;
         case "knockback", "looting" -> meleeDamaging;

         // Any weapon, melee or ranged.
         case "fire_aspect", "smite", "bane_of_arthropods" -> meleeOrRanged;
         case "flame", "power", "punch" -> meleeOrRanged;

         // Ranged, plus Elytra for Infinity.
         case "infinity" -> ranged || stack.is(Items.ELYTRA);
         case "multishot", "quick_charge", "piercing" -> ranged;

         case "impaling", "channeling" -> meleeOrRanged;
         case "riptide" -> ranged || trident;
         case "loyalty" -> ranged || trident;

         case "density", "breach", "wind_burst", "lunge" -> meleeDamaging;

         // Armor.
         case "protection", "fire_protection", "blast_protection", "projectile_protection",
              "thorns", "respiration", "aqua_affinity", "depth_strider", "frost_walker", "soul_speed",
              "swift_sneak", "feather_falling" -> armor;

         // Mining tools.
         case "efficiency", "silk_touch", "fortune" -> mining;
         case "lure", "luck_of_the_sea" -> fishingRod;

         // Anything with durability.
         case "unbreaking", "mending" -> durable;

         // Any other vanilla id is not allowed anywhere.
         default -> false;
      };
   }

   /** Whether the player wears an Elytra carrying Infinity. */
   public static boolean hasInfiniteFireworkGlide(Player player) {
      ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
      return chest.is(Items.ELYTRA) && vanillaEnchantLevel(chest, "infinity") > 0;
   }

   /** The raw level of the enchantment with the given vanilla id on the stack, or 0 if absent. */
   public static int vanillaEnchantLevel(ItemStack stack, String vanillaId) {
      ItemEnchantments enchantments = stack.getEnchantments();

      // The first holder whose vanilla id matches wins. Its level is returned as stored, with no
      // clamping.
      for (Holder<Enchantment> holder : enchantments.keySet()) {
         if (vanillaId.equals(vanillaId(holder.value()))) {
            return enchantments.getLevel(holder);
         }
      }

      return 0;
   }

   /**
    * Scales a draw tick count by the Quick Charge level on {@code bow}; returns it unchanged when
    * Quick Charge is absent.
    */
   public static int quickChargeAdjustedDraw(int ticksHeld, ItemStack bow) {
      int level = vanillaEnchantLevel(bow, "quick_charge");
      if (level <= 0) {
         return ticksHeld;
      }

      // Worked values: level 1 gives 1.25/1.0 = 1.25, so 20 ticks become 25. Level 2 gives
      // 1.25/0.75, so 20 ticks become 33. From level 5 up the divisor would be zero or negative;
      // the 0.05 floor caps the multiplier at 25.
      float multiplier = 1.25f / Math.max(0.05f, 1.25f - 0.25f * level);
      // The result is rounded down, and it is never below ticksHeld for a positive level.
      return Mth.floor(ticksHeld * multiplier);
   }

   /**
    * Density's fall-based damage bonus for a hit by {@code weapon} on {@code entity}. Returns
    * {@code -1.0F} when the weapon has no Density, the direct attacker is not a living entity, has
    * fallen no more than 1.5 blocks, or is gliding.
    */
   public static float densityBonus(ServerLevel level, ItemStack weapon, Entity entity, DamageSource source) {
      if (weapon == null || weapon.isEmpty() || vanillaEnchantLevel(weapon, "density") <= 0) {
         return -1.0F;
      }

      // Only a living direct attacker qualifies. A projectile hit has the projectile as its direct
      // entity, so it always gets -1.
      if (!(source.getDirectEntity() instanceof LivingEntity attacker) || attacker.fallDistance <= 1.5D || attacker.isFallFlying()) {
         return -1.0F;
      }

      // With a base of 0 this yields just the weapon's fall-based bonus, which is then scaled by
      // the distance fallen. For example, 0.5 over 4 blocks gives 2.0.
      float density = EnchantmentHelper.modifyFallBasedDamage(level, weapon, entity, source, 0.0F);
      return (float) (density * attacker.fallDistance);
   }

   /**
    * Riptide's dash: launches the player along their look direction and starts a spin attack,
    * when the item has Riptide strength and the player is in water or rain.
    */
   public static void tryRiptideDash(Level level, Player player, ItemStack useItem) {
      float strength = EnchantmentHelper.getTridentSpinAttackStrength(useItem, player);
      if (strength <= 0.0F || !player.isInWaterOrRain()) {
         return;
      }

      float yRot = player.getYRot();
      float xRot = player.getXRot();
      // Look direction from yaw and pitch in degrees. Yaw 0 with pitch 0 gives (0, 0, 1).
      float dx = -Mth.sin(yRot * (float) (Math.PI / 180)) * Mth.cos(xRot * (float) (Math.PI / 180));
      float dy = -Mth.sin(xRot * (float) (Math.PI / 180));
      float dz = Mth.cos(yRot * (float) (Math.PI / 180)) * Mth.cos(xRot * (float) (Math.PI / 180));
      // The length guard keeps the divisions below from dividing by zero.
      float length = Mth.sqrt(dx * dx + dy * dy + dz * dz);
      if (length <= 0.0F) {
         return;
      }

      // The push is the unit look direction scaled by the Riptide strength.
      player.push(dx * strength / length, dy * strength / length, dz * strength / length);
      player.startAutoSpinAttack(20, 8.0F, useItem);
      if (player.onGround()) {
         // A grounded player is first lifted about 1.2 blocks.
         player.move(MoverType.SELF, new Vec3(0.0D, 1.1999999F, 0.0D));
      }

      level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.TRIDENT_RIPTIDE_1.value(), SoundSource.PLAYERS, 1.0F, 1.0F);
   }

   /**
    * Loyalty's pull-back for non-trident projectiles fired from a weapon with Loyalty. Returns
    * {@code 0} for a {@link ThrownTrident}, and when nothing should happen this tick; {@code 1}
    * when the projectile was pulled toward its owner; {@code -1} when a returning projectile can
    * no longer return (no Loyalty, or owner missing, dead or spectating). Pulling only starts once
    * the projectile is {@code atRest} or already returning.
    */
   public static int loyaltyReturnTick(AbstractArrow projectile, boolean atRest) {
      // Thrown tridents always return 0, leaving them to their own Loyalty handling.
      if (projectile instanceof ThrownTrident) {
         return 0;
      }

      // The returning state is read from the no-physics flag. This method never sets that flag.
      boolean returning = projectile.isNoPhysics();
      ItemStack weapon = projectile.getWeaponItem();
      int loyalty = weapon == null ? 0 : vanillaEnchantLevel(weapon, "loyalty");
      if (loyalty <= 0) {
         // Without Loyalty, only a projectile that is already returning reports -1.
         return returning ? -1 : 0;
      }

      if (!atRest && !returning) {
         return 0;
      }

      Entity owner = projectile.getOwner();
      if (owner == null || !owner.isAlive() || owner instanceof ServerPlayer serverPlayer && serverPlayer.isSpectator()) {
         return returning ? -1 : 0;
      }

      if (!returning) {
         // The return sound plays only on the first pull, while the projectile is not yet marked
         // returning.
         projectile.playSound(SoundEvents.TRIDENT_RETURN, 10.0F, 1.0F);
      }

      Vec3 toOwner = owner.getEyePosition().subtract(projectile.position());
      // The vertical position is nudged by 1.5% of the height gap per Loyalty level. At Loyalty 3
      // with the owner 10 blocks higher, that is 0.45 blocks.
      projectile.setPosRaw(projectile.getX(), projectile.getY() + toOwner.y * 0.015D * loyalty, projectile.getZ());

      // Velocity keeps 95% and gains 0.05 per level toward the owner's eyes, so Loyalty 3 adds
      // 0.15 per tick.
      projectile.setDeltaMovement(projectile.getDeltaMovement().scale(0.95D).add(toOwner.normalize().scale(0.05D * loyalty)));
      return 1;
   }

   /**
    * Channeling's lightning strike on hit: requires Channeling on the weapon, a thunderstorm, and
    * a victim that can see the sky. Hits whose direct entity is a {@link ThrownTrident} are skipped.
    */
   public static void tryChannelingStrike(ServerLevel level, DamageSource source, Entity entity, ItemStack weapon) {
      if (weapon == null || weapon.isEmpty() || vanillaEnchantLevel(weapon, "channeling") <= 0) {
         return;
      }

      // Thrown tridents are left to their own Channeling handling.
      if (source.getDirectEntity() instanceof ThrownTrident) {
         return;
      }

      // The sky check uses the victim's block position, not the attacker's.
      if (!level.isThundering() || !level.canSeeSky(entity.blockPosition())) {
         return;
      }

      LightningBolt lightning = EntityTypes.LIGHTNING_BOLT.create(level, EntitySpawnReason.TRIGGERED);
      // Entity creation can return null, in which case no strike happens.
      if (lightning == null) {
         return;
      }

      // The bolt lands at the bottom centre of the victim's block.
      lightning.snapTo(Vec3.atBottomCenterOf(entity.blockPosition()));
      // The cause is the source's attacker and is set only when that attacker is a server player.
      if (source.getEntity() instanceof ServerPlayer serverPlayer) {
         lightning.setCause(serverPlayer);
      }

      level.addFreshEntity(lightning);
      level.playSound(null, entity.getX(), entity.getY(), entity.getZ(), SoundEvents.TRIDENT_THUNDER.value(), SoundSource.PLAYERS, 5.0F, 1.0F);
   }

   /**
    * Flame on a non-arrow hit: ignites the victim for {@code 4 * level} seconds.
    */
   public static void tryFlameMeleeIgnite(DamageSource source, Entity entity, ItemStack weapon) {
      // Arrow hits are left out; only other hits are handled here.
      if (weapon == null || weapon.isEmpty() || source.getDirectEntity() instanceof AbstractArrow) {
         return;
      }

      int level = vanillaEnchantLevel(weapon, "flame");
      if (level > 0) {
         // Level 2 ignites for 8 seconds.
         entity.igniteForSeconds(4.0F * level);
      }
   }

   /**
    * Power's damage bonus on a non-arrow hit: {@code 0.5 * level}, or {@code -1.0F} when there is
    * no Power or the hit came from an arrow.
    */
   public static float powerMeleeDamageBonus(ItemStack weapon, DamageSource source) {
      if (weapon == null || weapon.isEmpty() || source.getDirectEntity() instanceof AbstractArrow) {
         return -1.0F;
      }

      int level = vanillaEnchantLevel(weapon, "power");
      if (level <= 0) {
         return -1.0F;
      }

      // This equals 0.5 * level, so level 3 gives 1.5.
      return 0.5F + (level - 1) * 0.5F;
   }

   /**
    * Sets a projectile on fire for 5 seconds when the launching weapon carries Fire Aspect.
    */
   public static void tryIgniteProjectileFromFireAspect(Entity projectile, ItemStack weapon) {
      if (weapon == null || weapon.isEmpty() || vanillaEnchantLevel(weapon, "fire_aspect") <= 0) {
         return;
      }

      // The burn lasts 5 seconds whatever the Fire Aspect level.
      projectile.igniteForSeconds(5.0F);
   }

   /** Returns the vanilla id ({@code sharpness}, {@code looting}, …) or {@code null} for non-vanilla enchantments. */
   private static String vanillaId(Enchantment enchantment) {
      // A description that is not a translation has no key, so the enchantment counts as
      // non-vanilla.
      if (!(enchantment.description().getContents() instanceof TranslatableContents contents)) {
         return null;
      }

      String key = contents.getKey();
      if (key == null || !key.startsWith(VANILLA_PREFIX)) {
         return null;
      }

      // "enchantment.minecraft.sharpness" becomes "sharpness".
      return key.substring(VANILLA_PREFIX.length());
   }
}
