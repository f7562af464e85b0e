package com.ts.mobile.tarsusplugin;

/**
 * The common type of the objects a plugin contributes through NorteraPluginHost.extend.
 */
public interface ExtensionPointInterface {
}
