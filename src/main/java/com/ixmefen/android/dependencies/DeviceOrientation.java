/*
 * Lists device orientations with the display names reported for them. It also relates each
 * reversed orientation to its upright form.
 */
package com.ixmefen.android.dependencies;

public enum DeviceOrientation {
    PORTRAIT("Portrait"),
    PORTRAITREVERSE("PortraitReverse"),
    LANDSCAPE("Landscape"),
    LANDSCAPEREVERSE("LandscapeReverse"),
    FACEUP("FaceUp"),
    FACEDOWN("FaceDown");
    
    private final String type;

    DeviceOrientation(String type) {
        this.type = type;
    }

    /**
     * Maps PORTRAITREVERSE to PORTRAIT and LANDSCAPEREVERSE to LANDSCAPE. Every other value, such
     * as FACEUP, returns itself.
     */
    public DeviceOrientation getNonReversedOrientation() {
        if (this == PORTRAITREVERSE) {
            return PORTRAIT;
        }
        if (this == LANDSCAPEREVERSE) {
            return LANDSCAPE;
        }
        return this;
    }

    public String getType() {
        return this.type;
    }

    public boolean isReversed() {
        return this == PORTRAITREVERSE || this == LANDSCAPEREVERSE;
    }
}
