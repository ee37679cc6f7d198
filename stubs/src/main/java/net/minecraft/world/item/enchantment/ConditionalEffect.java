// Stand-in for Minecraft's conditional effect: an effect and the condition on the target it needs, if any.
package net.minecraft.world.item.enchantment;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;

public record ConditionalEffect<T>(T effect, Optional<Predicate<Entity>> requirements) {
}
