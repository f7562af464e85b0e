/*
 * Exposes a JS scan-QR-code input object as a ScanQrCodeInput that holds a single QrCodeResult.
 * The setter marshals the Java result into a JS value, passes it to the JS setter and then
 * releases both the value and the arguments. The getter converts the JS object the JS side returns
 * back into a QrCodeResult before releasing its handle.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.QrCodeResult;
import com.ts.mobile.sdk.ScanQrCodeInput;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

public class JsToJavaProxyScanQrCodeInput extends ScanQrCodeInput implements JsMarshallingProxy {
    private V8Object underlyingObject;
    private V8 runtime = null;

    @Override
    public V8Object getUnderlyingJsObject() {
        return underlyingObject;
    }

    public JsToJavaProxyScanQrCodeInput (V8Object underlyingObject) {
        // The proxy owns this twin handle, and its runtime builds all argument arrays.
        this.underlyingObject = underlyingObject.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }

    @Override
    public void setQrCodeResult(QrCodeResult param) {
        // The QrCodeResult is turned into a JS value owned here, and it is released after the call
        // when non-null.
        V8Value paramMarshalled = MarshallingUtils.marshalInterfaceToJsValue(param, runtime);
        V8Array v8Args = new V8Array(runtime).push(paramMarshalled);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"setQrCodeResult", v8Args);
        v8Args.release();
        if(paramMarshalled != null){ paramMarshalled.release();}
        if(result instanceof Releasable){
          ((Releasable) result).release();
        }
    }


    @Override
    public QrCodeResult getQrCodeResult() {
        V8Array v8Args = new V8Array(runtime);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"getQrCodeResult", v8Args);
        v8Args.release();
        // The result is cast to V8Object, so a primitive return throws ClassCastException. The
        // handle is released only after conversion.
        com.ts.mobile.sdk.QrCodeResult returnValue = MarshallingUtils.marshalJsValueToInterface((V8Object) result, com.ts.mobile.sdk.QrCodeResult.class);
        if(result != null){((Releasable) result).release();}
        return returnValue;
    }

}
