/*
 * Lists gesture kinds, each with the type name reported for it.
 */
package com.ixmefen.android.dependencies;

public enum GestureType {
    SWIPE_UP("SwipeUp"),
    SWIPE_DOWN("SwipeDown"),
    SWIPE_LEFT("SwipeLeft"),
    SWIPE_RIGHT("SwipeRight"),
    ZOOM_IN("ZoomIn"),
    ZOOM_OUT("ZoomOut"),
    SCROLL("Scroll");
    
    private final String type;

    GestureType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }
}
