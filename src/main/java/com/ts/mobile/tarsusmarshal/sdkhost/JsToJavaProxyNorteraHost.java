package com.ts.mobile.tarsusmarshal.sdkhost;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.CollectorType;
import com.ts.mobile.sdk.LogLevel;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.TransmitSDKLogger;
import com.ts.mobile.sdk.UIHandler;
import com.ts.mobile.sdkhost.CollectionResult;
import com.ts.mobile.sdkhost.GarsavanOperationHandle;
import com.ts.mobile.sdkhost.Fido2CredentialsOpType;
import com.ts.mobile.sdkhost.HostInformationKey;
import com.ts.mobile.sdkhost.KeyBiometricProtectionMode;
import com.ts.mobile.sdkhost.KeyClass;
import com.ts.mobile.sdkhost.KeyPair;
import com.ts.mobile.sdkhost.SymmetricKey;
import com.ts.mobile.sdkhost.NorteraHost;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.NorteraPlugin;

import promise.Promise;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Java-side proxy for a JS object that implements NorteraHost: each method marshals its arguments
 * into a V8Array, calls the JS function of the same name on the wrapped object and converts the
 * result back to Java types. All calls must happen on the thread that owns the V8 runtime, since
 * V8 handles are bound to that runtime.
 */
public class JsToJavaProxyNorteraHost implements NorteraHost, JsMarshallingProxy {
    /**
     * A twin handle owned by this proxy, separate from the handle the caller passed in; the caller
     * may release its own handle without invalidating this one.
     */
    private V8Object underlyingObject;
    private V8 runtime;

    /**
     * Takes a twin so the lifetime of this proxy does not depend on the caller keeping jsObject
     * alive; releasing this.underlyingObject is a separate obligation from releasing jsObject.
     */
    public JsToJavaProxyNorteraHost(V8Object jsObject) {
        this.underlyingObject = jsObject.twin();
        // The runtime is read from the twin so every argument array created later belongs to the
        // same runtime as the object it is passed to; mixing runtimes in V8 calls fails.
        this.runtime = this.underlyingObject.getRuntime();
    }

