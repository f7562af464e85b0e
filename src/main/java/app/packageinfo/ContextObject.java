/*
 * Loading the class builds a Play Core internal object; the constructor only reads the package
 * name.
 */
package app.packageinfo;

import android.content.Context;

import com.google.android.play.core.internal.ag;

public final class ContextObject {
    static {
        new ag("SplitInstallInfoProvider");
    }

    public ContextObject(Context context) {
        context.getPackageName();
    }
}
