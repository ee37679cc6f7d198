// Stand-in for Minecraft's chat component: literal or translated text with a style and appended parts.
package net.minecraft.network.chat;

public interface Component {
    /** A {@link net.minecraft.network.chat.contents.TranslatableContents}, or the literal text. */
    Object getContents();

    Style getStyle();

    /** The text as the game's English language shows it. */
    String getString();

    MutableComponent copy();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(new net.minecraft.network.chat.contents.TranslatableContents(key, args));
    }
}