    /**
     * Exposes the twin itself rather than a new handle, so callers must not release it while this
     * proxy is still in use.
     */
    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }

    /**
     * Generate an HMAC SHA1 hash from data and a key (which is passed as a hex
     * string), and return the hash as a hex string.
     * @param data The data to generate the HMAC for.
     * @param hexKey A hex string to use as the key to the HMAC call
     * @return A String, hex encoded hash generated using HMAC SHA1.
     */
    @Override
    public String  calcHexStringEncodedHmacSha1HashWithHexEncodedKey(String data, String hexKey) {
        // Argument order must match the JS function's parameter order exactly, since JS receives
        // them positionally: data first, then hexKey.
        V8Array marshalledArgs = new V8Array(runtime)
            .push(data)
            .push(hexKey)
        ;
        // The raising variant is used so a JS exception surfaces as a Java exception; the finally
        // block below still releases marshalledArgs in that case.
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "calcHexStringEncodedHmacSha1HashWithHexEncodedKey", marshalledArgs
            );
        } finally {
            // The argument array is released right after the call; strings pushed into it are copied
            // into V8, so nothing here keeps a reference to them.
            marshalledArgs.release();
        }

        
        String unmarshalledResult;
        // A JS null or undefined becomes Java null; any other non-string result fails with
        // ClassCastException instead of being coerced.
        unmarshalledResult = MarshallingUtils.isJsNull(resultObject) ? null : (String)resultObject;
        
        return unmarshalledResult;
    }

    /**
     * Generate an SHA256 hash from data and return the hash as a hex string.
     * @param data The data to generate the SHA256 for.
     * @return A String, hex encoded hash generated using SHA256.
     */
    @Override
    public String  calcHexStringEncodedSha256Hash(String data) {
        V8Array marshalledArgs = new V8Array(runtime)
            .push(data)
        ;
        // Same call pattern as the HMAC method; a hash of an empty string is still a string, so
        // null here only comes from the JS side returning null.
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "calcHexStringEncodedSha256Hash", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        
        String unmarshalledResult;
        unmarshalledResult = MarshallingUtils.isJsNull(resultObject) ? null : (String)resultObject;
        
        return unmarshalledResult;
    }

    /**
     * Generate an SHA512 hash from data and return the hash as a hex string.
     * @param data The data to generate the SHA512 for.
     * @return A String, hex encoded hash generated using SHA512.
     */
    @Override
    public String  calcHexStringEncodedSha512Hash(String data) {
        V8Array marshalledArgs = new V8Array(runtime)
            .push(data)
        ;
        // Same call pattern as the SHA-256 variant; only the JS function name differs.
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "calcHexStringEncodedSha512Hash", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        
        String unmarshalledResult;
        unmarshalledResult = MarshallingUtils.isJsNull(resultObject) ? null : (String)resultObject;
        
        return unmarshalledResult;
    }

    /**
     * Create a promise that resolves after a given number of milliseconds.
     *
     * @param durationMillis The number of milliseconds in which the promise should resolve.
     * @return Promise that resolves with a time value (or null) after durationMillis milliseconds.
     */
    @Override
    public Promise<Calendar, AuthenticationError> createDelayedPromise(Integer durationMillis) {
        // The Integer is pushed as-is; a null durationMillis would reach the JS side as null
        // rather than zero, depending on how V8Array.push treats it.
        V8Array marshalledArgs = new V8Array(runtime)
            .push(durationMillis)
        ;
        // The JS function is expected to return a promise object; the result is cast to V8Object
        // below without a check, so any other return value throws ClassCastException.
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createDelayedPromise", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        
        // The Java promise is returned unresolved and settled later from the JS promise's
        // callbacks, so callers must not assume it is settled when this method returns.
        Promise<Calendar, AuthenticationError> unmarshalledResult = new Promise<>();
        MarshallingUtils.hookPromiseListener(
        (V8Object) resultObject,
        new JsPromiseListener() {
            @Override
            public void accept(Object o) {
                
                Calendar unmarshalledArg1;
                
                // The JS side resolves with a number of milliseconds since the epoch; for example
                // 1000 becomes a Calendar one second past the epoch in the default time zone. A JS
                // null resolves the Java promise with null.
                unmarshalledArg1 = MarshallingUtils.isJsNull(o) ? null : Calendar.getInstance();
                if (unmarshalledArg1 != null) {
                    // Number covers both Integer and Double, since V8 may hand back either for a
                    // JS number; longValue truncates any fraction of a millisecond.
                    unmarshalledArg1.setTimeInMillis(((Number) o).longValue());
                }
                unmarshalledResult.resolve(unmarshalledArg1);
            }

            @Override
            public void reject(Object o) {
                
                AuthenticationError unmarshalledArg1;
                
                // The error object is converted before its handle is released, because the
                // conversion needs the live V8Object.
                unmarshalledArg1 = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object)o, AuthenticationError.class);
                // Only V8 handles need releasing; a null rejection value has no handle, and the
                // conversion above has already produced whatever Java value it maps to.
                if (o != null) {
                    ((Releasable)o).release();
                }
                unmarshalledResult.reject(unmarshalledArg1);
            }
        }
        );
        
        return unmarshalledResult;
    }

    /**
     * Delete a key pair identified by keyAlias.
     *
     * @param keyAlias The alias identifying the key pair to delete.
     */
    @Override
    public void deleteKeyPair(String keyAlias) {
        V8Array marshalledArgs = new V8Array(runtime)
            .push(keyAlias)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "deleteKeyPair", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        
        // Void JS calls may still return a V8 object such as undefined or a value; it is released
        // to avoid leaking a handle, while primitives need no release.
        if (resultObject instanceof Releasable) {
            ((Releasable) resultObject).release();
        }
        
    }

    /**
     * Delete a session storage key.
     *
     * @param keyName The name of the key to delete.
     */
    @Override
    public void deleteSessionStorageKey(String keyName) {
        V8Array marshalledArgs = new V8Array(runtime)
            .push(keyName)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "deleteSessionStorageKey", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        
        if (resultObject instanceof Releasable) {
            ((Releasable) resultObject).release();
        }
        
    }

    /**
     * Delete a key from persistent storage.
     *
     * @param keyName The name of the key to delete.
     */
    @Override
    public void deleteStorageKey(String keyName) {
        V8Array marshalledArgs = new V8Array(runtime)
            .push(keyName)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "deleteStorageKey", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        
        if (resultObject instanceof Releasable) {
            ((Releasable) resultObject).release();
        }
        
    }

    /**
     * Delete Garsavan data associated with subscriberId.
     *
     * @param subscriberId The subscriber whose Garsavan data is deleted.
     * @return Promise resolving to a GarsavanOperationHandle controlling the ongoing Garsavan operation.
     */
    @Override
    public Promise<GarsavanOperationHandle, AuthenticationError> garsavanDelete(String subscriberId) {
        // The subscriberId is passed positionally as the only argument.
        V8Array marshalledArgs = new V8Array(runtime)
            .push(subscriberId)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "garsavanDelete", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        
        Promise<GarsavanOperationHandle, AuthenticationError> unmarshalledResult = new Promise<>();
        MarshallingUtils.hookPromiseListener(
        (V8Object) resultObject,
        new JsPromiseListener() {
            @Override
            public void accept(Object o) {
                
                GarsavanOperationHandle unmarshalledArg1;
                
                // The handle object is wrapped as a Java interface before the V8 handle is
                // released; the wrapper presumably keeps its own reference, since the local handle
                // is released right after.
                unmarshalledArg1 = (GarsavanOperationHandle) MarshallingUtils.marshalJsValueToInterface((V8Object)o, GarsavanOperationHandle.class);
                if (o != null) {
                    ((Releasable)o).release();
                }
                unmarshalledResult.resolve(unmarshalledArg1);
            }

            @Override
            public void reject(Object o) {
                
                AuthenticationError unmarshalledArg1;
                
                unmarshalledArg1 = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object)o, AuthenticationError.class);
                if (o != null) {
                    ((Releasable)o).release();
                }
                unmarshalledResult.reject(unmarshalledArg1);
            }
        }
        );
        
        return unmarshalledResult;
    }

    /**
     * Enroll Garsavan data for subscriberId.
     *
     * @param subscriberId The subscriber to enroll.
     * @param enrollData JSON describing the new enrollment
     * @return Promise resolving to a GarsavanOperationHandle controlling the ongoing Garsavan operation.
     */
    @Override
    public Promise<GarsavanOperationHandle, AuthenticationError> garsavanEnroll(String subscriberId, JSONObject enrollData) {
        // The JSON is converted to a V8 dictionary before the argument array is built and is owned
        // by this method, so it is released separately after the call.
        V8Value marshalledEnrollData = MarshallingUtils.jsonToDictionary(enrollData, runtime);
        V8Array marshalledArgs = new V8Array(runtime)
            .push(subscriberId)
            .push(marshalledEnrollData)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "garsavanEnroll", marshalledArgs
            );
        } finally {
            // The argument array is released before the values pushed into it; both are separate
            // handles, so this order is safe either way, but each must be released exactly once.
            marshalledArgs.release();
            // The conversion may yield null, for example for a null enrollData, so the release is
            // guarded.
            if (marshalledEnrollData != null) {
                marshalledEnrollData.release();
            }
        }

        
        Promise<GarsavanOperationHandle, AuthenticationError> unmarshalledResult = new Promise<>();
        MarshallingUtils.hookPromiseListener(
        (V8Object) resultObject,
        new JsPromiseListener() {
            @Override
            public void accept(Object o) {
                
                GarsavanOperationHandle unmarshalledArg1;
                
                unmarshalledArg1 = (GarsavanOperationHandle) MarshallingUtils.marshalJsValueToInterface((V8Object)o, GarsavanOperationHandle.class);
                if (o != null) {
                    ((Releasable)o).release();
                }
                unmarshalledResult.resolve(unmarshalledArg1);
            }

            @Override
            public void reject(Object o) {
                
                AuthenticationError unmarshalledArg1;
                
                unmarshalledArg1 = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object)o, AuthenticationError.class);
                if (o != null) {
                    ((Releasable)o).release();
                }
                unmarshalledResult.reject(unmarshalledArg1);
            }
        }
        );
        
        return unmarshalledResult;
    }

    /**
     * Refresh the enrolled Garsavan data of subscriberId.
     *
     * @param subscriberId The subscriber whose Garsavan data is refreshed.
     * @return Promise resolving to a GarsavanOperationHandle controlling the ongoing Garsavan operation.
     */
    @Override
    public Promise<GarsavanOperationHandle, AuthenticationError> garsavanRefreshToken(String subscriberId) {
        // Only subscriberId is sent; the refresh is driven entirely by the JS side.
        V8Array marshalledArgs = new V8Array(runtime)
            .push(subscriberId)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "garsavanRefreshToken", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        
        Promise<GarsavanOperationHandle, AuthenticationError> unmarshalledResult = new Promise<>();
        MarshallingUtils.hookPromiseListener(
        (V8Object) resultObject,
        new JsPromiseListener() {
            @Override
            public void accept(Object o) {
                
                GarsavanOperationHandle unmarshalledArg1;
                
                unmarshalledArg1 = (GarsavanOperationHandle) MarshallingUtils.marshalJsValueToInterface((V8Object)o, GarsavanOperationHandle.class);
                if (o != null) {
                    ((Releasable)o).release();
                }
                unmarshalledResult.resolve(unmarshalledArg1);
            }

            @Override
            public void reject(Object o) {
                
                AuthenticationError unmarshalledArg1;
                
                unmarshalledArg1 = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object)o, AuthenticationError.class);
                if (o != null) {
                    ((Releasable)o).release();
                }
                unmarshalledResult.reject(unmarshalledArg1);
            }
        }
        );
        
        return unmarshalledResult;
    }

    /**
     * Perform a Garsavan signing operation for subscriberId.
     *
     * @param subscriberId The subscriber signing.
     * @param usageMessage The message describing the signing usage.
     * @return Promise resolving to a GarsavanOperationHandle controlling the ongoing Garsavan operation.
     */
    @Override
    public Promise<GarsavanOperationHandle, AuthenticationError> garsavanSign(String subscriberId, String usageMessage) {
        // subscriberId comes first, then usageMessage, matching the JS parameter order.
        V8Array marshalledArgs = new V8Array(runtime)
            .push(subscriberId)
            .push(usageMessage)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "garsavanSign", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        
        Promise<GarsavanOperationHandle, AuthenticationError> unmarshalledResult = new Promise<>();
        MarshallingUtils.hookPromiseListener(
        (V8Object) resultObject,
        new JsPromiseListener() {
            @Override
            public void accept(Object o) {
                
                GarsavanOperationHandle unmarshalledArg1;
                
                unmarshalledArg1 = (GarsavanOperationHandle) MarshallingUtils.marshalJsValueToInterface((V8Object)o, GarsavanOperationHandle.class);
                if (o != null) {
                    ((Releasable)o).release();
                }
                unmarshalledResult.resolve(unmarshalledArg1);
            }

            @Override
            public void reject(Object o) {
                
                AuthenticationError unmarshalledArg1;
                
                unmarshalledArg1 = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object)o, AuthenticationError.class);
                if (o != null) {
                    ((Releasable)o).release();
                }
                unmarshalledResult.reject(unmarshalledArg1);
            }
        }
        );
        
        return unmarshalledResult;
    }

    /**
     * Initiate a WebAuthn ceremony.
     *
     * @param uiHandler A ui handler used to communicate with the end user.
     * @param parameters Key/value pairs specifying additional data to be sent.
     * @param policyAction Description of the action being authorised.
     * @param operationType The type of the credentials operation.
     * @param options JSON describing the options to the WebAuthn ceremony.
     * @return Promise resolving to JSON representing the WebAuthn ceremony's response.
     */
    @Override
    public Promise<JSONObject, AuthenticationError> fido2CredentialsOp(UIHandler uiHandler, Map<String, Object> parameters, PolicyAction policyAction, Fido2CredentialsOpType operationType, JSONObject options) {
        // Java callback objects are wrapped as JS values so the JS side can call back into
        // uiHandler and policyAction during the ceremony; each wrapper is a handle released after
        // the call.
        V8Value jsValueUiHandler = MarshallingUtils.marshalInterfaceToJsValue(uiHandler, runtime);
        V8Value jsValueParameters = MarshallingUtils.canonicalMapObjectToJsonValue(parameters, runtime);
        V8Value jsValuePolicyAction = MarshallingUtils.marshalInterfaceToJsValue(policyAction, runtime);
        V8Value jsValueOptions = MarshallingUtils.jsonToDictionary(options, runtime);
        // Enums cross the bridge as their ordinal, so the Java and JS enum orderings must stay
        // identical; reordering Fido2CredentialsOpType constants changes what JS receives. A null
        // operationType throws NullPointerException here.
        V8Array marshalledArgs = new V8Array(runtime)
            .push(jsValueUiHandler)
            .push(jsValueParameters)
            .push(jsValuePolicyAction)
            .push(operationType.ordinal())
            .push(jsValueOptions)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "fido2CredentialsOp", marshalledArgs
            );
        } finally {
            // All four temporary values are released after the call returns, even though JS may still
            // be using them asynchronously. This relies on JS having taken its own references during
            // the call.
            marshalledArgs.release();
            if (jsValueUiHandler != null) {
                jsValueUiHandler.release();
            }
            if (jsValueParameters != null) {
                jsValueParameters.release();
            }
            if (jsValuePolicyAction != null) {
                jsValuePolicyAction.release();
            }
            if (jsValueOptions != null) {
                jsValueOptions.release();
            }
        }
        
        Promise<JSONObject, AuthenticationError> unmarshalledResult = new Promise<>();
        MarshallingUtils.hookPromiseListener(
        (V8Object) resultObject,
        new JsPromiseListener() {
            @Override
            public void accept(Object o) {
                
                JSONObject unmarshalledArg1;
                
                // The resolved JS object is converted into a JSONObject while its handle is still
                // live, then released.
                unmarshalledArg1 = (JSONObject) MarshallingUtils.dictionaryToJson((V8Object)o);
                if (o != null) {
                    ((Releasable)o).release();
                }
                unmarshalledResult.resolve(unmarshalledArg1);
            }

            @Override
            public void reject(Object o) {
                
                AuthenticationError unmarshalledArg1;
                
                unmarshalledArg1 = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object)o, AuthenticationError.class);
                if (o != null) {
                    ((Releasable)o).release();
                }
                unmarshalledResult.reject(unmarshalledArg1);
            }
        }
        );
        
        return unmarshalledResult;
    }

    /**
     * Performs a FIDO client transaction.
     *
     * @param uiHandler A ui handler used to communicate with the end user.
     * @param parameters Key/value pairs specifying additional data to be sent.
     * @param policyAction Description of the action being authorised.
     * @param data The JSON message to be sent.
     * @return Promise resolving to the JSON message received in response.
     */
    @Override
    public Promise<JSONObject, AuthenticationError> fidoClientXact(UIHandler uiHandler, Map<String, Object> parameters, PolicyAction policyAction, JSONObject data) {
        // Same marshalling as fido2CredentialsOp, minus the operation type; the JS parameter order
        // is uiHandler, parameters, policyAction, data.
        V8Value jsValueUiHandler = MarshallingUtils.marshalInterfaceToJsValue(uiHandler, runtime);
        V8Value jsValueParameters = MarshallingUtils.canonicalMapObjectToJsonValue(parameters, runtime);
        V8Value jsValuePolicyAction = MarshallingUtils.marshalInterfaceToJsValue(policyAction, runtime);
        V8Value jsValueData = MarshallingUtils.jsonToDictionary(data, runtime);
        V8Array marshalledArgs = new V8Array(runtime)
            .push(jsValueUiHandler)
            .push(jsValueParameters)
            .push(jsValuePolicyAction)
            .push(jsValueData)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "fidoClientXact", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
            if (jsValueUiHandler != null) {
                jsValueUiHandler.release();
            }
            if (jsValueParameters != null) {
                jsValueParameters.release();
            }
            if (jsValuePolicyAction != null) {
                jsValuePolicyAction.release();
            }
            if (jsValueData != null) {
                jsValueData.release();
            }
        }
        
        Promise<JSONObject, AuthenticationError> unmarshalledResult = new Promise<>();
        MarshallingUtils.hookPromiseListener(
        (V8Object) resultObject,
        new JsPromiseListener() {
            @Override
            public void accept(Object o) {
                
                JSONObject unmarshalledArg1;
                
                unmarshalledArg1 = (JSONObject) MarshallingUtils.dictionaryToJson((V8Object)o);
                if (o != null) {
                    ((Releasable)o).release();
                }
                unmarshalledResult.resolve(unmarshalledArg1);
            }

            @Override
            public void reject(Object o) {
                
                AuthenticationError unmarshalledArg1;
                
                unmarshalledArg1 = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object)o, AuthenticationError.class);
                if (o != null) {
                    ((Releasable)o).release();
                }
                unmarshalledResult.reject(unmarshalledArg1);
            }
        }
        );
        
        return unmarshalledResult;
    }

    /**
     * Generate a seeded key pair of type keyClass, and return the external representation.
     *
     * @param keyClass Class of key to generate.
     * @param seed hex seed
     * @return A promise fulfilled by the external representation of the key
     */
    @Override
    public Promise<String, AuthenticationError> generateHexSeededKeyPairExternalRepresentation(KeyClass keyClass, String seed) {
        
        // keyClass is sent by ordinal, so KeyClass constant order is part of the JS contract; a
        // null keyClass throws before any V8 call is made.
        V8Array marshalledArgs = new V8Array(runtime)
            .push(keyClass.ordinal())
            .push(seed)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "generateHexSeededKeyPairExternalRepresentation", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        
        Promise<String, AuthenticationError> unmarshalledResult = new Promise<>();
        MarshallingUtils.hookPromiseListener(
        (V8Object) resultObject,
        new JsPromiseListener() {
            @Override
            public void accept(Object o) {
                
                String unmarshalledArg1;
                
                // String results need no release because V8 strings cross the bridge as Java
                // Strings rather than handles.
                unmarshalledArg1 = MarshallingUtils.isJsNull(o) ? null : (String)o;
                unmarshalledResult.resolve(unmarshalledArg1);
            }

            @Override
            public void reject(Object o) {
                
                AuthenticationError unmarshalledArg1;
                
                unmarshalledArg1 = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object)o, AuthenticationError.class);
                if (o != null) {
                    ((Releasable)o).release();
                }
                unmarshalledResult.reject(unmarshalledArg1);
            }
        }
        );
        
        return unmarshalledResult;
    }

    /**
     * Generate a key pair identified by keyAlias, of type keyClass, with biometricMode.
     *
     * @param keyAlias A String providing a means to identify the generated key pair.
     * @param keyClass KeyClass describing the type of key to generate.
     * @param biometricMode Biometric protection for the newly generated key.
     * @param enforceInsideSecureHw Whether the key pair must be generated inside secure hardware.
     * @return Promise resolving with a KeyPair on success or rejecting with an error on failure.
     */
    @Override
    public Promise<KeyPair, AuthenticationError> generateKeyPair(String keyAlias, KeyClass keyClass, KeyBiometricProtectionMode biometricMode, Boolean enforceInsideSecureHw) {
        // Both enums go by ordinal; enforceInsideSecureHw is pushed as a Boolean, so null reaches
        // JS as whatever V8Array.push maps null to.
        V8Array marshalledArgs = new V8Array(runtime)
            .push(keyAlias)
            .push(keyClass.ordinal())
            .push(biometricMode.ordinal())
            .push(enforceInsideSecureHw)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "generateKeyPair", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        
        Promise<KeyPair, AuthenticationError> unmarshalledResult = new Promise<>();
        MarshallingUtils.hookPromiseListener(
        (V8Object) resultObject,
        new JsPromiseListener() {
            @Override
            public void accept(Object o) {
                
                KeyPair unmarshalledArg1;
                
                // A JS null result may yield null from the conversion; the release guard below
                // tests the raw object, not the converted value.
                unmarshalledArg1 = (KeyPair) MarshallingUtils.marshalJsValueToInterface((V8Object)o, KeyPair.class);
                if (o != null) {
                    ((Releasable)o).release();
                }
                unmarshalledResult.resolve(unmarshalledArg1);
            }

            @Override
            public void reject(Object o) {
                
                AuthenticationError unmarshalledArg1;
                
                unmarshalledArg1 = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object)o, AuthenticationError.class);
                if (o != null) {
                    ((Releasable)o).release();
                }
                unmarshalledResult.reject(unmarshalledArg1);
            }
        }
        );
        
        return unmarshalledResult;
    }

    /**
     * Generate a key pair of type keyClass, and return the external representation.
     *
     * @param keyClass Class of key to generate.
     * @return A promise fulfilled by the external representation of the key
     */
    @Override
    public Promise<String, AuthenticationError> generateKeyPairExternalRepresentation(KeyClass keyClass) {
        
        V8Array marshalledArgs = new V8Array(runtime)
            .push(keyClass.ordinal())
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "generateKeyPairExternalRepresentation", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        
        Promise<String, AuthenticationError> unmarshalledResult = new Promise<>();
        MarshallingUtils.hookPromiseListener(
        (V8Object) resultObject,
        new JsPromiseListener() {
            @Override
            public void accept(Object o) {
                
                String unmarshalledArg1;
                
                unmarshalledArg1 = MarshallingUtils.isJsNull(o) ? null : (String)o;
                unmarshalledResult.resolve(unmarshalledArg1);
            }

            @Override
            public void reject(Object o) {
                
                AuthenticationError unmarshalledArg1;
                
                unmarshalledArg1 = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object)o, AuthenticationError.class);
                if (o != null) {
                    ((Releasable)o).release();
                }
                unmarshalledResult.reject(unmarshalledArg1);
            }
        }
        );
        
        return unmarshalledResult;
    }

    /**
     * Generate a PBKDF2 key using the HMAC algorithm with SHA1.
     * @param password The password used to generate PBKDF2 key
     * @param hexSalt A String representing the hex-encoded salt
     * @param iterations Number of iterations to perform
     * @param length Length of the generated key
     * @return A promise fulfilled by the hex string of the generated key
     */
    @Override
    public Promise<String, Void> generatePbkdf2HmacSha1HexString(String password, String hexSalt, Integer iterations, Integer length) {
        // The length unit is not defined here; it is passed through unchanged to the JS
        // implementation.
        V8Array marshalledArgs = new V8Array(runtime)
            .push(password)
            .push(hexSalt)
            .push(iterations)
            .push(length)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "generatePbkdf2HmacSha1HexString", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        
        // The failure type is Void, so there is no error value to convert.
        Promise<String, Void> unmarshalledResult = new Promise<>();
        MarshallingUtils.hookPromiseListener(
        (V8Object) resultObject,
        new JsPromiseListener() {
            @Override
            public void accept(Object o) {
                
                String unmarshalledArg1;
                
                unmarshalledArg1 = MarshallingUtils.isJsNull(o) ? null : (String)o;
                unmarshalledResult.resolve(unmarshalledArg1);
            }

            // A rejection carries no error value, so the Java promise is rejected with null after
            // any V8 handle passed as o is released.
            @Override
            public void reject(Object o) {
                if (o instanceof Releasable) {
                    ((Releasable) o).release();
                }
                unmarshalledResult.reject(null);
            }
        }
        );
        
        return unmarshalledResult;
    }

    /**
     * Generate a random hex string of the provided number of bytes.
     * @param byteLength Number of random bytes.
     * @return A String representation of the generated hex string.
     */
    @Override
    public String generateRandomHexString(Integer byteLength) {
        // byteLength counts bytes, so the hex string returned is twice as long, for example 16
        // bytes give 32 hex characters.
        V8Array marshalledArgs = new V8Array(runtime)
            .push(byteLength)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "generateRandomHexString", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        
        String unmarshalledResult;
        unmarshalledResult = MarshallingUtils.isJsNull(resultObject) ? null : (String)resultObject;
        
        return unmarshalledResult;
    }

    
    /**
     * @return The current time (or null, if the time cannot be determined).
     */@Override
    public Calendar getCurrentTime() {
        // An empty argument array is still created and released so every method follows the same
        // call path.
        V8Array marshalledArgs = new V8Array(runtime)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getCurrentTime", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        Calendar unmarshalledResult;
        // A JS null means the time is unavailable and yields null, as the Javadoc allows.
        unmarshalledResult = MarshallingUtils.isJsNull(resultObject) ? null : Calendar.getInstance();
        if (unmarshalledResult != null) {
            // The JS side returns epoch milliseconds as a number, for example 0 is the epoch start
            // in the default time zone.
            unmarshalledResult.setTimeInMillis(((Number) resultObject).longValue());
        }
        return unmarshalledResult;
    }

    /**
     * Retrieve a previously-generated key pair identified by keyAlias, of type
     * keyClass with biometricMode.
     *
     * @param keyAlias String providing a means to identify the retrieved key pair.
     * @param keyClass KeyClass describing the type of key.
     * @param biometricMode Biometric protection of the key.
     * @return The retrieved KeyPair.
     */
    @Override
    public KeyPair getKeyPair(String keyAlias, KeyClass keyClass, KeyBiometricProtectionMode biometricMode) {
        V8Array marshalledArgs = new V8Array(runtime)
            .push(keyAlias)
            .push(keyClass.ordinal())
            .push(biometricMode.ordinal())
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getKeyPair", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        KeyPair unmarshalledResult;
        // Synchronous object results are converted and then released right away; a JS null or
        // undefined result is not guarded before the V8Object cast, so it depends on what
        // executeRaisingJSFunction returns for those.
        unmarshalledResult = (KeyPair) MarshallingUtils.marshalJsValueToInterface((V8Object)resultObject, KeyPair.class);
        if (resultObject != null) {
            ((Releasable)resultObject).release();
        }
        return unmarshalledResult;
    }

    /**
     * @return The preferred locale.
     */@Override
    public String getPreferredLocale() {
        V8Array marshalledArgs = new V8Array(runtime)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getPreferredLocale", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        String unmarshalledResult;
        // A JS null maps to Java null; callers must handle a missing locale.
        unmarshalledResult = MarshallingUtils.isJsNull(resultObject) ? null : (String)resultObject;
        return unmarshalledResult;
    }

    /**
     * Return a localized string for the provided key
     * @param key A String key reference to the string
     * @param defaultValue A String default localized string which is returned if no entry is found
     * @return A localized string
     */
    @Override
    public String getString(String key, String defaultValue) {
        V8Array marshalledArgs = new V8Array(runtime)
            .push(key)
            .push(defaultValue)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getString", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        
        String unmarshalledResult;
        // Whether defaultValue is used when no entry is found is decided on the JS side; this
        // method only passes it along and returns what JS gives back.
        unmarshalledResult = MarshallingUtils.isJsNull(resultObject) ? null : (String)resultObject;
        
        return unmarshalledResult;
    }

    
    /**
     * @return String representing UI styles to be applied, or null
     */@Override
    public String getUIStyles() {
        V8Array marshalledArgs = new V8Array(runtime)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getUIStyles", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        String unmarshalledResult;
        unmarshalledResult = MarshallingUtils.isJsNull(resultObject) ? null : (String)resultObject;
        return unmarshalledResult;
    }

    /**
     * Import a volatile key pair from its external representation.
     *
     * @param keyClass Class of key to import.
     * @param externalRepresenation The external representation of the key
     * @return KeyPair instance representing the imported Key Pair
     */
    @Override
    public KeyPair importVolatileKeyPair(KeyClass keyClass, String externalRepresenation) {
        // The argument order here is keyClass first, unlike importVolatileSymmetricKey, which puts
        // the representation first; each must match its own JS function.
        V8Array marshalledArgs = new V8Array(runtime)
            .push(keyClass.ordinal())
            .push(externalRepresenation)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "importVolatileKeyPair", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        KeyPair unmarshalledResult;
        unmarshalledResult = (KeyPair) MarshallingUtils.marshalJsValueToInterface((V8Object)resultObject, KeyPair.class);
        if (resultObject != null) {
            ((Releasable)resultObject).release();
        }
        return unmarshalledResult;
    }

    /**
     * Import a volatile KeyPair from a hex encoded public key.
     *
     * @param keyClass Class of key to import.
     * @param publicKeyHex Hex string of the public key to import
     * @return KeyPair instance representing the imported key
     */
    @Override
    public KeyPair importVolatileKeyPairFromPublicKeyHex(KeyClass keyClass, String publicKeyHex) {
        V8Array marshalledArgs = new V8Array(runtime)
            .push(keyClass.ordinal())
            .push(publicKeyHex)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "importVolatileKeyPairFromPublicKeyHex", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        KeyPair unmarshalledResult;
        unmarshalledResult = (KeyPair) MarshallingUtils.marshalJsValueToInterface((V8Object)resultObject, KeyPair.class);
        if (resultObject != null) {
            ((Releasable)resultObject).release();
        }
        return unmarshalledResult;
    }

    /**
     * Import a volatile symmetric key from its external representation.
     * @param externalRepresentation A String representation of the Key
     * @param keyClass Class of key to import.
     * @return SymmetricKey instance representing the imported Key
     */
    @Override
    public SymmetricKey importVolatileSymmetricKey(String externalRepresentation, KeyClass keyClass) {
        // The representation comes before keyClass here, the reverse of the key-pair imports.
        V8Array marshalledArgs = new V8Array(runtime)
            .push(externalRepresentation)
            .push(keyClass.ordinal())
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "importVolatileSymmetricKey", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        SymmetricKey unmarshalledResult;
        unmarshalledResult = (SymmetricKey) MarshallingUtils.marshalJsValueToInterface((V8Object)resultObject, SymmetricKey.class);
        if (resultObject != null) {
            ((Releasable)resultObject).release();
        }
        return unmarshalledResult;
    }

    /**
     * Initialize the host with the set of required collectors.
     *
     * @param requiredCollectors A List<CollectorType> containing a list of collectors
     * @return Promise resolving with a Boolean on success or an error on failure.
     */
    @Override
    public Promise<Boolean, AuthenticationError> initialize(List<CollectorType> requiredCollectors) {
        // The collector list is built as its own V8Array of ordinals. A null list sends an empty
        // array rather than null, so JS cannot tell the two apart.
        V8Array jsListRequiredCollectors = new V8Array(runtime);
        if (requiredCollectors != null) { for (CollectorType requiredCollectors_x : requiredCollectors) {
            jsListRequiredCollectors.push(requiredCollectors_x.ordinal());
        } }
        V8Array marshalledArgs = new V8Array(runtime)
            .push(jsListRequiredCollectors)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "initialize", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
// The nested array is a separate handle from the argument array that holds it, so both must be
// released.
            jsListRequiredCollectors.release();
        }
        
        Promise<Boolean, AuthenticationError> unmarshalledResult = new Promise<>();
        MarshallingUtils.hookPromiseListener(
        (V8Object) resultObject,
        new JsPromiseListener() {
            @Override
            public void accept(Object o) {
                
                Boolean unmarshalledArg1;
                
                // A non-boolean resolution value throws ClassCastException inside the listener.
                unmarshalledArg1 = MarshallingUtils.isJsNull(o) ? null : (Boolean)o;
                unmarshalledResult.resolve(unmarshalledArg1);
            }

            @Override
            public void reject(Object o) {
                
                AuthenticationError unmarshalledArg1;
                
                unmarshalledArg1 = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object)o, AuthenticationError.class);
                if (o != null) {
                    ((Releasable)o).release();
                }
                unmarshalledResult.reject(unmarshalledArg1);
            }
        }
        );
        
        return unmarshalledResult;
    }

    /**
     * Asynchronously loads the plugin specified by pluginName.
     *
     * @param pluginName A String representing the name of the plugin.
     * @return Promise resolving to the plugin instance on success or an error on failure.
     */
    @Override
    public Promise<NorteraPlugin, AuthenticationError> loadPlugin(String pluginName) {
        V8Array marshalledArgs = new V8Array(runtime)
            .push(pluginName)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "loadPlugin", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        
        Promise<NorteraPlugin, AuthenticationError> unmarshalledResult = new Promise<>();
        MarshallingUtils.hookPromiseListener(
        (V8Object) resultObject,
        new JsPromiseListener() {
            @Override
            public void accept(Object o) {
                
                NorteraPlugin unmarshalledArg1;
                
                // The plugin is exposed as a Java interface backed by the JS object.
                unmarshalledArg1 = (NorteraPlugin) MarshallingUtils.marshalJsValueToInterface((V8Object)o, NorteraPlugin.class);
                if (o != null) {
                    ((Releasable)o).release();
                }
                unmarshalledResult.resolve(unmarshalledArg1);
            }

            @Override
            public void reject(Object o) {
                
                AuthenticationError unmarshalledArg1;
                
                unmarshalledArg1 = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object)o, AuthenticationError.class);
                if (o != null) {
                    ((Releasable)o).release();
                }
                unmarshalledResult.reject(unmarshalledArg1);
            }
        }
        );
        
        return unmarshalledResult;
    }

    /**
     * Log a message with the specified level and category.
     * @param logLevel The level of the log message.
     * @param category A String description of the log message, e.g. the name of the component
     * where the log event occured.
     * @param message The freeform String message of the log message.
     */
    @Override
    public void log(LogLevel logLevel, String category, String message) {
        // LogLevel is sent by ordinal, so its constant order must match the JS enum; a null
        // logLevel throws NullPointerException.
        V8Array marshalledArgs = new V8Array(runtime)
            .push(logLevel.ordinal())
            .push(category)
            .push(message)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "log", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        
        if (resultObject instanceof Releasable) {
            ((Releasable) resultObject).release();
        }
        
    }

    /**
     * @return Promise resolving to a CollectionResult payload.
     */
    @Override
    public Promise<CollectionResult, Void> promiseCollectionResult() {
        V8Array marshalledArgs = new V8Array(runtime)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "promiseCollectionResult", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        
        Promise<CollectionResult, Void> unmarshalledResult = new Promise<>();
        MarshallingUtils.hookPromiseListener(
        (V8Object) resultObject,
        new JsPromiseListener() {
            @Override
            public void accept(Object o) {
                
                CollectionResult unmarshalledArg1;
                
                unmarshalledArg1 = (CollectionResult) MarshallingUtils.marshalJsValueToInterface((V8Object)o, CollectionResult.class);
                if (o != null) {
                    ((Releasable)o).release();
                }
                unmarshalledResult.resolve(unmarshalledArg1);
            }

            // As with the PBKDF2 method, a rejection rejects the Java promise with null.
            @Override
            public void reject(Object o) {
                if (o instanceof Releasable) {
                    ((Releasable) o).release();
                }
                unmarshalledResult.reject(null);
            }
        }
        );
        
        return unmarshalledResult;
    }

    
    /**
     * @param key The piece of host information requested.
     * @return The String value representing a requested piece of device information.
     */@Override
    public String queryHostInfo(HostInformationKey key) {
        // HostInformationKey is sent by ordinal; a null key throws NullPointerException before the
        // call.
        V8Array marshalledArgs = new V8Array(runtime)
            .push(key.ordinal())
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "queryHostInfo", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        String unmarshalledResult;
        unmarshalledResult = MarshallingUtils.isJsNull(resultObject) ? null : (String)resultObject;
        return unmarshalledResult;
    }

    /**
     * Retrieves data from session storage.
     *
     * @param keyName The name of the key to read.
     * @return The JSON to be returned.
     */
    @Override
    public JSONObject readSessionStorageKey(String keyName) {
        V8Array marshalledArgs = new V8Array(runtime)
            .push(keyName)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "readSessionStorageKey", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        JSONObject unmarshalledResult;
        // The stored value is converted to JSON while its handle is live; a missing key is
        // expected to come back as JS null, handled by the conversion.
        unmarshalledResult = (JSONObject) MarshallingUtils.dictionaryToJson((V8Object)resultObject);
        if (resultObject != null) {
            ((Releasable)resultObject).release();
        }
        return unmarshalledResult;
    }

    /**
     * Retrieves the value of a key from persistent storage.
     *
     * @param keyName The name of the key to read.
     * @return The JSON to be returned.
     */
    @Override
    public JSONObject readStorageKey(String keyName) {
        V8Array marshalledArgs = new V8Array(runtime)
            .push(keyName)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "readStorageKey", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        JSONObject unmarshalledResult;
        unmarshalledResult = (JSONObject) MarshallingUtils.dictionaryToJson((V8Object)resultObject);
        if (resultObject != null) {
            ((Releasable)resultObject).release();
        }
        return unmarshalledResult;
    }

    /**
     * Set the debug indicator visibility
     * @param visible Whether the debug indicator is shown.
     */
    @Override
    public void setDebugIndicatorVisible(Boolean visible) {
        V8Array marshalledArgs = new V8Array(runtime)
            .push(visible)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setDebugIndicatorVisible", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        
        if (resultObject instanceof Releasable) {
            ((Releasable) resultObject).release();
        }
        
    }

    /**
     * Set the external logger to use.
     * @param externalLogger The logger receiving the log messages.
     */
    @Override
    public void setExternalLogger(TransmitSDKLogger externalLogger) {
        // The logger is wrapped so JS can call it later; the wrapper handle is released after the
        // call, so JS must keep its own reference for later log calls to work.
        V8Value jsValueExternalLogger = MarshallingUtils.marshalInterfaceToJsValue(externalLogger, runtime);
        V8Array marshalledArgs = new V8Array(runtime)
            .push(jsValueExternalLogger)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setExternalLogger", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
            if (jsValueExternalLogger != null) {
                jsValueExternalLogger.release();
            }
        }
        
        if (resultObject instanceof Releasable) {
            ((Releasable) resultObject).release();
        }
        
    }

    /**
     * Set the minimum logging level.
     * @param logLevel A LogLevel specifying the minimum level required for logging to occur.
     */
    @Override
    public void setLogLevel(LogLevel logLevel) {
        V8Array marshalledArgs = new V8Array(runtime)
            .push(logLevel.ordinal())
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setLogLevel", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
        }

        
        if (resultObject instanceof Releasable) {
            ((Releasable) resultObject).release();
        }
        
    }

    /**
     * Writes a key to the session storage.
     *
     * @param keyName The name of the key to write.
     * @param value The value of the key.
     */
    @Override
    public void writeSessionStorageKey(String keyName, JSONObject value) {
        // A null value may convert to null, in which case null is stored and no release is needed.
        V8Value marshalledValue = MarshallingUtils.jsonToDictionary(value, runtime);
        V8Array marshalledArgs = new V8Array(runtime)
            .push(keyName)
            .push(marshalledValue)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "writeSessionStorageKey", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
            if (marshalledValue != null) {
                marshalledValue.release();
            }
        }

        
        if (resultObject instanceof Releasable) {
            ((Releasable) resultObject).release();
        }
        
    }

    /**
     * Writes a key to persistent storage.
     *
     * @param keyName The name of the key to write.
     * @param value The value of the key.
     */
    @Override
    public void writeStorageKey(String keyName, JSONObject value) {
        // Same as writeSessionStorageKey, but the JS side writes to persistent storage instead of
        // session storage.
        V8Value marshalledValue = MarshallingUtils.jsonToDictionary(value, runtime);
        V8Array marshalledArgs = new V8Array(runtime)
            .push(keyName)
            .push(marshalledValue)
        ;
        Object resultObject;
        try {
            resultObject = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "writeStorageKey", marshalledArgs
            );
        } finally {
            marshalledArgs.release();
            if (marshalledValue != null) {
                marshalledValue.release();
            }
        }

        
        if (resultObject instanceof Releasable) {
            ((Releasable) resultObject).release();
        }
        
    }


}
