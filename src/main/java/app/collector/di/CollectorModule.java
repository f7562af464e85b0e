package app.collector.di;

import com.ts.common.internal.core.collection.impl.BluetoothCollector;
import com.ts.common.internal.core.collection.impl.HashingCollector;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the device data collectors as the HashingCollector the collection API runs.
 */
@Module
public class CollectorModule {

    @Provides
    HashingCollector provideBTDevicesCollector(BluetoothCollector collector) {
        return collector;
    }
}
