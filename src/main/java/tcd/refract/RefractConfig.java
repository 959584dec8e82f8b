/*
 * Holds Refract's settings as a tree of public fields that AutoConfig loads and saves as JSON,
 * plus getters that turn the stored slider integers into scaled floats. Scalars are kept as
 * whole-number slider positions, and each getter divides by its own scale of tenths, hundredths or
 * thousandths, as marked beside the field. The ConfigEntry annotations drive AutoConfig's
 * generated GUI, while RefractClothConfig builds its own screen from these same fields and repeats
 * their bounds and defaults. get returns the registered holder's instance, so it works only after
 * Refract registers the class.
 */
package tcd.refract;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;

/**
 * Screen-space effect config. Scalar fields are raw slider values;
 * colors are 0xRRGGBB ints.
 */
@Config(name = "refract")
public class RefractConfig implements ConfigData {

    /** Top-level rendering mode for main-hand item glass. */
    public enum EffectMode {
        /**
         * GLASS is the default mode and the only one for which isGlassMode returns true; it has no
         * shader index.
         */
        GLASS,
        FULL,
        NOFULL,
        WEB,
        FIRE,
        PLASMA,
        GLITCH,
        LAVA,
        AURA,
        WIREFRAME,
        SHIMMER;

        /** Shader mode index, or -1 for modes without one. */
        public int shaderModeIndex() {
            // GLASS, NOFULL and AURA reach the default branch and give -1; the others map to fixed
            // indices, for example WEB gives 2 and SHIMMER gives 8.
            return switch (this) {
                case FULL -> 0;
                case WEB -> 2;
                case FIRE -> 3;
                case PLASMA -> 4;
                case GLITCH -> 5;
                case LAVA -> 6;
                case WIREFRAME -> 7;
                case SHIMMER -> 8;
                default -> -1;
            };
        }
    }

    public boolean enabled = true;

    /**
     * BUTTON makes AutoConfig's own GUI cycle the value on click; Gson stores the constant by its
     * name, so saved files refer to constants by name.
     */
    @ConfigEntry.Gui.EnumHandler(option = ConfigEntry.Gui.EnumHandler.EnumDisplayOption.BUTTON)
    public EffectMode mode = EffectMode.GLASS;

    /**
     * startExpanded = false only affects AutoConfig's generated screen; the nested objects are
     * created by the field initializers, so glass is never null on a fresh instance.
     */
    @ConfigEntry.Gui.CollapsibleObject(startExpanded = false)
    public GlassSettings glass = new GlassSettings();

    public static class GlassSettings {
        public boolean reflect = true;

        public boolean blurEnabled = true;
        @ConfigEntry.BoundedDiscrete(min = 10, max = 50)
        public long blurRadius = 25;          // /10
        @ConfigEntry.BoundedDiscrete(min = 1, max = 5)
        public long blurIterations = 3;
        @ConfigEntry.BoundedDiscrete(min = 0, max = 200)
        public long saturation = 0;           // %
        @ConfigEntry.BoundedDiscrete(min = 0, max = 28)
        public long edgeSoftness = 0;

        @ConfigEntry.Gui.CollapsibleObject
        public TintSettings tint = new TintSettings();

        @ConfigEntry.Gui.CollapsibleObject
        public IceSettings ice = new IceSettings();

        @ConfigEntry.Gui.CollapsibleObject
        public SmokeSettings smoke = new SmokeSettings();

        @ConfigEntry.Gui.CollapsibleObject
        public FireSettings fire = new FireSettings();

        @ConfigEntry.Gui.CollapsibleObject
        public EdgeGlowSettings edgeGlow = new EdgeGlowSettings();
    }

    public static class TintSettings {
        public boolean enabled = false;
        @ConfigEntry.BoundedDiscrete(min = 0, max = 50)
        public long intensity = 20;           // %
        @ConfigEntry.ColorPicker
        public int color = 0xFFFFFF;
    }

    public static class IceSettings {
        public boolean enabled = true;
        @ConfigEntry.BoundedDiscrete(min = 0, max = 200)
        public long intensity = 100;          // %
        @ConfigEntry.BoundedDiscrete(min = 0, max = 80)
        public long reach = 8;
    }

    public static class SmokeSettings {
        public boolean enabled = false;
        @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
        public long amount = 50;              // %
        @ConfigEntry.BoundedDiscrete(min = 1, max = 20)
        public long scale = 6;
        /**
         * The lowest speed of 5 reads as 0.05 through getSmokeSpeed.
         */
        @ConfigEntry.BoundedDiscrete(min = 5, max = 60)
        public long speed = 25;               // /100
        @ConfigEntry.BoundedDiscrete(min = 0, max = 80)
        public long reach = 40;
    }

    public static class FireSettings {
        public boolean enabled = false;
        @ConfigEntry.BoundedDiscrete(min = 20, max = 200)
        public long intensity = 118;          // %
        @ConfigEntry.BoundedDiscrete(min = 4, max = 40)
        public long radius = 15;
        @ConfigEntry.BoundedDiscrete(min = 20, max = 300)
        public long speed = 110;              // /100
        @ConfigEntry.BoundedDiscrete(min = 5, max = 56)
        public long height = 28;
        @ConfigEntry.BoundedDiscrete(min = 0, max = 200)
        public long trail = 116;              // %
        @ConfigEntry.Gui.EnumHandler(option = ConfigEntry.Gui.EnumHandler.EnumDisplayOption.BUTTON)
        public FireColorMode colorMode = FireColorMode.ITEM;
        @ConfigEntry.ColorPicker
        public int color = 0xFF8026;
        public boolean burnThrough = false;
    }

