package app.packageinfo;

import android.content.Context;

import oblanex.AssetPackInfo;

/**
 * Constructing one only reads the package name from the given context.
 */
public final class ContextObject {
    static {
        // Runs once, when the class is first loaded, before any constructor.
        new AssetPackInfo("SplitInstallInfoProvider");
    }

    public ContextObject(Context context) {
        context.getPackageName();
    }
}
