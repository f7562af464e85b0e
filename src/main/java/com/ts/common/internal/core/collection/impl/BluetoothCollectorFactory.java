/*
 * Holds no state: create returns one shared instance, and each get() still builds a new
 * BluetoothCollector, which needs no dependencies.
 */
package com.ts.common.internal.core.collection.impl;

public final class BluetoothCollectorFactory implements dagger.internal.Factory<BluetoothCollector> {
    private static final BluetoothCollectorFactory INSTANCE = new BluetoothCollectorFactory();

    public static BluetoothCollectorFactory create() {
        return INSTANCE;
    }

    @Override
    public BluetoothCollector get() {
        return new BluetoothCollector();
    }
}
