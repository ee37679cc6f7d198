// Stand-in for Minecraft's registry holder: one registered value and the tags it is in.
package net.minecraft.core;

import java.util.Arrays;
import java.util.List;

import net.minecraft.tags.TagKey;

public final class Holder<T> {
    private final T value;
    private final List<TagKey<T>> tags;

    @SafeVarargs
    public Holder(T value, TagKey<T>... tags) {
        this.value = value;
        this.tags = Arrays.asList(tags);
    }

    public T value() {
        return value;
    }

    public boolean is(TagKey<T> tag) {
        return tags.contains(tag);
    }

    public boolean is(Holder<T> other) {
        return this == other;
    }
}
