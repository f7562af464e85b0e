package com.ts.mobile.tarsusmarshal;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;

import java.lang.reflect.Field;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Canonical maps: each live map keeps its own handle, whatever other maps hold and however it changes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarshallingUtilsTest {

    @SuppressWarnings("unchecked")
    private static OpaqueObjectHandle marshal(Map<String, Object> map) throws Exception {
        try {
            MarshallingUtils.canonicalMapObjectToJsonValue(map, null);
        } catch (RuntimeException noJsProxy) {
            // no JS runtime here; the handle is kept before its JS proxy is made
        }
        Field field = MarshallingUtils.class.getDeclaredField("opaqueObjectHandles");
        field.setAccessible(true);
        Map<Integer, WeakReference<OpaqueObjectHandle>> handles = (Map<Integer, WeakReference<OpaqueObjectHandle>>) field.get(null);
        return handles.get(System.identityHashCode(map)).get();
    }

    @Test
    public void equalMapsKeepTheirOwnHandles() throws Exception {
        Map<String, Object> first = new HashMap<>();
        first.put("user", "alice");
        Map<String, Object> second = new HashMap<>(first);

        OpaqueObjectHandle firstHandle = marshal(first);
        OpaqueObjectHandle secondHandle = marshal(second);
        assertNotSame(firstHandle, secondHandle);
        assertSame(second, secondHandle.getUnderlyingObject());
        assertSame(firstHandle, marshal(first));

        first.put("device", "phone");
        assertSame(firstHandle, marshal(first));
        assertSame(secondHandle, marshal(second));
    }
}
