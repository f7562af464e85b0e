/*
 * Translates Android Shader tile modes into the app's own TileMode values, one-to-one for CLAMP,
 * REPEAT and MIRROR.
 */
package ui.mapping;

import android.graphics.Shader;

import app.drawing.TileMode;

/**
 * Utility class responsible for mapping bitmap and rendering related SDK objects
 */
public final class TileModeMapper {

    public static TileMode toShaderTileMode(Shader.TileMode tileMode) {
        switch (tileMode) {
            case CLAMP: {
                return TileMode.TILE_MODE_CLAMP;
            }
            case REPEAT: {
                return TileMode.TILE_MODE_REPEAT;
            }
            case MIRROR: {
                return TileMode.TILE_MODE_MIRROR;
            }
        }
        // Reached only by a Shader.TileMode constant other than those three, in which case the
        // caller receives null.
        return null;
    }
}
