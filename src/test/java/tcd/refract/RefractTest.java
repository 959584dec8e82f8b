/*
 * Loads the mod as the game would: the first class listed under an entrypoint key in
 * fabric.mod.json is built with its no-argument constructor, after loadMod has replaced
 * config/refract.json with the given text or deleted it. The tests cover the file written on a
 * first load, a partial file, and the scaled getters and shader indices.
 */
package tcd.refract;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;

import org.junit.jupiter.api.Test;

import tcd.refract.RefractConfig.EffectMode;
import tcd.refract.util.RefractTime;

public class RefractTest {
    /**
     * Relative, so it resolves against the test run's working directory.
     */
    public static final Path FILE = Path.of("config", "refract.json");

    public static JsonObject json(String resource) {
        return JsonParser.parseReader(new InputStreamReader(RefractTest.class.getResourceAsStream(resource))).getAsJsonObject();
    }

    /** Creates the entrypoint that fabric.mod.json names, as Fabric Loader does. */
    public static Object entrypoint(String name) throws Exception {
        String type = json("/fabric.mod.json").getAsJsonObject("entrypoints").getAsJsonArray(name).get(0).getAsString();
        return Class.forName(type).getDeclaredConstructor().newInstance();
    }

    /** Loads the mod with the given config file, or with none. */
    public static void loadMod(String file) throws Exception {
        // Deleting first makes null the first-run case, with no file on disk.
        Files.deleteIfExists(FILE);
        if (file != null) Files.writeString(FILE, file);
        ((ClientModInitializer) entrypoint("client")).onInitializeClient();
    }

    @Test
    void loadingWritesTheDefaultsAndReadsAnEditedFile() throws Exception {
        loadMod(null);
        // The written file must equal Gson's tree of a new RefractConfig, so the defaults on disk
        // are a new instance's fields.
        assertEquals(new Gson().toJsonTree(new RefractConfig()), JsonParser.parseString(Files.readString(FILE)));

        loadMod("{\"mode\": \"FIRE\", \"handShader\": {\"opacity\": 80}}");
        assertEquals(EffectMode.FIRE, RefractConfig.get().mode);
        // 80 in the file comes back as 0.8, while the blur radius the file leaves out keeps its
        // default of 12.
        assertEquals(0.8f, RefractConfig.get().getHandOpacity(), 1e-6f);
        assertEquals(12.0f, RefractConfig.get().getHandBlurRadius());
    }

    @Test
    void settingsAreScaledAndModesGiveTheirShaderIndex() {
        RefractConfig cfg = new RefractConfig();
        assertEquals(2.5f, cfg.getBlurRadius());
        assertEquals(0.01f, cfg.getHandThreshold(), 1e-7f);
        assertEquals(1.18f, cfg.getFireIntensity(), 1e-6f);
        assertEquals(8.0f, cfg.getIceReach());
        assertEquals(3, cfg.getBlurIterations());

        // One entry per mode by ordinal: three modes have no shader (-1) and the rest take 0 and 2
        // to 8.
        int[] indices = {-1, 0, -1, 2, 3, 4, 5, 6, -1, 7, 8};
        for (EffectMode mode : EffectMode.values()) assertEquals(indices[mode.ordinal()], mode.shaderModeIndex(), mode.name());
        assertEquals("refract:x", Refract.id("x").toString());
        float seconds = RefractTime.seconds();
        assertTrue(seconds >= 0 && seconds < 100, "seconds " + seconds);
    }
}
