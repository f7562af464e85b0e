package com.ts.mobile.tarsusplugin;

import android.content.Context;

import com.eclipsesource.v8.V8;

/**
 * The Java side of a script plugin: makes the JS object that the plugin script reaches its native code through.
 */
public abstract class NorteraPluginNativePeer {
    public abstract Object createJsProxy(Context context, V8 runtime);
}