    /** Where the fire flame color comes from. */
    public enum FireColorMode {
        ITEM,
        CUSTOM
    }

    public static class EdgeGlowSettings {
        public boolean enabled = false;
        @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
        public long intensity = 20;           // %
        @ConfigEntry.ColorPicker
        public int color = 0x00FFFF;
        public boolean shimmer = true;
        @ConfigEntry.BoundedDiscrete(min = 1, max = 15)
        public long shimmerWidth = 4;         // /100
        @ConfigEntry.BoundedDiscrete(min = 1, max = 150)
        public long shimmerPeriod = 50;       // /10
        @ConfigEntry.ColorPicker
        public int shimmerColor = 0xFFFFFF;
    }

    /** Settings for the hand shader pass. */
    @ConfigEntry.Gui.CollapsibleObject(startExpanded = false)
    public HandShaderSettings handShader = new HandShaderSettings();

    public static class HandShaderSettings {
        @ConfigEntry.BoundedDiscrete(min = 10, max = 300)
        public long blurRadius = 120;         // /10
        @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
        public long opacity = 60;             // %
        /**
         * Stored in thousandths: 10 reads as 0.01 and the maximum 100 as 0.1 through
         * getHandThreshold.
         */
        @ConfigEntry.BoundedDiscrete(min = 1, max = 100)
        public long threshold = 10;           // /1000
        @ConfigEntry.ColorPicker
        public int color = 0xFFFFFF;
    }

    /**
     * Looks the holder up on each call instead of caching it, and needs AutoConfig.register for
     * this class to have run first.
     */
    public static RefractConfig get() {
        return AutoConfig.getConfigHolder(RefractConfig.class).get();
    }

    // --- convenience accessors -----------------

    public boolean isGlassMode() { return mode == EffectMode.GLASS; }

    public boolean isReflect() { return glass.reflect; }
    public boolean isBlurEnabled() { return glass.blurEnabled; }
    /**
     * Each float getter divides the raw field by the scale noted beside it, using a float literal
     * so the division is not integer division: 25 / 10.0f gives 2.5, where 25 / 10 would give 2.
     */
    public float getBlurRadius() { return glass.blurRadius / 10.0f; }
    /**
     * Returned as the raw long with no scaling.
     */
    public long getBlurIterations() { return glass.blurIterations; }
    public float getSaturation() { return glass.saturation / 100.0f; }
    /**
     * Getters with no divisor, here and in getIceReach, getSmokeScale, getFireRadius,
     * getFireHeight and getSmokeReach, only widen the stored long to float.
     */
    public float getEdgeSoftness() { return glass.edgeSoftness; }

    public int getTintColor() { return glass.tint.color; }
    public float getTintIntensity() { return glass.tint.intensity / 100.0f; }

    public boolean isIceEnabled() { return glass.ice.enabled; }
    public float getIceIntensity() { return glass.ice.intensity / 100.0f; }
    public float getIceReach() { return glass.ice.reach; }

    public boolean isSmokeEnabled() { return glass.smoke.enabled; }
    public float getSmokeAmount() { return glass.smoke.amount / 100.0f; }
    public float getSmokeScale() { return glass.smoke.scale; }
    public float getSmokeSpeed() { return glass.smoke.speed / 100.0f; }
    public float getSmokeReach() { return glass.smoke.reach; }

    public boolean isFireEnabled() { return glass.fire.enabled; }
    public float getFireIntensity() { return glass.fire.intensity / 100.0f; }
    public float getFireRadius() { return glass.fire.radius; }
    public float getFireSpeed() { return glass.fire.speed / 100.0f; }
    public float getFireHeight() { return glass.fire.height; }
    public float getFireTrailStrength() { return glass.fire.trail / 100.0f; }
    public int getFireColor() { return glass.fire.color; }
    public boolean isFireBurnThrough() { return glass.fire.burnThrough; }

    public float getEdgeGlowIntensity() { return glass.edgeGlow.intensity / 100.0f; }
    public int getEdgeGlowColor() { return glass.edgeGlow.color; }
    public boolean isShimmerEnabled() { return glass.edgeGlow.shimmer; }
    public float getShimmerWidth() { return glass.edgeGlow.shimmerWidth / 100.0f; }
    public float getShimmerPeriod() { return glass.edgeGlow.shimmerPeriod / 10.0f; }
    public int getEdgeGlowShimmerColor() { return glass.edgeGlow.shimmerColor; }

    /**
     * These read handShader, a sibling of glass, with divisors of tenths, hundredths and
     * thousandths: the defaults 120, 60 and 10 give 12.0, 0.6 and 0.01.
     */
    public float getHandBlurRadius() { return handShader.blurRadius / 10.0f; }
    public float getHandOpacity() { return handShader.opacity / 100.0f; }
    public float getHandThreshold() { return handShader.threshold / 1000.0f; }
}
