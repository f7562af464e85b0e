package com.ts.mobile.tarsusplugin;

/**
 * Identifies the session that a plugin extension point is called for.
 */
public interface PluginSessionInfo {
}
