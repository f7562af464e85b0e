/*
 * Dagger factory that builds a new ExternalSdkCollector on each get() call, pulling the Context
 * and the face initializer from their providers at that moment. create() is a static shortcut for
 * the constructor.
 */
package com.ts.common.internal.core.collection.impl;

public final class ExternalSdkCollectorFactory implements dagger.internal.Factory<ExternalSdkCollector> {
    private final javax.inject.Provider<android.content.Context> contextProvider;

    /**
     * The instance this provider supplies is cast to FaceDriverManager by the collector's
     * constructor.
     */
    private final javax.inject.Provider<face.FaceInitializer> cognitecProvider;

    public ExternalSdkCollectorFactory(javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<face.FaceInitializer> cognitecProvider) {
        this.contextProvider = contextProvider;
        this.cognitecProvider = cognitecProvider;
    }

    public static ExternalSdkCollectorFactory create(
            javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<face.FaceInitializer> cognitecProvider) {
        return new ExternalSdkCollectorFactory(contextProvider, cognitecProvider);
    }

    @Override
    public ExternalSdkCollector get() {
        return new ExternalSdkCollector(contextProvider.get(), cognitecProvider.get());
    }
}
