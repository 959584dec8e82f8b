// Stand-in for Cloth Config's ConfigEntryBuilder: starts each kind of option the screen has.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    public FieldBuilder<Boolean> startBooleanToggle(Component fieldName, boolean value) {
        return new FieldBuilder<>(fieldName, value, Boolean::valueOf, String::valueOf);
    }

    public <T extends Enum<T>> FieldBuilder<T> startEnumSelector(Component fieldName, Class<T> type, T value) {
        return new FieldBuilder<>(fieldName, value, text -> Enum.valueOf(type, text), Enum::name);
    }

    /** The slider stops at its ends, so a value past them is held at min or max. */
    public FieldBuilder<Long> startLongSlider(Component fieldName, long value, long min, long max) {
        return new FieldBuilder<>(fieldName, value, text -> Math.max(min, Math.min(max, Long.parseLong(text))), String::valueOf);
    }

    /** Takes 0xRRGGBB or #RRGGBB; only the colour's 24 bits are kept. */
    public FieldBuilder<Integer> startColorField(Component fieldName, int value) {
        return new FieldBuilder<>(fieldName, value, text -> Integer.decode(text) & 0xFFFFFF, v -> String.format("#%06X", v));
    }

    public SubCategoryBuilder startSubCategory(Component fieldName) {
        return new SubCategoryBuilder(fieldName);
    }
}
