/*
 * Declares the objects the host can pull from the graph, each backed by a provider in
 * DaggerRootComponent, with a single instance per component for all but the PackageManager.
 */
package com.ts.sdkhost.di;

import android.content.Context;
import android.content.pm.PackageManager;

import app.biometric.BiometricAuthenticatorBase;

import collection.CollectionApi;

import app.crypto.CryptoManager;

import face.FaceInitializer;

import app.storage2.GlobalStorageService;

import javax.inject.Named;
import javax.inject.Singleton;

import app.init.AsyncInitializer;

@Singleton
public
interface RootComponent {
    BiometricAuthenticatorBase biometricSignatureProvider();

    /**
     * This qualifier matches the one on RootModule's face initializer method.
     */
    @Named("FACE_SERVER")
    FaceInitializer faceServerAuthenticatorInitializer();

    CryptoManager encryptor();

    AsyncInitializer asyncInitializer();

    PackageManager getPackageManager();

    Context context();

    GlobalStorageService globalStorageService();

    CollectionApi collectionAPI();
}
