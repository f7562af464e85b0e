/*
 * Supplies the HashingCollector that CollectorModule builds from a BluetoothCollector. Each get()
 * takes a collector from its provider and passes it through provideBTDevicesCollector.
 * checkNotNullFromProvides then throws NullPointerException if the module returns null.
 */
package app.collector.di;

import com.ts.common.internal.core.collection.impl.BluetoothCollector;
import com.ts.common.internal.core.collection.impl.HashingCollector;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BtAccessoriesCollectorFactory implements Factory<HashingCollector> {
  private final CollectorModule module;

  private final Provider<BluetoothCollector> collectorProvider;

  public BtAccessoriesCollectorFactory(CollectorModule module, Provider<BluetoothCollector> collectorProvider) {
    this.module = module;
    this.collectorProvider = collectorProvider;
  }

  @Override
  public HashingCollector get() {
    // provideBTDevicesCollector returns its argument unchanged, so the HashingCollector handed out
    // is the very BluetoothCollector that collectorProvider gave on this call.
    return Preconditions.checkNotNullFromProvides(module.provideBTDevicesCollector(collectorProvider.get()));
  }

  public static BtAccessoriesCollectorFactory create(CollectorModule module, Provider<BluetoothCollector> collectorProvider) {
    return new BtAccessoriesCollectorFactory(module, collectorProvider);
  }
}
