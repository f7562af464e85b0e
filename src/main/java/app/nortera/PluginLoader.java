/*
 * Turns a plugin name into a NorteraPlugin by reading an XML resource of that name. From that
 * resource it either creates a Java class by reflection, or evaluates a script into the given
 * NorteraEngine and builds a JS object, optionally with a native peer. The JS path needs an engine
 * that is already initialized. Failures raised as AuthenticationError pass through unchanged; any
 * other Throwable is logged and wrapped with code Internal.
 */
package app.nortera;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;
import com.ts.mobile.tarsusplugin.NorteraPlugin;
import com.ts.mobile.tarsusplugin.NorteraPluginNativePeer;

import org.xmlpull.v1.XmlPullParser;

import ixlebex.AuthenticationErrorImpl;

import java.util.HashMap;

import transmit.log.Logger;

public class PluginLoader {
    public static final String TAG = Logger.tagFor(PluginLoader.class);
    private Context context;
    private NorteraEngine engine;

    public PluginLoader(Context context, NorteraEngine engine) {
        this.context = context;
        this.engine = engine;
    }

    public NorteraPlugin loadPlugin(String pluginName) throws AuthenticationError {
        XmlResourceParser parser = null;
        try {
            // Dots and hyphens become underscores, so "my.plugin-a" becomes "my_plugin_a".
            // getIdentifier returns 0 when no xml resource has that name.
            String resourceName = pluginName.replaceAll("[.\\-]", "_");
            int identifier = this.context.getResources().getIdentifier(resourceName, "xml", this.context.getPackageName());
            if (identifier == 0) {
                String message = String.format("Failed to find XML resource file '%s' for plugin name '%s'", resourceName, pluginName);
                Logger.error(TAG, message);
                throw new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, message);
            }
            parser = this.context.getResources().getXml(identifier);

            // Collect the plugin description entries from the XML resource
            HashMap<String, String> values = new HashMap<>();
            // Each element with one of the four names below stores its text, at any depth, and a
            // repeated name keeps its last value. nextText moves to the element's end tag and
            // fails if the element has child elements.
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    switch (parser.getName()) {
                        case "ts_sdk_plugin_native_class":
                        case "ts_sdk_plugin_xma":
                        case "ts_sdk_plugin_js_class":
                        case "ts_sdk_plugin_js_class_native_peer":
                            values.put(parser.getName(), parser.nextText());
                            break;
                        default:
                            break;
                    }
                }
                parser.next();
            }

            // A native class takes precedence over the JS entries. It needs a public no-argument
            // constructor and must implement NorteraPlugin; otherwise the failure is wrapped
            // below.
            if (values.get("ts_sdk_plugin_native_class") != null) {
                Logger.debug(TAG, String.format("Loading native plugin '%s'", pluginName));
                return (NorteraPlugin) Class.forName(values.get("ts_sdk_plugin_native_class")).newInstance();
            }

            // Both entries are required, and the xma value is an asset name without extension, as
            // loadScript expects. The script is evaluated again on every call for this plugin.
            if (values.get("ts_sdk_plugin_xma") != null && values.get("ts_sdk_plugin_js_class") != null) {
                Logger.debug(TAG, String.format("Loading non-native plugin '%s'", pluginName));
                this.engine.loadScript(values.get("ts_sdk_plugin_xma"));
                Logger.debug(TAG, String.format("Locating JS class '%s' for plugin '%s'", values.get("ts_sdk_plugin_js_class"), pluginName));
                Object nativePeer = null;
                if (values.get("ts_sdk_plugin_js_class_native_peer") != null) {
                    Logger.debug(TAG, String.format("Loading native peer %s for plugin %s", values.get("ts_sdk_plugin_js_class_native_peer"), pluginName));
                    Class<?> peerClass = Class.forName(values.get("ts_sdk_plugin_js_class_native_peer"));
                    // The peer class is checked before it is instantiated. Its proxy is passed to
                    // createJsPeer, which needs it to be a V8Object.
                    if (!NorteraPluginNativePeer.class.isAssignableFrom(peerClass)) {
                        throw new AuthenticationErrorImpl(AuthenticationErrorCode.Internal,
                                String.format("Plugin native peer class must be derived from '%s", NorteraPluginNativePeer.class.getName()));
                    }
                    nativePeer = ((NorteraPluginNativePeer) peerClass.newInstance()).createJsProxy(this.context, this.engine.getV8Runtime());
                }
                return this.engine.createJsPeer(values.get("ts_sdk_plugin_js_class"), NorteraPlugin.class, nativePeer);
            }

            // Reached when neither form is complete, such as an xma entry without a JS class.
            throw new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, String.format("failed to load plugin '%s'", pluginName));
        } catch (AuthenticationError e) {
            throw e;
        } catch (Throwable e) {
            String message = String.format("failed to load plugin '%s': %s", pluginName, e.getMessage());
            Logger.errorWithThrowable(TAG, message, e);
            throw new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, message);
        } finally {
            // parser is still null if the failure came before getXml; otherwise it is closed on
            // every path, returns included.
            if (parser != null) {
                parser.close();
            }
        }
    }
}
