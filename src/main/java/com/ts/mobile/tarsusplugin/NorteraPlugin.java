package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.AuthenticationError;

import promise.Promise;

import org.json.JSONObject;

/**
 *
 * This is the main entry point for plugin developers. Any plugin implementer
 * must implement this interface.
 *
 */

public interface NorteraPlugin {

	public static final String __norteraInterfaceName = "NorteraPlugin";
	/**
	 * The plugin is requested to initialize itself with the plugin host
	 * provided.
	 */
	public Promise<Boolean, AuthenticationError> initialize(NorteraPluginHost transmitPluginHost,
			JSONObject pluginProps);

	/**
	 * Provides the plugin info (plugin name and API version)
	 */
	public PluginInfo getPluginInfo();
}
