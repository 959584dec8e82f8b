// Plays the game's part, and no more, so that Refract runs here: Fabric Loader starts the mod, Mod Menu
// opens its settings screen and applies the edits given as key=value, and the frame loop draws the hand.

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.InputStreamReader;
import java.nio.FloatBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;

import tcd.refract.RefractConfig;
import tcd.refract.render.HandRenderHook;

public class RefractExample {
    /**
     * Needs fabric.mod.json on the classpath with client and modmenu entrypoints; each argument
     * must be key=value, its key as written after config.refract., e.g. option.mode=FIRE.
     */
    public static void main(String[] args) throws Exception {
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(RefractExample.class.getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints");

        ((ClientModInitializer) create(entrypoints, "client")).onInitializeClient();
        RefractConfig cfg = RefractConfig.get();
        System.out.printf("Loaded: mode %s, blur radius %.1f, hand opacity %.2f%n%n", cfg.mode, cfg.getBlurRadius(), cfg.getHandOpacity());

        Language.load("refract", "en_us");
        // An empty anonymous Screen plays Mod Menu's own screen; closing the settings must return
        // to this very instance, which is checked after saving.
        Screen modMenu = new Screen(Component.translatable("modmenu.title")) {};
        // Built as Mod Menu builds it: from the modmenu entrypoint's factory, given the screen to
        // return to.
        ClothConfigScreen screen = (ClothConfigScreen) ((ModMenuApi) create(entrypoints, "modmenu")).getModConfigScreenFactory().create(modMenu);
        Minecraft.getInstance().setScreen(screen);
        System.out.println(screen);
        for (String edit : args) {
            // Limit 2 keeps any later = in the value, so a=b=c sets a to b=c.
            String[] keyValue = edit.split("=", 2);
            // An argument whose key matches no entry stops the run with IllegalArgumentException
            // before anything is saved.
            screen.entries().filter(e -> e.getFieldName().key().equals("config.refract." + keyValue[0])).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("No setting " + keyValue[0])).setValue(keyValue[1]);
        }
        // Saving writes the edited entries into the live config and config/refract.json; onClose
        // then returns to the parent, which the next print checks.
        screen.saveAll();
        screen.onClose();
        System.out.println("Saved; back on Mod Menu's screen: " + (Minecraft.getInstance().screen == modMenu));
        System.out.println(Files.readString(Path.of("config", "refract.json")));

        // The game's frame loop, with the mixin's calls around the hand draw.
        List<RenderPass> passes = RenderSystem.getDevice().renderPasses;
        for (int frame = 1; frame <= 2; frame++) {
            // The device keeps every pass it receives, so clearing first leaves only this frame's
            // passes to print.
            passes.clear();
            // Called in the mixin's order: head of the hand draw, then its return.
            HandRenderHook.beforeHand();
            HandRenderHook.afterHand();
            System.out.println("Frame " + frame + ": " + (passes.isEmpty() ? "nothing drawn" : ""));
            for (RenderPass pass : passes) {
                System.out.println("  " + pass.pipeline.location() + ", " + pass.vertexCount + " vertices");
                pass.textures.forEach((name, b) -> System.out.println("  " + name + " = " + b.view().texture().label() + ", " + b.sampler().filter()));
                // Relative gets are evaluated left to right, so the ten floats print in upload
                // order, from width and height through the tint to the time.
                FloatBuffer data = pass.uniforms.get("HandShaderData").data.asFloatBuffer();
                System.out.printf("  size %.0fx%.0f, blur radius %.1f, threshold %.3f, tint %.3f %.3f %.3f, opacity %.2f, style %.0f, time %.3f%n",
                        data.get(), data.get(), data.get(), data.get(), data.get(), data.get(), data.get(), data.get(), data.get(), data.get());
            }
        }
    }

    /**
     * Builds only the first class listed under the key, through its no-argument constructor, as
     * Fabric Loader does for class entrypoints.
     */
    private static Object create(JsonObject entrypoints, String name) throws Exception {
        return Class.forName(entrypoints.getAsJsonArray(name).get(0).getAsString()).getDeclaredConstructor().newInstance();
    }
}
