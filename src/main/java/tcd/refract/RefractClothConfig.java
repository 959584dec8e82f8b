/*
 * Builds the Refract settings screen by hand with Cloth Config, binding each entry to a field of
 * the RefractConfig object held by AutoConfig. buildScreen uses the current field values as each
 * entry's start value, and each entry's save consumer writes the edited value back into that same
 * object; the saving runnable then has the holder persist it. Entries sit in one top-level
 * category holding the toggle, the mode selector, a Glass subcategory with five nested
 * subcategories, and a Hand shader subcategory. Every label goes through text, so all translation
 * keys sit under config.refract.
 */
package tcd.refract;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Builds the Cloth Config screen for Refract. Used by the Mod Menu
 * integration and reachable programmatically.
 */
public final class RefractClothConfig {

    private RefractClothConfig() {}

    /**
     * Requires AutoConfig.register for RefractConfig to have run, as Refract.onInitializeClient
     * does, since the holder is looked up both here and in the saving runnable; parent is handed
     * to Cloth as the screen to return to.
     */
    public static Screen buildScreen(Screen parent) {
        ConfigBuilder cb = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(text("title"));
        // persist via the AutoConfig holder's serializer
        cb.setSavingRunnable(() -> AutoConfig.getConfigHolder(RefractConfig.class).save());

        // One category holds every entry; the Glass and Hand shader groups are subcategories
        // inside it, not separate categories.
        ConfigCategory general = cb.getOrCreateCategory(text("general"));
        ConfigEntryBuilder eb = cb.entryBuilder();
        // The save consumers below mutate this object and the saving runnable persists the
        // holder's config, so edits reach disk through the holder's own instance that getConfig
        // returns.
        RefractConfig cfg = AutoConfig.getConfigHolder(RefractConfig.class).getConfig();

        // Each entry starts at the current field value; setDefaultValue sets what the reset button
        // restores, and it repeats the field initializer in RefractConfig, so changing a default
        // there means changing it here too.
        general.addEntry(eb.startBooleanToggle(text("option.enabled"), cfg.enabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.enabled = v)
                .build());

        // The selector offers the EffectMode constants, and the name provider builds each label
        // key from the constant name, so GLASS shows the text for
        // config.refract.option.mode.GLASS; a new constant needs a matching translation entry.
        general.addEntry(eb.startEnumSelector(text("option.mode"), RefractConfig.EffectMode.class, cfg.mode)
                .setDefaultValue(RefractConfig.EffectMode.GLASS)
                .setEnumNameProvider(mode -> text("option.mode." + mode.name()))
                .setSaveConsumer(v -> cfg.mode = v)
                .build());

        // ---- Glass settings ----
        SubCategoryBuilder glass = eb.startSubCategory(text("option.glass"));

        glass.add(eb.startBooleanToggle(text("option.glass.reflect"), cfg.glass.reflect)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.glass.reflect = v)
                .build());

        glass.add(eb.startBooleanToggle(text("option.glass.blurEnabled"), cfg.glass.blurEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.glass.blurEnabled = v)
                .build());

        // Slider bounds repeat the @BoundedDiscrete bounds on the matching field, and the slider
        // holds the raw long, so 25 here is read back by getBlurRadius as 2.5.
        glass.add(eb.startLongSlider(text("option.glass.blurRadius"), cfg.glass.blurRadius, 10, 50)
                .setDefaultValue(25L)
                .setSaveConsumer(v -> cfg.glass.blurRadius = v)
                .build());

        glass.add(eb.startLongSlider(text("option.glass.blurIterations"), cfg.glass.blurIterations, 1, 5)
                .setDefaultValue(3L).setSaveConsumer(v -> cfg.glass.blurIterations = v).build());

        // Raw 0 to 200 maps to 0.0 to 2.0 through getSaturation.
        glass.add(eb.startLongSlider(text("option.glass.saturation"), cfg.glass.saturation, 0, 200)
                .setDefaultValue(0L).setSaveConsumer(v -> cfg.glass.saturation = v).build());

        // getEdgeSoftness passes this value on unscaled, only widened to float.
        glass.add(eb.startLongSlider(text("option.glass.edgeSoftness"), cfg.glass.edgeSoftness, 0, 28)
                .setDefaultValue(0L).setSaveConsumer(v -> cfg.glass.edgeSoftness = v).build());

