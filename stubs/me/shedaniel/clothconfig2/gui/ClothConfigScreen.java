// Stand-in for Cloth Config's settings screen: its categories and entries, Save and closing.
package me.shedaniel.clothconfig2.gui;

import java.util.List;
import java.util.stream.Stream;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClothConfigScreen extends Screen {
    private final Screen parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(Screen parent, Component title, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    /** Every entry of every category, groups and the entries inside them. */
    public Stream<AbstractConfigListEntry<?>> entries() {
        return categories.stream().flatMap(c -> c.getEntries().stream()).flatMap(AbstractConfigListEntry::withChildren);
    }

    /** The Save button: each entry's value goes to its save consumer, then the saving runnable runs. */
    public void saveAll() {
        categories.forEach(c -> c.getEntries().forEach(AbstractConfigListEntry::save));
        savingRunnable.run();
    }

    @Override
    public void onClose() {
        Minecraft.getInstance().setScreen(parent);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(title.getString()).append('\n');
        for (ConfigCategory category : categories) {
            out.append("[").append(category.getCategoryKey().getString()).append("]\n");
            category.getEntries().forEach(entry -> entry.describe(out, "  "));
        }
        return out.toString();
    }
}
