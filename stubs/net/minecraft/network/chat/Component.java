// Stand-in for Minecraft's Component: a translatable text, shown through the loaded language files.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public record Component(String key) {
    public static Component translatable(String key) { return new Component(key); }

    /** The translation of the key, or the key itself where no loaded language file has one. */
    public String getString() { return Language.getOrDefault(key); }
}