        // tint (sub)
        SubCategoryBuilder tint = eb.startSubCategory(text("option.glass.tint"));
        tint.add(eb.startBooleanToggle(text("option.glass.tint.enabled"), cfg.glass.tint.enabled)
                .setDefaultValue(false).setSaveConsumer(v -> cfg.glass.tint.enabled = v).build());
        tint.add(eb.startLongSlider(text("option.glass.tint.intensity"), cfg.glass.tint.intensity, 0, 50)
                .setDefaultValue(20L).setSaveConsumer(v -> cfg.glass.tint.intensity = v).build());
        // Color fields take and return an int in the 0xRRGGBB form the config uses for colors.
        tint.add(eb.startColorField(text("option.glass.tint.color"), cfg.glass.tint.color)
                .setDefaultValue(0xFFFFFF).setSaveConsumer(v -> cfg.glass.tint.color = v).build());
        // tint.build() must come after all tint.add calls and before glass.build(), since each
        // build turns a builder into one entry for its parent; the same order holds for ice,
        // smoke, fire and edge.
        glass.add(tint.build());

        // ice (sub)
        SubCategoryBuilder ice = eb.startSubCategory(text("option.glass.ice"));
        ice.add(eb.startBooleanToggle(text("option.glass.ice.enabled"), cfg.glass.ice.enabled)
                .setDefaultValue(true).setSaveConsumer(v -> cfg.glass.ice.enabled = v).build());
        ice.add(eb.startLongSlider(text("option.glass.ice.intensity"), cfg.glass.ice.intensity, 0, 200)
                .setDefaultValue(100L).setSaveConsumer(v -> cfg.glass.ice.intensity = v).build());
        ice.add(eb.startLongSlider(text("option.glass.ice.reach"), cfg.glass.ice.reach, 0, 80)
                .setDefaultValue(8L).setSaveConsumer(v -> cfg.glass.ice.reach = v).build());
        glass.add(ice.build());

        // smoke (sub)
        SubCategoryBuilder smoke = eb.startSubCategory(text("option.glass.smoke"));
        smoke.add(eb.startBooleanToggle(text("option.glass.smoke.enabled"), cfg.glass.smoke.enabled)
                .setDefaultValue(false).setSaveConsumer(v -> cfg.glass.smoke.enabled = v).build());
        smoke.add(eb.startLongSlider(text("option.glass.smoke.amount"), cfg.glass.smoke.amount, 0, 100)
                .setDefaultValue(50L).setSaveConsumer(v -> cfg.glass.smoke.amount = v).build());
        smoke.add(eb.startLongSlider(text("option.glass.smoke.scale"), cfg.glass.smoke.scale, 1, 20)
                .setDefaultValue(6L).setSaveConsumer(v -> cfg.glass.smoke.scale = v).build());
        // Speed is stored in hundredths: the default 25 reads back through getSmokeSpeed as 0.25.
        smoke.add(eb.startLongSlider(text("option.glass.smoke.speed"), cfg.glass.smoke.speed, 5, 60)
                .setDefaultValue(25L).setSaveConsumer(v -> cfg.glass.smoke.speed = v).build());
        smoke.add(eb.startLongSlider(text("option.glass.smoke.reach"), cfg.glass.smoke.reach, 0, 80)
                .setDefaultValue(40L).setSaveConsumer(v -> cfg.glass.smoke.reach = v).build());
        glass.add(smoke.build());

        // fire (sub)
        SubCategoryBuilder fire = eb.startSubCategory(text("option.glass.fire"));
        fire.add(eb.startBooleanToggle(text("option.glass.fire.enabled"), cfg.glass.fire.enabled)
                .setDefaultValue(false).setSaveConsumer(v -> cfg.glass.fire.enabled = v).build());
        // The 20 to 200 range reads as 0.2 to 2.0 through getFireIntensity; the default 118 gives
        // 1.18.
        fire.add(eb.startLongSlider(text("option.glass.fire.intensity"), cfg.glass.fire.intensity, 20, 200)
                .setDefaultValue(118L).setSaveConsumer(v -> cfg.glass.fire.intensity = v).build());
        fire.add(eb.startLongSlider(text("option.glass.fire.radius"), cfg.glass.fire.radius, 4, 40)
                .setDefaultValue(15L).setSaveConsumer(v -> cfg.glass.fire.radius = v).build());
        // The default 110 reads back through getFireSpeed as 1.1.
        fire.add(eb.startLongSlider(text("option.glass.fire.speed"), cfg.glass.fire.speed, 20, 300)
                .setDefaultValue(110L).setSaveConsumer(v -> cfg.glass.fire.speed = v).build());
        fire.add(eb.startLongSlider(text("option.glass.fire.height"), cfg.glass.fire.height, 5, 56)
                .setDefaultValue(28L).setSaveConsumer(v -> cfg.glass.fire.height = v).build());
        fire.add(eb.startLongSlider(text("option.glass.fire.trail"), cfg.glass.fire.trail, 0, 200)
                .setDefaultValue(116L).setSaveConsumer(v -> cfg.glass.fire.trail = v).build());
        // Labels follow the same pattern as the mode selector, for example
        // config.refract.option.glass.fire.colorMode.CUSTOM.
        fire.add(eb.startEnumSelector(text("option.glass.fire.colorMode"), RefractConfig.FireColorMode.class, cfg.glass.fire.colorMode)
                .setDefaultValue(RefractConfig.FireColorMode.ITEM)
                .setEnumNameProvider(mode -> text("option.glass.fire.colorMode." + mode.name()))
                .setSaveConsumer(v -> cfg.glass.fire.colorMode = v).build());
        fire.add(eb.startColorField(text("option.glass.fire.color"), cfg.glass.fire.color)
                .setDefaultValue(0xFF8026).setSaveConsumer(v -> cfg.glass.fire.color = v).build());
        fire.add(eb.startBooleanToggle(text("option.glass.fire.burnThrough"), cfg.glass.fire.burnThrough)
                .setDefaultValue(false).setSaveConsumer(v -> cfg.glass.fire.burnThrough = v).build());
        glass.add(fire.build());

