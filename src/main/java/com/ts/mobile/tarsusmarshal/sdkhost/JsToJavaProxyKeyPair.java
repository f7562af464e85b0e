/*
 * Exposes a JavaScript key-pair object in a V8 runtime as a Java KeyPair by sending each interface
 * method to the same-named JS function on a twin handle. Each method builds a V8Array of arguments
 * in the shared runtime and calls the function through MarshallingUtils. It then releases the
 * array and any temporary JS values it created. Getters and void methods convert or release the
 * return value at once. The crypto and unwrap methods instead hook a listener onto the returned JS
 * promise. That listener resolves or rejects a Java Promise, turning a JS null into a Java null
 * and wrapping object results and rejection reasons as marshalled interface proxies.
 */
package com.ts.mobile.tarsusmarshal.sdkhost;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.FingerprintInput;
import com.ts.mobile.sdk.UIAuthenticatorSession;
import com.ts.mobile.sdk.UIHandler;
import com.ts.mobile.sdkhost.BiometricPromptInfo;
import com.ts.mobile.sdkhost.KeyBiometricProtectionMode;
import com.ts.mobile.sdkhost.KeyClass;
import com.ts.mobile.sdkhost.KeyPair;
import com.ts.mobile.sdkhost.SymmetricKey;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.Promise;

import org.json.JSONObject;

/**
 * This class wraps a V8 runtime object (as a twin) and implements a java interface.  When methods
 * are called on the interface, DML (dynamic marshalling layer) implementations of those methods
 * will call through to the underlying v8 runtime object
 */
