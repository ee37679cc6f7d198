// Stand-in for Minecraft's translated text, looked up in the game's English language file.
package net.minecraft.network.chat.contents;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import net.minecraft.network.chat.Component;

public class TranslatableContents {
    private static final Map<String, String> LANGUAGE = new Gson().fromJson(
            new InputStreamReader(Objects.requireNonNull(TranslatableContents.class.getResourceAsStream("/assets/minecraft/lang/en_us.json")), StandardCharsets.UTF_8),
            new TypeToken<Map<String, String>>() { }.getType());

    private final String key;
    private final Object[] args;

    public TranslatableContents(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public String getKey() {
        return key;
    }

    /** A key the language lacks shows as the key itself, as in the game. */
    public String getString() {
        return String.format(LANGUAGE.getOrDefault(key, key), Arrays.stream(args)
                .map(arg -> arg instanceof Component component ? component.getString() : String.valueOf(arg)).toArray());
    }
}