        // edge glow (sub)
        SubCategoryBuilder edge = eb.startSubCategory(text("option.glass.edgeGlow"));
        edge.add(eb.startBooleanToggle(text("option.glass.edgeGlow.enabled"), cfg.glass.edgeGlow.enabled)
                .setDefaultValue(false).setSaveConsumer(v -> cfg.glass.edgeGlow.enabled = v).build());
        edge.add(eb.startLongSlider(text("option.glass.edgeGlow.intensity"), cfg.glass.edgeGlow.intensity, 0, 100)
                .setDefaultValue(20L).setSaveConsumer(v -> cfg.glass.edgeGlow.intensity = v).build());
        edge.add(eb.startColorField(text("option.glass.edgeGlow.color"), cfg.glass.edgeGlow.color)
                .setDefaultValue(0x00FFFF).setSaveConsumer(v -> cfg.glass.edgeGlow.color = v).build());
        edge.add(eb.startBooleanToggle(text("option.glass.edgeGlow.shimmer"), cfg.glass.edgeGlow.shimmer)
                .setDefaultValue(true).setSaveConsumer(v -> cfg.glass.edgeGlow.shimmer = v).build());
        // shimmerWidth 4 reads as 0.04 through getShimmerWidth, and shimmerPeriod 50 below reads
        // as 5.0 through getShimmerPeriod.
        edge.add(eb.startLongSlider(text("option.glass.edgeGlow.shimmerWidth"), cfg.glass.edgeGlow.shimmerWidth, 1, 15)
                .setDefaultValue(4L).setSaveConsumer(v -> cfg.glass.edgeGlow.shimmerWidth = v).build());
        edge.add(eb.startLongSlider(text("option.glass.edgeGlow.shimmerPeriod"), cfg.glass.edgeGlow.shimmerPeriod, 1, 150)
                .setDefaultValue(50L).setSaveConsumer(v -> cfg.glass.edgeGlow.shimmerPeriod = v).build());
        edge.add(eb.startColorField(text("option.glass.edgeGlow.shimmerColor"), cfg.glass.edgeGlow.shimmerColor)
                .setDefaultValue(0xFFFFFF).setSaveConsumer(v -> cfg.glass.edgeGlow.shimmerColor = v).build());
        glass.add(edge.build());

        // Added only after all five nested groups so glass is complete when built; it then sits
        // below the toggle and mode selector in the general category.
        general.addEntry(glass.build());

        // ---- Hand shader ----
        SubCategoryBuilder hand = eb.startSubCategory(text("option.handShader"));
        // Hand values use different divisors: blurRadius 120 reads as 12.0, opacity 60 as 0.6 and
        // threshold 10 as 0.01 through the hand getters.
        hand.add(eb.startLongSlider(text("option.handShader.blurRadius"), cfg.handShader.blurRadius, 10, 300)
                .setDefaultValue(120L).setSaveConsumer(v -> cfg.handShader.blurRadius = v).build());
        hand.add(eb.startLongSlider(text("option.handShader.opacity"), cfg.handShader.opacity, 0, 100)
                .setDefaultValue(60L).setSaveConsumer(v -> cfg.handShader.opacity = v).build());
        hand.add(eb.startLongSlider(text("option.handShader.threshold"), cfg.handShader.threshold, 1, 100)
                .setDefaultValue(10L).setSaveConsumer(v -> cfg.handShader.threshold = v).build());
        hand.add(eb.startColorField(text("option.handShader.color"), cfg.handShader.color)
                .setDefaultValue(0xFFFFFF).setSaveConsumer(v -> cfg.handShader.color = v).build());
        general.addEntry(hand.build());

        // Nothing is written to disk here; the config is saved only when the user saves the
        // screen, through the saving runnable.
        return cb.build();
    }

    /**
     * Prefixes every key with config.refract., so text("title") becomes a translatable component
     * for config.refract.title; a key missing from the language files shows as the raw key.
     */
    private static Component text(String key) {
        return Component.translatable("config.refract." + key);
    }
}
