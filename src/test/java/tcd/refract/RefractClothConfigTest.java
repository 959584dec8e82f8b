/*
 * Opens the settings screen as Mod Menu would, over a config loaded with no file, and checks it
 * against RefractConfig: labels have English text, defaults match a new instance's fields, and
 * saving reaches both the live config and the file before the parent screen returns. Each test
 * reloads the mod first, so it starts without config/refract.json.
 */
package tcd.refract;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Stream;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RefractClothConfigTest {
    private final Screen modMenu = new Screen(Component.translatable("modmenu.title")) {};
    private ClothConfigScreen screen;

    @BeforeEach
    void openFromModMenu() throws Exception {
        RefractTest.loadMod(null);
        Language.load("refract", "en_us");
        screen = (ClothConfigScreen) ((ModMenuApi) RefractTest.entrypoint("modmenu")).getModConfigScreenFactory().create(modMenu);
    }

    @Test
    void everyEntryDefaultsToAFreshConfigAndHasAnEnglishLabel() throws Exception {
        for (AbstractConfigListEntry<?> entry : screen.entries().toList()) {
            String key = entry.getFieldName().key();
            // A label whose text is still its key has no English translation.
            assertNotEquals(key, entry.getFieldName().getString());
            Object field = new RefractConfig();
            // Walks the key's dotted path as public fields, e.g. option.handShader.opacity reads
            // handShader of a new RefractConfig, then its opacity; an unknown name throws
            // NoSuchFieldException.
            for (String name : key.substring("config.refract.option.".length()).split("\\.")) field = field.getClass().getField(name).get(field);
            // Entries with a null value skip the default comparison.
            if (entry.getValue() != null) assertEquals(field, entry.getDefaultValue(), key);
        }
        // Each EffectMode and FireColorMode constant needs its own translated name.
        Stream.concat(Arrays.stream(RefractConfig.EffectMode.values()).map(m -> "option.mode." + m),
                        Arrays.stream(RefractConfig.FireColorMode.values()).map(m -> "option.glass.fire.colorMode." + m))
                .forEach(key -> assertNotEquals("config.refract." + key, Component.translatable("config.refract." + key).getString()));
        // No raw key may show anywhere in the screen's text; the failure message prints that text.
        assertEquals(-1, screen.toString().indexOf("config.refract."), screen.toString());
    }

    @Test
    void saveWritesTheEditsIntoTheLiveConfigAndFileAndCloseReturnsToTheParent() throws Exception {
        edit("config.refract.option.mode", "FIRE");
        edit("config.refract.option.handShader.opacity", "80");
        screen.saveAll();
        screen.onClose();

        assertEquals(RefractConfig.EffectMode.FIRE, RefractConfig.get().mode);
        assertEquals(80, RefractConfig.get().handShader.opacity);
        JsonObject file = JsonParser.parseString(Files.readString(RefractTest.FILE)).getAsJsonObject();
        assertEquals("FIRE", file.get("mode").getAsString());
        assertEquals(80, file.getAsJsonObject("handShader").get("opacity").getAsInt());
        // onClose must hand back the exact parent given to the factory.
        assertSame(modMenu, Minecraft.getInstance().screen);
    }

    private void edit(String key, String value) {
        // orElseThrow fails the test when no entry carries the key.
        screen.entries().filter(e -> e.getFieldName().key().equals(key)).findFirst().orElseThrow().setValue(value);
    }
}
