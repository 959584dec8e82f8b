/*
 * Registers Refract's config with AutoConfig when the Fabric client initializes, and supplies the
 * mod's logger and a helper for ids in the mod's namespace.
 */
package tcd.refract;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Refract implements ClientModInitializer {
    public static final String MOD_ID = "refract";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitializeClient() {
        LOGGER.info("Hello Fabric world! (refract)");

        // Must run before anything calls AutoConfig.getConfigHolder for RefractConfig, such as the
        // config screen or RefractConfig.get.
        AutoConfig.register(RefractConfig.class, GsonConfigSerializer::new);
        LOGGER.info("Refract config registered");
    }

    /** Resource id namespaced to this mod. */
    public static Identifier id(String path) {
        // For example, id("glass") yields the identifier refract:glass.
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
