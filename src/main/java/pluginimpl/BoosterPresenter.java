package pluginimpl;

import com.ts.mobile.tarsusplugin.PluginInfo;

/**
 * The SDK's concrete PluginInfo (PluginInfo.create): all fields unset until the plugin sets them.
 */
public class BoosterPresenter extends PluginInfo {

    public static PluginInfo create() {
        return new BoosterPresenter();
    }
}
