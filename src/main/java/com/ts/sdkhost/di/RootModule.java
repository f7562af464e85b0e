/*
 * Supplies the graph's root objects: the Context passed in at construction, and implementations
 * chosen at runtime by Build.VERSION.SDK_INT. The biometric method tries a platform authenticator
 * first and falls back to a ServiceLoader-found provider or an unsupported stub, so it never
 * returns null. The last three methods return the already-built implementation unchanged under its
 * interface type, so the choice of class stays in the component's wiring.
 */
package com.ts.sdkhost.di;

import android.content.Context;
import android.os.Build;

import com.ts.common.internal.core.external_authenticators.FingerprintCryptographyProvider;
import com.ts.common.internal.core.external_authenticators.face.cognitec.FaceDriverManager;

import java.util.Iterator;
import java.util.ServiceLoader;

import javax.inject.Named;
import javax.inject.Singleton;

import app.biometric.BiometricAuthenticatorBase;
import app.biometric.BiometricPromptAuthenticator;
import app.biometric.UnsupportedBiometricAuthenticator;

import camera.Camera2CharacteristicsProvider;
import camera.CameraCharacteristicsProvider;
import camera.LegacyCameraCharacteristicsProvider;

import app.crypto.CryptoManager;

import face.FaceInitializer;

import app.fingerprint.FingerprintAuthenticator;

import app.storage2.GlobalStorageService;

import app.init.AsyncInitializer;
import app.init.AsyncInitializerImpl;
import app.init.SystemProperties;

import transmit.log.Logger;

import security.keystore.Post18KeyStoreEncryptor;

import post23.Post23KeyStoreEncryptor;

import storage.SecureGlobalStorage;

public
class RootModule
{
    private final static String TAG = Logger.tagFor(RootModule.class);

    /**
     * The only state: returned by provideContext and the root of every Context dependency.
     */
    private final Context mContext;

    public RootModule(Context ctx)
    {
        mContext = ctx;
    }

    /**
     * SDK 29 or higher gets BiometricPromptAuthenticator; 23 to 28 gets FingerprintAuthenticator;
     * below 23 nothing is built and the fallback runs. For example, SDK 28 on Xiaomi MIUI builds
     * FingerprintAuthenticator with false; if isSupported() then returns false, the ServiceLoader
     * path replaces it.
     */
    @Singleton
    BiometricAuthenticatorBase provideBiometricAuthenticator(Context ctx, CryptoManager encryptor)
    {
        BiometricAuthenticatorBase biometricAuthenticator = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            biometricAuthenticator = new BiometricPromptAuthenticator(ctx, true, encryptor);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // Both checks must be true; on Xiaomi without MIUI, or MIUI on other makers, the true
            // flag is used.
            if (SystemProperties.isXiaomi() && SystemProperties.isMiui())
            {
                Logger.debug(TAG, "Xiaomi MIUI detected, creating fingerprint authenticator without key user authentication protection");
                biometricAuthenticator = new FingerprintAuthenticator(ctx, false, encryptor);
            }
            else
            {
                Logger.debug(TAG, "Android >= 6 detected, creating fingerprint authenticator with key user authentication protection");
                biometricAuthenticator = new FingerprintAuthenticator(ctx, true, encryptor);
            }

        }

        // Runs both when no authenticator was built and when the built one reports it is
        // unsupported.
        if (biometricAuthenticator == null || !biometricAuthenticator.isSupported())
        {
            /*
             * Fall back to a Samsung fingerprint provider loaded through ServiceLoader
             */
            final String message = "Android < 6 detected, creating Samsung fingerprint authenticator";
            Logger.debug(TAG, message);
            // Only the first provider found is used; any others are ignored.
            ServiceLoader<FingerprintCryptographyProvider> service = ServiceLoader.load(FingerprintCryptographyProvider.class);
            Iterator<FingerprintCryptographyProvider> iterator = service.iterator();
            if (iterator.hasNext())
            {
                // The loaded provider must also extend BiometricAuthenticatorBase, or this cast
                // throws ClassCastException; it is then initialized with the same context and
                // encryptor.
                biometricAuthenticator = (BiometricAuthenticatorBase) iterator.next();
                ((FingerprintCryptographyProvider) biometricAuthenticator).initialize(ctx, encryptor);
            }
            else
            {
                Logger.warn(TAG, "Failed to create Samsung fingerprint authenticator");
                // Last resort, so the method's result is never null and passes the factory's null
                // check.
                biometricAuthenticator = new UnsupportedBiometricAuthenticator();
            }

        }
        return biometricAuthenticator;
    }

    /**
     * SDK 21 or higher uses Camera2CharacteristicsProvider, anything lower the legacy provider.
     */
    @Singleton
    CameraCharacteristicsProvider provideCameraCharacteristicsProvider()
    {
        final CameraCharacteristicsProvider cameraCharacteristicsProvider;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            cameraCharacteristicsProvider = new Camera2CharacteristicsProvider();
        }
        else
        {
            cameraCharacteristicsProvider = new LegacyCameraCharacteristicsProvider();
        }
        return cameraCharacteristicsProvider;
    }

    @Singleton
    Context provideContext()
    {
        return mContext;
    }

    /**
     * Split at SDK 23: 22 or lower gets Post18KeyStoreEncryptor, 23 and up
     * Post23KeyStoreEncryptor.
     */
    @Singleton
    CryptoManager provideEncryptor(Context ctx)
    {
        final CryptoManager result;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            Logger.debug(TAG, "Creating instance of Post18EncryptorImpl");
            result = new Post18KeyStoreEncryptor(ctx);
        }

        else
        {
            Logger.debug(TAG, "Creating instance of Post23EncryptorImpl");
            result = new Post23KeyStoreEncryptor(ctx);
        }

        return result;
    }

    /**
     * Returns the given instance as is; the component caches it, so there is a single initializer.
     */
    @Singleton
    AsyncInitializer provideAsyncInitializer(AsyncInitializerImpl init)
    {
        return init;
    }

    @Singleton
    @Named("FACE_SERVER")
    FaceInitializer provideFaceServerAuthenticatorInitializer(FaceDriverManager init)
    {
        return init;
    }

    @Singleton
    GlobalStorageService provideGlobalStorageService(SecureGlobalStorage srv)
    {
        return srv;
    }

}
