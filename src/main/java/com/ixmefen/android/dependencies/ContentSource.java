/*
 * Tells whether content comes from outside or inside, which changes how ContentType treats it.
 */
package com.ixmefen.android.dependencies;

public enum ContentSource {
    EXTERNAL,
    INTERNAL
}
