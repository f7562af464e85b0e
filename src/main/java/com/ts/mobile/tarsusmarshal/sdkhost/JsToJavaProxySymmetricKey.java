/*
 * Exposes a JavaScript symmetric-key object in a V8 runtime as a Java SymmetricKey by calling the
 * same-named JS function on a twin handle. Getters call their function synchronously and map JS
 * null to Java null, turning integers into KeyBiometricProtectionMode or KeyClass constants.
 * encrypt and decrypt hook a listener on the returned JS promise and settle a Java Promise with a
 * string or an AuthenticationError.
 */
package com.ts.mobile.tarsusmarshal.sdkhost;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdkhost.KeyBiometricProtectionMode;
import com.ts.mobile.sdkhost.KeyClass;
import com.ts.mobile.sdkhost.SymmetricKey;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.Promise;

/**
 * This class wraps a V8 runtime object (as a twin) and implements a java interface.  When methods
 * are called on the interface, DML (dynamic marshalling layer) implementations of those methods
 * will call through to the underlying v8 runtime object
 */
public class JsToJavaProxySymmetricKey
    implements SymmetricKey, JsMarshallingProxy {

    /**
     * Twin handle owned by this proxy, the target of every JS call and the value
     * getUnderlyingJsObject returns.
     */
    private V8Object underlyingObject;
    /**
     * Runtime in which every argument array for the JS calls is allocated.
     */
    private V8 runtime;

    public JsToJavaProxySymmetricKey(V8Object jsObject) {
        // A twin is an independent handle to the same JS object, so the caller may release
        // jsObject without affecting this proxy.
        this.underlyingObject = jsObject.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }

    /**
     * Getter for the read-only property - bioProtected
     *
     * Maps to get member bioProtected
     */
    @Override
    public KeyBiometricProtectionMode getBioProtected() {
        V8Array array = new V8Array(runtime);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getBioProtected", array);
        array.release();
        
        // The integer from JS is mapped through KeyBiometricProtectionMode.valueOf, and a JS null
        // gives a Java null.
        KeyBiometricProtectionMode cs_promiseObj = MarshallingUtils.isJsNull(promiseObj) ? null : KeyBiometricProtectionMode.valueOf((Integer) promiseObj);
        return cs_promiseObj;
    }

    /**
     * Getter for the read-only property - keyClass
     *
     * Maps to get member keyClass
     */
    @Override
    public KeyClass getKeyClass() {
        V8Array array = new V8Array(runtime);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getKeyClass", array);
        array.release();
        
        // The integer key class from JS is mapped through KeyClass.valueOf, with JS null kept as
        // Java null.
        KeyClass cs_promiseObj = MarshallingUtils.isJsNull(promiseObj) ? null : KeyClass.valueOf((Integer) promiseObj);
        return cs_promiseObj;
    }

    /**
     * Getter for the read-only property - tag
     *
     * Maps to get member tag
     */
    @Override
    public String getTag() {
        V8Array array = new V8Array(runtime);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getTag", array);
        array.release();
        
        // A non-null result is cast to String, so the JS getter must return a string or null.
        return (String) (MarshallingUtils.isJsNull(promiseObj) ? null : promiseObj);
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        return underlyingObject;
    }

    /**
     * Method decrypt
     *
     *
     * @param ciphertextHex
     * @param ivHex
     */
    @Override
    @SuppressWarnings("unchecked")
    public Promise<String, AuthenticationError> decrypt(String ciphertextHex, String ivHex) {
        // The arguments are pushed in the order the JS decrypt expects: ciphertext first, then the
        // IV.
        V8Array array = new V8Array(runtime).push(ciphertextHex)
                                            .push(ivHex);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "decrypt", array);
        array.release();
        
        // Raw Promise type, hence the unchecked suppression. The Java Promise is returned at once
        // and settled later by the listener.
        final Promise retPromise = new Promise<String, AuthenticationError>();
        MarshallingUtils.hookPromiseListener((V8Object)promiseObj, new JsPromiseListener() {
            @Override
            public void accept(Object result_val) {
                // A string result passes through, and a JS null resolves the Java Promise with
                // null.
                String cs_result = (String) (MarshallingUtils.isJsNull(result_val) ? null : result_val);
                retPromise.resolve(cs_result);
            }
            @Override
            public void reject(Object reason_val) {
                // The reason is converted to an AuthenticationError while its handle is still
                // live, then released.
                AuthenticationError cs_reason =
                    (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object)reason_val, AuthenticationError.class);
                if (reason_val != null) { ((Releasable)reason_val).release(); }
                retPromise.reject(cs_reason);
            }
        });
        return retPromise;
        
    }

    /**
     * Method encrypt
     *
     *
     * @param plaintext
     */
    @Override
    @SuppressWarnings("unchecked")
    public Promise<String, AuthenticationError> encrypt(String plaintext) {
        V8Array array = new V8Array(runtime).push(plaintext);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "encrypt", array);
        array.release();
        
        // Same promise bridge as decrypt: the raw Java Promise is returned immediately and settled
        // when the JS promise resolves or rejects.
        final Promise retPromise = new Promise<String, AuthenticationError>();
        MarshallingUtils.hookPromiseListener((V8Object)promiseObj, new JsPromiseListener() {
            @Override
            public void accept(Object result_val) {
                String cs_result = (String) (MarshallingUtils.isJsNull(result_val) ? null : result_val);
                retPromise.resolve(cs_result);
            }
            @Override
            public void reject(Object reason_val) {
                AuthenticationError cs_reason =
                    (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object)reason_val, AuthenticationError.class);
                if (reason_val != null) { ((Releasable)reason_val).release(); }
                retPromise.reject(cs_reason);
            }
        });
        return retPromise;
        
    }

}
