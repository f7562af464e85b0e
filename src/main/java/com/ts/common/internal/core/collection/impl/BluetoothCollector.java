/*
 * Reads the paired devices of the default Bluetooth adapter and files each address as an MD5
 * digest under "bt_accessories". The work ends before collect returns, so it returns true and
 * ignores the callback and parameters.
 */
package com.ts.common.internal.core.collection.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import collection.DataSink;
import transmit.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Collects the hashed addresses of the Bluetooth accessories paired with the device.
 */
public class BluetoothCollector extends HashingCollector {
    private static final String TAG = Logger.tagFor(BluetoothCollector.class);

    @Inject
    public BluetoothCollector() {
    }

    @Override
    public boolean collect(DataSink sink, CollectionCallback callback, Map<String, Object> parameters) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no default adapter the collection counts as finished and nothing is filed.
        if (adapter == null) {
            return true;
        }
        List<String> devices = new ArrayList<>();
        try {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                // Digests are not deduplicated here; each paired device adds one entry, in the
                // order getBondedDevices returns them.
                devices.add(md5Hex(device.getAddress()));
            }
        } catch (SecurityException e) {
            Logger.error(TAG, "no access to the paired devices: " + e.getMessage());
        }
        if (devices.size() > 0) {
            sink.addValues(getSourceName(), devices);
        }
        return true;
    }

    @Override
    public String toString() {
        return BluetoothCollector.class.getSimpleName();
    }

    @Override
    public String getSourceName() {
        return "bt_accessories";
    }
}
