// Stand-in for Minecraft's Language: the translations of the language files the game has loaded.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, String> STRINGS = new HashMap<>();

    private Language() {}

    /** Loads assets/<namespace>/lang/<code>.json from the classpath, as the game does for each mod. */
    public static void load(String namespace, String code) throws IOException {
        String path = "assets/" + namespace + "/lang/" + code + ".json";
        try (Reader in = new InputStreamReader(Language.class.getClassLoader().getResourceAsStream(path), StandardCharsets.UTF_8)) {
            STRINGS.putAll(new Gson().fromJson(in, new TypeToken<Map<String, String>>() {}));
        }
    }

    public static String getOrDefault(String key) {
        return STRINGS.getOrDefault(key, key);
    }
}
