/*
 * Exposes read-only style values for a UI element: four TSColor colors, font name, size and
 * boldness, an image URL and an input-masking flag, all as reference types.
 */
package com.ts.mobile.sdk;

public interface UIStyle
{
    static String __norteraInterfaceName = "UIStyle";


    // non-void methods

    TSColor getLineColor();

    String getFontName();

    String getImageUrl();

    Boolean getFontBold();

    Integer getFontSize();

    TSColor getBackgroundColor();

    TSColor getIconColor();

    TSColor getTintColor();
    
    Boolean getMaskInput();

}
