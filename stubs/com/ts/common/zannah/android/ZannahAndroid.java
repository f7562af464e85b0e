/* Stand-in for the native face engine (Zannah) that the SDK loads from its own native library; that library is not part of this build, so the engine reports itself unavailable. */
package com.ts.common.zannah.android;

import android.content.Context;

import java.io.IOException;

public class ZannahAndroid {
    public static void initialize(Context context) throws IOException {
        throw new UnsatisfiedLinkError("native face engine not bundled");
    }

    public static void waitInitialized(long timeoutMs) throws InterruptedException {
        throw new UnsatisfiedLinkError("native face engine not bundled");
    }
}