public class JsToJavaProxyKeyPair
    implements KeyPair, JsMarshallingProxy {

    /**
     * Twin handle owned by this proxy. Every JS call is made on it, and getUnderlyingJsObject
     * returns it.
     */
    private V8Object underlyingObject;
    /**
     * Runtime of the wrapped object, where every argument array and marshalled value is created.
     */
    private V8 runtime;

    public JsToJavaProxyKeyPair(V8Object jsObject) {
        // The twin is a separate handle to the same JS object, so the proxy stays usable after the
        // caller releases jsObject.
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
        
        // The JS side returns the protection mode as an integer, which
        // KeyBiometricProtectionMode.valueOf maps back to a constant. A JS null becomes a Java
        // null instead of being cast.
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
        
        // The key class arrives as an integer and is mapped through KeyClass.valueOf. A JS null
        // yields Java null.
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
        
        // A JS null tag becomes Java null. Any other value is cast directly to String.
        return (String) (MarshallingUtils.isJsNull(promiseObj) ? null : promiseObj);
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        return underlyingObject;
    }

    /**
     * Method closeKeyPair
     *
     */
    @Override
    public void closeKeyPair() {
        V8Array array = new V8Array(runtime);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "closeKeyPair", array);
        array.release();
        // The JS function's return value is ignored, but any V8 handle it produced is released
        // here.
        if (promiseObj instanceof Releasable) { ((Releasable) promiseObj).release(); }
    }

    /**
     * Method decrypt
     *
     *
     * @param ciphertextHex
     */
    @Override
    @SuppressWarnings("unchecked")
    public Promise<String, AuthenticationError> decrypt(String ciphertextHex) {
        V8Array array = new V8Array(runtime).push(ciphertextHex);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "decrypt", array);
        array.release();
        
        // Raw Promise type, so resolve and reject accept untyped values, which is why the method
        // suppresses unchecked warnings. The Java Promise is returned before the JS promise
        // settles.
        final Promise retPromise = new Promise<String, AuthenticationError>();
        // The JS return value is cast to V8Object, so the JS function is expected to return a
        // promise object.
        MarshallingUtils.hookPromiseListener((V8Object)promiseObj, new JsPromiseListener() {
            @Override
            public void accept(Object result_val) {
                // A string result is passed through unchanged, and a JS null resolves the Java
                // Promise with null.
                String cs_result = (String) (MarshallingUtils.isJsNull(result_val) ? null : result_val);
                retPromise.resolve(cs_result);
            }
            @Override
            public void reject(Object reason_val) {
                // The reason is marshalled into an AuthenticationError before its handle is
                // released, so the conversion reads a live object.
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

    /**
     * Method publicKeyToJson
     *
     */
    @Override
    public JSONObject publicKeyToJson() {
        V8Array array = new V8Array(runtime);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "publicKeyToJson", array);
        array.release();

        // The JS dictionary is converted to JSON before the handle is released, so the JSONObject
        // remains valid afterward.
        JSONObject cs_promiseObj = MarshallingUtils.dictionaryToJson((V8Object) promiseObj);
        if (promiseObj != null) { ((Releasable)promiseObj).release(); }
        return cs_promiseObj;
    }

    /**
     * Method setBiometricPromptInfo
     *
     *
     * @param promptInfo
     * @param handler
     * @param session
     */
    @Override
    public void setBiometricPromptInfo(BiometricPromptInfo promptInfo, UIHandler handler, UIAuthenticatorSession<FingerprintInput> session) {
        // Each Java interface argument is marshalled into a JS value in this runtime so it can
        // travel in the argument array.
        V8Value cs_promptInfo = MarshallingUtils.marshalInterfaceToJsValue(promptInfo, runtime);
        V8Value cs_handler = MarshallingUtils.marshalInterfaceToJsValue(handler, runtime);
        V8Value cs_session = MarshallingUtils.marshalInterfaceToJsValue(session, runtime);
        V8Array array = new V8Array(runtime).push(cs_promptInfo).push(cs_handler).push(cs_session);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setBiometricPromptInfo", array);
        array.release();
        // The three marshalled arguments are released only after the call, since the JS function
        // received them. The null checks skip values for which marshalling produced nothing.
        if (cs_promptInfo != null) { cs_promptInfo.release(); }
        if (cs_handler != null) { cs_handler.release(); }
        if (cs_session != null) { cs_session.release(); }
        // Nothing is returned to Java, but any handle the JS function returned is released so it
        // does not stay allocated.
        if (promiseObj instanceof Releasable) { ((Releasable) promiseObj).release(); }
    }

    /**
     * Method signHex
     *
     *
     * @param dataToBeSignedHex
     */
    @Override
    @SuppressWarnings("unchecked")
    public Promise<String, AuthenticationError> signHex(String dataToBeSignedHex) {
        V8Array array = new V8Array(runtime).push(dataToBeSignedHex);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "signHex", array);
        array.release();
        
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

    /**
     * Method unwrapAsymmetricKeyPairFromPrivateKeyHex
     *
     *
     * @param blob
     * @param cls
     */
    @Override
    @SuppressWarnings("unchecked")
    public Promise<KeyPair, AuthenticationError> unwrapAsymmetricKeyPairFromPrivateKeyHex(String blob, KeyClass cls) {
        // KeyClass crosses to JS as its ordinal, so the third constant is sent as 2. A null cls
        // throws NullPointerException before any JS call is made.
        V8Array array = new V8Array(runtime).push(blob)
                                            .push(cls.ordinal());
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "unwrapAsymmetricKeyPairFromPrivateKeyHex", array);
        array.release();
        
        final Promise retPromise = new Promise<KeyPair, AuthenticationError>();
        MarshallingUtils.hookPromiseListener((V8Object)promiseObj, new JsPromiseListener() {
            @Override
            public void accept(Object result_val) {
                // The resolved JS object is wrapped as a KeyPair proxy before its handle is
                // released. The new proxy keeps its own twin, so the release here does not
                // invalidate it.
                KeyPair cs_result = (KeyPair) MarshallingUtils.marshalJsValueToInterface((V8Object)result_val, KeyPair.class);
                if (result_val != null) { ((Releasable)result_val).release(); }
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

    /**
     * Method unwrapSymmetricKeyHex
     *
     *
     * @param blob
     * @param cls
     */
    @Override
    @SuppressWarnings("unchecked")
    public Promise<SymmetricKey, AuthenticationError> unwrapSymmetricKeyHex(String blob, KeyClass cls) {
        V8Array array = new V8Array(runtime).push(blob)
                                            .push(cls.ordinal());
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "unwrapSymmetricKeyHex", array);
        array.release();
        
        final Promise retPromise = new Promise<SymmetricKey, AuthenticationError>();
        MarshallingUtils.hookPromiseListener((V8Object)promiseObj, new JsPromiseListener() {
            @Override
            public void accept(Object result_val) {
                // The resolved value is wrapped as a SymmetricKey proxy first, and only then is
                // the original handle released.
                SymmetricKey cs_result = (SymmetricKey) MarshallingUtils.marshalJsValueToInterface((V8Object)result_val, SymmetricKey.class);
                if (result_val != null) { ((Releasable)result_val).release(); }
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

    /**
     * Method wrapSymmetricKey
     *
     *
     * @param key
     */
    @Override
    @SuppressWarnings("unchecked")
    public Promise<String, AuthenticationError> wrapSymmetricKey(SymmetricKey key) {
        // The SymmetricKey is marshalled into a JS value so the JS side can wrap it.
        V8Value cs_key = MarshallingUtils.marshalInterfaceToJsValue(key, runtime);
        V8Array array = new V8Array(runtime).push(cs_key);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "wrapSymmetricKey", array);
        array.release();
        // The marshalled key is released after the call, once the JS function no longer needs the
        // argument.
        if (cs_key != null) { cs_key.release(); }
        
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
