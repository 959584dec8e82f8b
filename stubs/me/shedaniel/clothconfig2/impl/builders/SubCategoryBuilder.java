// Stand-in for Cloth Config's SubCategoryBuilder: a group of entries inside a category.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.network.chat.Component;

/**
 * Cloth Config's builder is itself a List; here only add is offered.
 */
public class SubCategoryBuilder {
    private final Component fieldName;
    private final List<AbstractConfigListEntry<?>> entries = new ArrayList<>();

    public SubCategoryBuilder(Component fieldName) { this.fieldName = fieldName; }

    public boolean add(AbstractConfigListEntry<?> entry) { return entries.add(entry); }

    public AbstractConfigListEntry<Void> build() {
        return new AbstractConfigListEntry<>(fieldName, null, null, null, null, null, List.copyOf(entries)) {};
    }
}
