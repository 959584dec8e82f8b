package tcd.refract;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Plugs Refract's Cloth Config screen into the Mod Menu screen.
 */
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The method reference fits ConfigScreenFactory, so Mod Menu passes its own screen in as
        // the parent.
        return RefractClothConfig::buildScreen;
    }
}
