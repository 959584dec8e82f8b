// Stand-in for Cloth Config's option builders (toggle, enum selector, slider, colour field).
package me.shedaniel.clothconfig2.impl.builders;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.network.chat.Component;

public class FieldBuilder<T> {
    private final Component fieldName;
    private final T value;
    private final Function<String, T> parser;
    private Function<T, String> display;
    private T defaultValue;
    private Consumer<T> saveConsumer;

    public FieldBuilder(Component fieldName, T value, Function<String, T> parser, Function<T, String> display) {
        this.fieldName = fieldName;
        this.value = value;
        this.parser = parser;
        this.display = display;
    }

    public FieldBuilder<T> setDefaultValue(T defaultValue) { this.defaultValue = defaultValue; return this; }
    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) { this.saveConsumer = saveConsumer; return this; }

    /**
     * Offered on every field here, while Cloth Config has it only on enum selectors.
     */
    public FieldBuilder<T> setEnumNameProvider(Function<T, Component> nameProvider) {
        this.display = v -> nameProvider.apply(v).getString();
        return this;
    }

    public AbstractConfigListEntry<T> build() {
        return new AbstractConfigListEntry<>(fieldName, value, defaultValue, saveConsumer, parser, display, List.of()) {};
    }
}
