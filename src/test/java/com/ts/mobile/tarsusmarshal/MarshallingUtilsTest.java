/*
 * Checks that MarshallingUtils keys opaque handles by a map's identity rather than by its
 * contents. The helper marshals a map, ignores the failure that follows, then reads the handle
 * from the static opaqueObjectHandles table by System.identityHashCode. Two equal maps must get
 * different handles, and marshalling again must return the same handle. A map changed after
 * marshalling must still find its own handle.
 */
package com.ts.mobile.tarsusmarshal;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Canonical maps: each live map keeps its own handle, whatever other maps hold and however it changes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarshallingUtilsTest {

    private static OpaqueObjectHandle marshal(Map<String, Object> map) throws Exception {
        try {
            MarshallingUtils.canonicalMapObjectToJsonValue(map, null);
        } catch (RuntimeException noJsProxy) {
            // no JS runtime here; the handle is kept before its JS proxy is made
        }
        Map<Integer, WeakReference<OpaqueObjectHandle>> handles =
                ReflectionHelpers.getStaticField(MarshallingUtils.class, "opaqueObjectHandles");
        // Entries are weak references keyed by identity hash, so the handle is found only while
        // something still holds it.
        return handles.get(System.identityHashCode(map)).get();
    }

    @Test
    public void equalMapsKeepTheirOwnHandles() throws Exception {
        Map<String, Object> first = new HashMap<>();
        first.put("user", "alice");
        // A copy with equal contents, so equals matches but identity differs.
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
