package com.ts.mobile.sdk;

import android.content.Context;
import android.content.res.AssetManager;

import com.ts.common.internal.core.utils.SignedXmaReader;

import java.io.InputStream;

import app.nortera.NorteraEngine;

/**
 * Static class for getting an instance of {@link TransmitSDKXm}.
 */
public abstract class TransmitSDK {
    /**
     * Set once and never cleared; getInstance depends on it.
     */
    private static Context s_appContext;
    /**
     * Built lazily on the first getInstance call and reused from then on.
     */
    private static TransmitSDKXm s_instance;

    /**
     * Retrieve an instance of {@link TransmitSDKXm} associated with this class.
     * <p>
     * If the instance does not exist yet, this method creates it.
     * <p>
     * An application {@link Context} must be set with {@link #setApplicationContext(Context)} before this method
     * is called; otherwise an {@link IllegalStateException} is thrown.
     *
     * @return {@link TransmitSDKXm}
     */
    public static synchronized TransmitSDKXm getInstance() {
        // Fails fast, because the engine cannot be built without a context.
        if (s_appContext == null) {
            throw new IllegalStateException("Context was not initialized. Did you call TransmitSDK.setApplicationContext()?");
        }

        // Both methods are synchronized, so two threads cannot build two engines.
        if (s_instance == null) {
            NorteraEngine engine = new NorteraEngine(s_appContext);
            // The engine must be initialized before createSdk is called.
            engine.initEngine();
            s_instance = engine.createSdk();
        }

        return s_instance;
    }

    /**
     * Set {@link Context} associated with the application. SDK internally stores this object and uses it.
     * It can be set only once; the XMA verification certificate is loaded from the context's assets.
     *
     * @param context Application context to be set.
     */
    public static synchronized void setApplicationContext(Context context) {
        // A second call throws, even when the same context is passed again.
        if (s_appContext != null) {
            throw new IllegalStateException("Context can be initialized only once");
        }
        // The context is stored before the certificate loads, so a failed load still counts as the
        // one allowed call.
        s_appContext = context;
        try {

            AssetManager am = context.getAssets();
            // The certificate asset must be packaged with the application.
            InputStream signingCert = am.open("xmaSignCert.der");
            try {
                SignedXmaReader.loadPublicKey(signingCert);
            } finally {
                // Closed in finally so the stream is released even if key loading throws.
                signingCert.close();
            }
        } catch (Exception ex) {
            // Any failure, a missing asset included, is rethrown unchecked with the cause kept.
            throw new RuntimeException("Cannot load XMA verification certificate from context.", ex);
        }
    }
}
