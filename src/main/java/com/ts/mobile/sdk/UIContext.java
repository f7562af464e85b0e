package com.ts.mobile.sdk;

import java.util.List;

/**
 * Service allowing to get strings and styles for the UI.
 *
 * @tsinterface
 */
public interface UIContext {
    /**
     * Interface name used by the script engine bridge.
     */
    String __norteraInterfaceName = "UIContext";

    /**
     * Get the string for a given key.
     *
     * @param id key for the value.
     * @returns the string.
     */
    String getString(String id);

    /**
     * Get a formatted string for a given key and parameters.
     *
     * @param id key for the formatted value.
     * @param parameters parameters to replace contents.
     * @returns Formatted string.
     */
    String formatString(String id, List<String> parameters);

    /**
     * Get style parameters for the given keys.
     *
     * @param styleKey Style keys.
     * @returns the style.
     */
    UIStyle getStyle(List<String> styleKey);
}
