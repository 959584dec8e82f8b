// Stand-in for Cloth Config's list entry: one option of a screen, or a group of them, with its label,
// value, default and save consumer.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;

public abstract class AbstractConfigListEntry<T> {
    private final Component fieldName;
    private final T defaultValue;
    private final Consumer<T> saveConsumer;
    private final Function<String, T> parser;
    private final Function<T, String> display;
    private final List<AbstractConfigListEntry<?>> children;
    private T value;

    protected AbstractConfigListEntry(Component fieldName, T value, T defaultValue, Consumer<T> saveConsumer, Function<String, T> parser,
                                      Function<T, String> display, List<AbstractConfigListEntry<?>> children) {
        this.fieldName = fieldName;
        this.value = value;
        this.defaultValue = defaultValue;
        this.saveConsumer = saveConsumer;
        this.parser = parser;
        this.display = display;
        this.children = children;
    }

    public Component getFieldName() { return fieldName; }
    public T getValue() { return value; }
    public T getDefaultValue() { return defaultValue; }

    /** A player's change, as text: the colour typed, the option picked or the slider's place. */
    public void setValue(String text) { value = parser.apply(text); }

    /** Hands the value to the save consumer; a group saves each of its entries. */
    public void save() {
        children.forEach(AbstractConfigListEntry::save);
        if (saveConsumer != null) saveConsumer.accept(value);
    }

    /** This entry and, for a group, every entry inside it. */
    public Stream<AbstractConfigListEntry<?>> withChildren() {
        return Stream.concat(Stream.of(this), children.stream().flatMap(AbstractConfigListEntry::withChildren));
    }

    public void describe(StringBuilder out, String indent) {
        out.append(indent).append(fieldName.getString()).append(display == null ? "" : ": " + display.apply(value)).append('\n');
        children.forEach(child -> child.describe(out, indent + "  "));
    }
}
