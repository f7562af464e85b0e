package com.ts.mobile.tarsusmarshal.sdkhost;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdkhost.NorteraEmbedding;
import com.ts.mobile.sdkhost.NorteraHost;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * This class wraps a V8 runtime object (as a twin) and implements a java interface.  When methods
 * are called on the interface, DML (dynamic marshalling layer) implementations of those methods
 * will call through to the underlying v8 runtime object
 */
public class JsToJavaProxyNorteraEmbedding
    implements NorteraEmbedding, JsMarshallingProxy {

    /**
     * Owns its own twin of the JS object, independent of the handle passed to the constructor.
     */
    private V8Object underlyingObject;
    private V8 runtime;

    public JsToJavaProxyNorteraEmbedding(V8Object jsObject) {
        this.underlyingObject = jsObject.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        return underlyingObject;
    }

    /**
     * Method setNorteraHost
     *
     *
     * @param host
     */
    @Override
    public void setNorteraHost(NorteraHost host) {
        // The host is marshalled into a JS value in this runtime so the JS embedding can call back
        // into Java through it.
        V8Value cs_host = MarshallingUtils.marshalInterfaceToJsValue(host, runtime);
        V8Array array = new V8Array(runtime).push(cs_host);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setNorteraHost", array);
        array.release();
        // The marshalled host handle is released after the call; the JS side keeps its own
        // reference if it stored the host.
        if (cs_host != null) { cs_host.release(); }
        if (promiseObj instanceof Releasable) { ((Releasable) promiseObj).release(); }
    }

}
