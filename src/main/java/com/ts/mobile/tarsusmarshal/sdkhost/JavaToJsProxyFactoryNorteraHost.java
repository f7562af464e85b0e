/*
 * Exposes a NorteraHost to JavaScript running in a V8 runtime by building a table of named JS
 * functions that forward to the host. Each function reads its JS arguments by position, converts
 * them to Java values, calls the same-named NorteraHost method and converts the result back.
 * Synchronous host methods hand their converted result straight back to JS. Host methods that
 * return a result object with addCallback are answered with a JsPromise that is settled later from
 * onComplete or onReject. Every callback captures the same runtime, and V8 handles taken from the
 * argument array are released once their contents have been read.
 */
package com.ts.mobile.tarsusmarshal.sdkhost;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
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
import com.ts.mobile.sdkhost.NorteraHost;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyCallback;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyFactory;
import com.ts.mobile.tarsusmarshal.JsPromise;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.NorteraPlugin;

import promise.ResultCallback;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Builds the JavaScript prototype for a NorteraHost proxy: each named function unpacks its JS
 * arguments by position, calls the same-named NorteraHost method and converts the result back into
 * a JS value.
 */
public class JavaToJsProxyFactoryNorteraHost extends JavaToJsProxyFactory<NorteraHost> {
    
	/**
	 * Fills a name-to-function map and turns it into the prototype with toPrototype. Every
	 * V8Function is created against the runtime passed in here, and its callback keeps a reference
	 * to that runtime for later marshalling, so the prototype only works with that runtime. Each
	 * callback gets the host as receiverAsHost and the JS call's arguments as the parameters
	 * array, indexed from zero in declaration order.
	 */
	@Override
	protected V8Object createPrototype(V8 runtime) {
		
		// Keys are the property names JS code calls on the proxy. Values are the V8Function
		// objects built below. Because this is a HashMap, putting the same name twice keeps only
		// the later function.
		Map<String, Object> functions = new HashMap<>();

		
            // =============================================================================================
            // initialize
            // =============================================================================================

        functions.put("initialize", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Converts a JS array of numeric collector codes into a LinkedList of CollectorType,
            // passes it to the host and returns a promise for the host's Boolean answer.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            // Reads argument 0 as a plain Object, because it may be JS null or a V8Array. Only the
            // non-null branch treats it as an array.
            Object param_norteraPlugins = parameters.get(0);
            LinkedList<CollectorType> norteraPlugins;
            // Keeps JS null distinct from an empty array. Null reaches the host as a null list. An
            // empty array `[]` skips the loop and reaches the host as an empty, non-null list.
            if (MarshallingUtils.isJsNull(param_norteraPlugins)) {
                norteraPlugins = null;
            }
            else {
            norteraPlugins = new LinkedList<CollectorType>();
            // A non-null argument must be a JS array. Any other object type makes this cast throw
            // ClassCastException before the host is called.
            V8Array jsArray_param_norteraPlugins = (V8Array) param_norteraPlugins;
                int length_norteraPlugins = jsArray_param_norteraPlugins.length();
                for (int i=0; i<length_norteraPlugins; i++) {
                Object value = jsArray_param_norteraPlugins.get((int)i);
                // Each element is either JS null, which is kept as a null entry, or a number that
                // must unbox as an Integer for the (int) cast. For example, `[0, null]` becomes a
                // two-entry list: `CollectorType.valueOf(0)` followed by `null`. The list order
                // matches the JS array order.
                CollectorType collectorType = MarshallingUtils.isJsNull(value) ? null : CollectorType.valueOf((int) value);
                norteraPlugins.add(collectorType);
                }
                // The array handle is released only after the loop, because every element is read
                // through it. Releasing it earlier would make the get calls operate on a released
                // handle. The null branch has no handle to release.
                jsArray_param_norteraPlugins.release();
            }
                
                // The promise is created before the host call so that both anonymous callbacks can
                // capture it as an effectively final local. Settling it from either callback
                // reaches the same JS promise object that is returned below.
                JsPromise retPromise = new JsPromise(runtime);
                
                // Registers the completion and failure handlers on the host's result. The JS
                // promise stays pending until one of them runs, which may happen after this method
                // has returned.
                receiverAsHost.initialize(norteraPlugins).addCallback(new ResultCallback<Boolean, AuthenticationError>() {

                    @Override
                    public void onComplete(Boolean boolRet) {
                        // A Boolean result is passed to accept as is. No V8 handle is created, so
                        // nothing needs releasing.
                        retPromise.accept(boolRet);
                    }

                    @Override
                    public void onReject(AuthenticationError exception) {
                    	
                    		// The AuthenticationError is turned into a JS value through its
                    		// interface marshalling. This method's handle is released right after
                    		// reject, so reject must have finished with the value or kept its own
                    		// reference by then. The null check covers a marshalling result of
                    		// null, which has nothing to release.
                    		V8Value jsRejectionValue = MarshallingUtils.marshalInterfaceToJsValue(exception, runtime);
                        retPromise.reject(jsRejectionValue);
                        if (jsRejectionValue != null) {
                            jsRejectionValue.release();
                        }
                    }
                });
                
                // Returns the promise object to the JS caller at once, whether or not the host has
                // finished. The host's outcome reaches JS only through the promise.
                return retPromise.getV8Object();
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // setLogLevel
            // =============================================================================================

        functions.put("setLogLevel", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Converts the numeric level code and passes it to the host. It returns synchronously
            // with no promise.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_level = parameters.get(0);
            // JS null becomes a null LogLevel. Any other value must arrive as a boxed Integer,
            // since casting an Object holding a Double to int throws ClassCastException. The
            // integer is mapped through LogLevel.valueOf(int), not the enum's name-based valueOf.
            LogLevel level = MarshallingUtils.isJsNull(param_level) ? null : LogLevel.valueOf((int) param_level);
                
                
                receiverAsHost.setLogLevel(level);
                // Void host methods answer the JS call with the number 0.
                return 0;
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // log
            // =============================================================================================

        functions.put("log", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Forwards one log entry to the host with three positional arguments: a level code, a
            // function name and a message text.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            // Argument 0 is converted exactly as in setLogLevel. A JS null level reaches the host
            // as null, not as a default level.
            Object param_level = parameters.get(0);
            LogLevel level = MarshallingUtils.isJsNull(param_level) ? null : LogLevel.valueOf((int) param_level);
            // Arguments 1 and 2 must be JS strings or null. Any other type makes the String cast
            // throw before log is called.
            Object param_functionName = parameters.get(1);
            String functionName = MarshallingUtils.isJsNull(param_functionName) ? null : (String)param_functionName;
            Object param_message = parameters.get(2);
            String message = MarshallingUtils.isJsNull(param_message) ? null : (String)param_message;
                
                
                // The host is called only after all three arguments have converted. A bad type in
                // any position stops the whole call, so no partial entry is passed on.
                receiverAsHost.log(level, functionName, message);
                return 0;
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // readStorageKey
            // =============================================================================================

        functions.put("readStorageKey", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Reads a persistent storage entry synchronously and returns it to JS as a dictionary
            // object.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            // The attribute name is the only argument. JS null is passed on as a null name.
            Object param_attributeName = parameters.get(0);
            String attributeName = MarshallingUtils.isJsNull(param_attributeName) ? null : (String)param_attributeName;
                
                
                // The host hands back an org.json JSONObject. This callback does nothing else with
                // it before conversion.
                org.json.JSONObject jsonRet = receiverAsHost.readStorageKey(attributeName);
                
            // The JSONObject is converted to a V8 dictionary in this runtime and returned
            // directly, not through a promise. What a null JSONObject turns into is left to
            // jsonToDictionary.
            return MarshallingUtils.jsonToDictionary(jsonRet, runtime);
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // writeStorageKey
            // =============================================================================================

        functions.put("writeStorageKey", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Stores a JS dictionary under a name in persistent storage. It converts the
            // dictionary to a JSONObject first and releases the dictionary's handle afterwards.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_attributeName = parameters.get(0);
            String attributeName = MarshallingUtils.isJsNull(param_attributeName) ? null : (String)param_attributeName;
            Object param_value = parameters.get(1);
            // Argument 1 is cast to V8Object without an isJsNull check. A non-object argument
            // therefore throws ClassCastException here, and a null is handed to dictionaryToJson
            // as is.
            org.json.JSONObject value = MarshallingUtils.dictionaryToJson((V8Object)param_value);
                
                
                // The order is convert, then call the host, then release. The JSONObject handed to
                // the host was produced from the V8 object before the handle is released, so the
                // host never reads through a released handle.
                receiverAsHost.writeStorageKey(attributeName, value);
                // The null test skips the release when argument 1 came back as a plain Java null,
                // since there is then no handle.
                if (param_value != null) {
                    ((Releasable) param_value).release();
                }
                return 0;
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // deleteStorageKey
            // =============================================================================================

        functions.put("deleteStorageKey", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Removes a persistent storage entry by name. It is synchronous and answers 0.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_attributeName = parameters.get(0);
            String attributeName = MarshallingUtils.isJsNull(param_attributeName) ? null : (String)param_attributeName;
                
                
                receiverAsHost.deleteStorageKey(attributeName);
                return 0;
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // readSessionStorageKey
            // =============================================================================================

        functions.put("readSessionStorageKey", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Same shape as readStorageKey, but reads from the host's session storage methods
            // rather than the persistent ones.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_attributeName = parameters.get(0);
            String attributeName = MarshallingUtils.isJsNull(param_attributeName) ? null : (String)param_attributeName;
                
                
                // A session entry is fetched by name and returned as a JSONObject, then converted
                // exactly as in readStorageKey.
                org.json.JSONObject jsonRet = receiverAsHost.readSessionStorageKey(attributeName);
                
            return MarshallingUtils.jsonToDictionary(jsonRet, runtime);
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // writeSessionStorageKey
            // =============================================================================================

        functions.put("writeSessionStorageKey", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Same shape as writeStorageKey for session storage: convert argument 1 to a
            // JSONObject, call the host, then release argument 1's handle.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_attributeName = parameters.get(0);
            String attributeName = MarshallingUtils.isJsNull(param_attributeName) ? null : (String)param_attributeName;
            Object param_value = parameters.get(1);
            org.json.JSONObject value = MarshallingUtils.dictionaryToJson((V8Object)param_value);
                
                
                // The release below must stay after this call, for the same reason as in
                // writeStorageKey.
                receiverAsHost.writeSessionStorageKey(attributeName, value);
                if (param_value != null) {
                    ((Releasable) param_value).release();
                }
                return 0;
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // deleteSessionStorageKey
            // =============================================================================================

        functions.put("deleteSessionStorageKey", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Removes a session storage entry by name. It is synchronous and answers 0.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_attributeName = parameters.get(0);
            String attributeName = MarshallingUtils.isJsNull(param_attributeName) ? null : (String)param_attributeName;
                
                
                receiverAsHost.deleteSessionStorageKey(attributeName);
                return 0;
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // generateKeyPair
            // =============================================================================================

        functions.put("generateKeyPair", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Asks the host to create a key pair stored under a name. It returns a promise that
            // resolves to the marshalled KeyPair or rejects with a marshalled AuthenticationError.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            // The positional arguments are: name, key class code, biometric protection mode code,
            // and a user-presence flag. The two codes must arrive as boxed Integers, and the flag
            // must be a JS boolean or null.
            Object param_attributeName = parameters.get(0);
            String attributeName = MarshallingUtils.isJsNull(param_attributeName) ? null : (String)param_attributeName;
            Object param_keyClass = parameters.get(1);
            KeyClass keyClass = MarshallingUtils.isJsNull(param_keyClass) ? null : KeyClass.valueOf((int) param_keyClass);
            Object param_keyBiometricProtectionMode = parameters.get(2);
            KeyBiometricProtectionMode keyBiometricProtectionMode = MarshallingUtils.isJsNull(param_keyBiometricProtectionMode) ? null : KeyBiometricProtectionMode.valueOf((int) param_keyBiometricProtectionMode);
            Object param_userPresenceRequired = parameters.get(3);
            // A null flag is passed as a null Boolean, leaving the host to decide how it treats an
            // unspecified user-presence requirement.
            Boolean userPresenceRequired = MarshallingUtils.isJsNull(param_userPresenceRequired) ? null : (Boolean)param_userPresenceRequired;
                
                JsPromise retPromise = new JsPromise(runtime);
                
                receiverAsHost.generateKeyPair(attributeName, keyClass, keyBiometricProtectionMode, userPresenceRequired).addCallback(new ResultCallback<KeyPair, AuthenticationError>() {

                    @Override
                    public void onComplete(KeyPair ifaceRet) {
                    		// The KeyPair is converted through its interface marshalling. The
                    		// local handle is released straight after accept, so the promise must
                    		// not depend on this handle remaining valid.
                    		V8Value jsUnmarshaledRetValue = MarshallingUtils.marshalInterfaceToJsValue(ifaceRet, runtime);
                        retPromise.accept(jsUnmarshaledRetValue);
                        if (jsUnmarshaledRetValue != null) {
                            jsUnmarshaledRetValue.release();
                        }
                    }

                    @Override
                    public void onReject(AuthenticationError exception) {
                    		// The failure path marshals and releases the error exactly as in
                    		// initialize.
                    		V8Value jsRejectionValue = MarshallingUtils.marshalInterfaceToJsValue(exception, runtime);
                        retPromise.reject(jsRejectionValue);
                        if (jsRejectionValue != null) {
                            jsRejectionValue.release();
                        }
                    }
                });
                
                // The promise is returned before key generation has necessarily finished.
                return retPromise.getV8Object();
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // getKeyPair
            // =============================================================================================

        functions.put("getKeyPair", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Looks up an existing key pair synchronously by name, key class and biometric
            // protection mode, and returns it as a JS value.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_attributeName = parameters.get(0);
            String attributeName = MarshallingUtils.isJsNull(param_attributeName) ? null : (String)param_attributeName;
            Object param_keyClass = parameters.get(1);
            // Both numeric codes follow the same rules as in generateKeyPair. The user-presence
            // flag is not part of this lookup.
            KeyClass keyClass = MarshallingUtils.isJsNull(param_keyClass) ? null : KeyClass.valueOf((int) param_keyClass);
            Object param_keyBiometricProtectionMode = parameters.get(2);
            KeyBiometricProtectionMode keyBiometricProtectionMode = MarshallingUtils.isJsNull(param_keyBiometricProtectionMode) ? null : KeyBiometricProtectionMode.valueOf((int) param_keyBiometricProtectionMode);
                
                
                // The host returns the KeyPair directly rather than through a result object, so no
                // promise is involved.
                KeyPair ifaceRet = receiverAsHost.getKeyPair(attributeName, keyClass, keyBiometricProtectionMode);
                
            // The marshalled value goes back to JS without a release here, unlike the promise
            // paths that release after accept.
            return MarshallingUtils.marshalInterfaceToJsValue(ifaceRet, runtime);
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // deleteKeyPair
            // =============================================================================================

        functions.put("deleteKeyPair", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Deletes the key pair stored under the given name. It is synchronous and answers 0.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_attributeName = parameters.get(0);
            String attributeName = MarshallingUtils.isJsNull(param_attributeName) ? null : (String)param_attributeName;
                
                
                receiverAsHost.deleteKeyPair(attributeName);
                return 0;
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // generateKeyPairExternalRepresentation
            // =============================================================================================

        functions.put("generateKeyPairExternalRepresentation", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Takes only a key class code and returns a promise of the host's String result.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_keyClass = parameters.get(0);
            KeyClass keyClass = MarshallingUtils.isJsNull(param_keyClass) ? null : KeyClass.valueOf((int) param_keyClass);
                
                // The promise is created before the call so both callbacks can capture it, as in
                // initialize.
                JsPromise retPromise = new JsPromise(runtime);
                
                receiverAsHost.generateKeyPairExternalRepresentation(keyClass).addCallback(new ResultCallback<String, AuthenticationError>() {

                    @Override
                    public void onComplete(String stringRet) {
                        // A String result is passed to accept directly. Strings map to JS strings
                        // without a handle to release.
                        retPromise.accept(stringRet);
                    }

                    @Override
                    public void onReject(AuthenticationError exception) {
                    		// Failures are marshalled and released as in the other promise paths.
                    		V8Value jsRejectionValue = MarshallingUtils.marshalInterfaceToJsValue(exception, runtime);
                        retPromise.reject(jsRejectionValue);
                        if (jsRejectionValue != null) {
                            jsRejectionValue.release();
                        }
                    }
                });
                
                return retPromise.getV8Object();
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // generateHexSeededKeyPairExternalRepresentation
            // =============================================================================================

        functions.put("generateHexSeededKeyPairExternalRepresentation", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Like generateKeyPairExternalRepresentation, but with a second string argument, the
            // seed, passed on to the host unchanged.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_keyClass = parameters.get(0);
            KeyClass keyClass = MarshallingUtils.isJsNull(param_keyClass) ? null : KeyClass.valueOf((int) param_keyClass);
            // The seed must be a JS string or null. A JS null is passed on as a null seed.
            Object param_seed = parameters.get(1);
            String seed = MarshallingUtils.isJsNull(param_seed) ? null : (String)param_seed;
                
                JsPromise retPromise = new JsPromise(runtime);
                
                // Resolves with the host's String result and rejects with a marshalled
                // AuthenticationError.
                receiverAsHost.generateHexSeededKeyPairExternalRepresentation(keyClass, seed).addCallback(new ResultCallback<String, AuthenticationError>() {

                    @Override
                    public void onComplete(String stringRet) {
                        retPromise.accept(stringRet);
                    }

                    @Override
                    public void onReject(AuthenticationError exception) {
                    		V8Value jsRejectionValue = MarshallingUtils.marshalInterfaceToJsValue(exception, runtime);
                        retPromise.reject(jsRejectionValue);
                        if (jsRejectionValue != null) {
                            jsRejectionValue.release();
                        }
                    }
                });
                
                return retPromise.getV8Object();
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // importVolatileKeyPair
            // =============================================================================================

        functions.put("importVolatileKeyPair", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Builds a key pair from a key class code and a string key value. The host returns it
            // synchronously, and it is marshalled straight back.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_keyClass = parameters.get(0);
            KeyClass keyClass = MarshallingUtils.isJsNull(param_keyClass) ? null : KeyClass.valueOf((int) param_keyClass);
            // Argument 1 is handed to the host as a string. This callback does not check its
            // content or length.
            Object param_keyValHex = parameters.get(1);
            String keyValHex = MarshallingUtils.isJsNull(param_keyValHex) ? null : (String)param_keyValHex;
                
                
                KeyPair ifaceRet = receiverAsHost.importVolatileKeyPair(keyClass, keyValHex);
                
            return MarshallingUtils.marshalInterfaceToJsValue(ifaceRet, runtime);
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // importVolatileKeyPairFromPublicKeyHex
            // =============================================================================================

        functions.put("importVolatileKeyPairFromPublicKeyHex", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Same argument order and conversion as importVolatileKeyPair, but calls the host
            // method that takes the string as a public key value.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_keyClass = parameters.get(0);
            KeyClass keyClass = MarshallingUtils.isJsNull(param_keyClass) ? null : KeyClass.valueOf((int) param_keyClass);
            Object param_keyValHex = parameters.get(1);
            String keyValHex = MarshallingUtils.isJsNull(param_keyValHex) ? null : (String)param_keyValHex;
                
                
                KeyPair ifaceRet = receiverAsHost.importVolatileKeyPairFromPublicKeyHex(keyClass, keyValHex);
                
            return MarshallingUtils.marshalInterfaceToJsValue(ifaceRet, runtime);
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // importVolatileSymmetricKey
            // =============================================================================================

        functions.put("importVolatileSymmetricKey", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Argument order differs from the key-pair imports: the key string comes first and the
            // KeyClass code second.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_keyValHex = parameters.get(0);
            String keyValHex = MarshallingUtils.isJsNull(param_keyValHex) ? null : (String)param_keyValHex;
            Object param_secretKeyDerivationInput = parameters.get(1);
            // The second argument is converted with KeyClass.valueOf(int), the same conversion
            // used for key classes elsewhere. JS null gives a null KeyClass.
            KeyClass secretKeyDerivationInput = MarshallingUtils.isJsNull(param_secretKeyDerivationInput) ? null : KeyClass.valueOf((int) param_secretKeyDerivationInput);
                
                
                // The host returns a SymmetricKey, which is referred to by its fully qualified
                // name because it is not among the imports.
                com.ts.mobile.sdkhost.SymmetricKey ifaceRet = receiverAsHost.importVolatileSymmetricKey(keyValHex, secretKeyDerivationInput);
                
            return MarshallingUtils.marshalInterfaceToJsValue(ifaceRet, runtime);
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // promiseCollectionResult
            // =============================================================================================

        functions.put("promiseCollectionResult", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Takes no arguments and returns a promise for the host's CollectionResult.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
                
                JsPromise retPromise = new JsPromise(runtime);
                
                // The result's failure type is Void, so unlike the AuthenticationError paths there
                // is no error value to marshal.
                receiverAsHost.promiseCollectionResult().addCallback(new ResultCallback<CollectionResult, Void>() {

                    @Override
                    public void onComplete(CollectionResult ifaceRet) {
                    		// The CollectionResult is marshalled through its interface, handed to
                    		// accept, and then the local handle is released, following the same
                    		// order as in generateKeyPair.
                    		V8Value jsUnmarshaledRetValue = MarshallingUtils.marshalInterfaceToJsValue(ifaceRet, runtime);
                        retPromise.accept(jsUnmarshaledRetValue);
                        if (jsUnmarshaledRetValue != null) {
                            jsUnmarshaledRetValue.release();
                        }
                    }

                    @Override
                    public void onReject(Void exception) {
                    }
                });
                
                return retPromise.getV8Object();
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // generatePbkdf2HmacSha1HexString
            // =============================================================================================

        functions.put("generatePbkdf2HmacSha1HexString", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Passes four positional arguments to the host and returns a promise of its String
            // result. The arguments are a password string, a salt string, an iteration count and a
            // key length in bits.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_password = parameters.get(0);
            String password = MarshallingUtils.isJsNull(param_password) ? null : (String)param_password;
            Object param_saltHex = parameters.get(1);
            String saltHex = MarshallingUtils.isJsNull(param_saltHex) ? null : (String)param_saltHex;
            Object param_iterationCount = parameters.get(2);
            // For example, a JS call `("pw", saltHex, 1000, 256)` reaches the host as password
            // "pw", the salt string unchanged, iterationCount 1000 and desiredKeyLengthInBits 256.
            // The two numbers must arrive as boxed Integers for these casts.
            Integer iterationCount = MarshallingUtils.isJsNull(param_iterationCount) ? null : (Integer)param_iterationCount;
            Object param_desiredKeyLengthInBits = parameters.get(3);
            Integer desiredKeyLengthInBits = MarshallingUtils.isJsNull(param_desiredKeyLengthInBits) ? null : (Integer)param_desiredKeyLengthInBits;
                
                JsPromise retPromise = new JsPromise(runtime);
                
                // The failure type here is Void, as in promiseCollectionResult, so only onComplete
                // passes a value to JS.
                receiverAsHost.generatePbkdf2HmacSha1HexString(password, saltHex, iterationCount, desiredKeyLengthInBits).addCallback(new ResultCallback<String, Void>() {

                    @Override
                    public void onComplete(String stringRet) {
                        // The String result is handed to JS directly, as in the other
                        // String-returning promise paths.
                        retPromise.accept(stringRet);
                    }

                    @Override
                    public void onReject(Void exception) {
                    }
                });
                
                return retPromise.getV8Object();
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // calcHexStringEncodedSha256Hash
            // =============================================================================================

        functions.put("calcHexStringEncodedSha256Hash", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Hashes one string argument through the host and returns its String result
            // synchronously.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_data = parameters.get(0);
            String data = MarshallingUtils.isJsNull(param_data) ? null : (String)param_data;
                
                
                // The host's String is returned as is, and a null result reaches the V8 layer as
                // null.
                String stringRet = receiverAsHost.calcHexStringEncodedSha256Hash(data);
                
                return stringRet;
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // calcHexStringEncodedSha512Hash
            // =============================================================================================

        functions.put("calcHexStringEncodedSha512Hash", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Same as calcHexStringEncodedSha256Hash, but calls the host's SHA-512 method.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_data = parameters.get(0);
            String data = MarshallingUtils.isJsNull(param_data) ? null : (String)param_data;
                
                
                String stringRet = receiverAsHost.calcHexStringEncodedSha512Hash(data);
                
                return stringRet;
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // generateRandomHexString
            // =============================================================================================

        functions.put("generateRandomHexString", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Asks the host for a random string, with argument 0 giving the digit count as a boxed
            // Integer or JS null.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_numDigits = parameters.get(0);
            Integer numDigits = MarshallingUtils.isJsNull(param_numDigits) ? null : (Integer)param_numDigits;
                
                
                // A null numDigits is passed through to the host, not replaced by a default here.
                String stringRet = receiverAsHost.generateRandomHexString(numDigits);
                
                return stringRet;
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // queryHostInfo
            // =============================================================================================

        functions.put("queryHostInfo", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Maps a numeric code through HostInformationKey.valueOf(int) and returns the host's
            // String answer for that key.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_key = parameters.get(0);
            // The code must unbox as an Integer. JS null gives a null key.
            HostInformationKey key = MarshallingUtils.isJsNull(param_key) ? null : HostInformationKey.valueOf((int) param_key);
                
                
                String stringRet = receiverAsHost.queryHostInfo(key);
                
                return stringRet;
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // setExternalLogger
            // =============================================================================================

        functions.put("setExternalLogger", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Wraps a JS object as a TransmitSDKLogger and installs it on the host.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_logger = parameters.get(0);
            // The argument is cast to V8Object and converted with marshalJsValueToInterface,
            // without an isJsNull check. A non-object value throws ClassCastException here.
            TransmitSDKLogger logger = (TransmitSDKLogger) MarshallingUtils.marshalJsValueToInterface((V8Object)param_logger, TransmitSDKLogger.class);
                
                
                // The host receives the Java interface view produced from the JS object. The JS
                // handle itself is released right after this call returns.
                receiverAsHost.setExternalLogger(logger);
                if (param_logger != null) {
                    ((Releasable) param_logger).release();
                }
                return 0;
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // setDebugIndicatorVisible
            // =============================================================================================

        functions.put("setDebugIndicatorVisible", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Passes a JS boolean, or null, to the host's debug indicator setting and answers 0.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_visible = parameters.get(0);
            // The value must be a JS boolean or null. A number such as 1 would fail the Boolean
            // cast.
            Boolean visible = MarshallingUtils.isJsNull(param_visible) ? null : (Boolean)param_visible;
                
                
                receiverAsHost.setDebugIndicatorVisible(visible);
                return 0;
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // calcHexStringEncodedHmacSha1HashWithHexEncodedKey
            // =============================================================================================

        functions.put("calcHexStringEncodedHmacSha1HashWithHexEncodedKey", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Argument 0 is the key string and argument 1 the data string. Swapping them in JS
            // swaps their roles in the host call, since both are plain strings and nothing here
            // distinguishes them.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_key = parameters.get(0);
            String key = MarshallingUtils.isJsNull(param_key) ? null : (String)param_key;
            Object param_data = parameters.get(1);
            String data = MarshallingUtils.isJsNull(param_data) ? null : (String)param_data;
                
                
                // The host's String result is returned synchronously.
                String stringRet = receiverAsHost.calcHexStringEncodedHmacSha1HashWithHexEncodedKey(key, data);
                
                return stringRet;
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // getCurrentTime
            // =============================================================================================

        functions.put("getCurrentTime", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Returns the host's current time as milliseconds.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
                
                Calendar calRet = receiverAsHost.getCurrentTime();
                // JS numbers are doubles, so the Calendar's long millisecond count is widened to
                // double. Whole numbers up to 2^53 convert exactly, so typical millisecond counts
                // keep their value. For example, 1500 ms becomes 1500.0.
                Double calRet_millis = (double)calRet.getTimeInMillis();
                
                // The boxed Double goes back to JS as a number.
                return calRet_millis;
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // createDelayedPromise
            // =============================================================================================

        functions.put("createDelayedPromise", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Asks the host for a result that completes after a requested delay, and resolves the
            // JS promise with the completion time in milliseconds.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_requestedDelayMillis = parameters.get(0);
            // The delay must arrive as a boxed Integer or JS null. A fractional JS number would
            // arrive as a Double and fail this cast.
            Integer requestedDelayMillis = MarshallingUtils.isJsNull(param_requestedDelayMillis) ? null : (Integer)param_requestedDelayMillis;
                
                JsPromise retPromise = new JsPromise(runtime);
                
                receiverAsHost.createDelayedPromise(requestedDelayMillis).addCallback(new ResultCallback<java.util.Calendar, AuthenticationError>() {

                    @Override
                    public void onComplete(java.util.Calendar ifaceRet) {
                        // The completed Calendar is converted to double milliseconds, as in
                        // getCurrentTime. A plain number needs no release, unlike the marshalled
                        // interface results.
                        retPromise.accept((double)ifaceRet.getTimeInMillis());
                    }

                    @Override
                    public void onReject(AuthenticationError exception) {
                    		// Rejections are marshalled and released as in initialize.
                    		V8Value jsRejectionValue = MarshallingUtils.marshalInterfaceToJsValue(exception, runtime);
                        retPromise.reject(jsRejectionValue);
                        if (jsRejectionValue != null) {
                            jsRejectionValue.release();
                        }
                    }
                });
                
                return retPromise.getV8Object();
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // fidoClientXact
            // =============================================================================================

        functions.put("fidoClientXact", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Runs a FIDO client exchange. It converts four JS arguments (a UI handler object, an
            // options map, an out-of-band handler object and a transaction dictionary) and returns
            // a promise of the host's JSONObject result.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_uiHandler = parameters.get(0);
            // The UI handler and the out-of-band handler are both wrapped with
            // marshalJsValueToInterface, under the UIHandler and PolicyAction interfaces.
            UIHandler uiHandler = (UIHandler) MarshallingUtils.marshalJsValueToInterface((V8Object)param_uiHandler, UIHandler.class);
            Object param_fidoAuthOptions = parameters.get(1);
            // The options object is converted to a Java Map with canonicalMapJsValueToObject. The
            // cast to Map<String, Object> is unchecked, so a different runtime type would only
            // fail where an entry is used.
            Map<String, java.lang.Object> fidoAuthOptions = (Map<String, java.lang.Object>) MarshallingUtils.canonicalMapJsValueToObject((V8Object)param_fidoAuthOptions);
            Object param_oobHandler = parameters.get(2);
            PolicyAction oobHandler = (PolicyAction) MarshallingUtils.marshalJsValueToInterface((V8Object)param_oobHandler, PolicyAction.class);
            Object param_xactType = parameters.get(3);
            // Argument 3 is the transaction dictionary, converted to a JSONObject as in
            // writeStorageKey.
            org.json.JSONObject xactType = MarshallingUtils.dictionaryToJson((V8Object)param_xactType);
                
                JsPromise retPromise = new JsPromise(runtime);
                
                receiverAsHost.fidoClientXact(uiHandler, fidoAuthOptions, oobHandler, xactType).addCallback(new ResultCallback<org.json.JSONObject, AuthenticationError>() {

                    @Override
                    public void onComplete(org.json.JSONObject jsonRet) {
                    		// The JSONObject result is turned into a V8 dictionary. Its local
                    		// handle is released after accept, in the same order as the interface
                    		// results.
                    		V8Value jsUnmarshaledRetValue = MarshallingUtils.jsonToDictionary(jsonRet, runtime);
                        retPromise.accept(jsUnmarshaledRetValue);
                        if (jsUnmarshaledRetValue != null) {
                            jsUnmarshaledRetValue.release();
                        }
                    }

                    @Override
                    public void onReject(AuthenticationError exception) {
                    		V8Value jsRejectionValue = MarshallingUtils.marshalInterfaceToJsValue(exception, runtime);
                        retPromise.reject(jsRejectionValue);
                        if (jsRejectionValue != null) {
                            jsRejectionValue.release();
                        }
                    }
                });
                
                
              
                // The four argument handles are released after the host call returns but possibly
                // before the promise settles. Anything that must still read a JS argument later
                // therefore has to work through what the marshalling calls produced, not through
                // these handles.
                if (param_uiHandler != null) {
                    ((Releasable) param_uiHandler).release();
                }
                if (param_fidoAuthOptions != null) {
                    ((Releasable) param_fidoAuthOptions).release();
                }
                if (param_oobHandler != null) {
                    ((Releasable) param_oobHandler).release();
                }
                if (param_xactType != null) {
                    ((Releasable) param_xactType).release();
                }
                
            // Returns the pending promise. The argument handles above are already released by this
            // point.
            return retPromise.getV8Object();
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // fido2CredentialsOp
            // =============================================================================================

        functions.put("fido2CredentialsOp", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Same flow as fidoClientXact, with one more argument: a Fido2CredentialsOpType code
            // inserted before the transaction dictionary.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_uiHandler = parameters.get(0);
            UIHandler uiHandler = (UIHandler) MarshallingUtils.marshalJsValueToInterface((V8Object)param_uiHandler, UIHandler.class);
            Object param_fidoAuthOptions = parameters.get(1);
            Map<String, java.lang.Object> fidoAuthOptions = (Map<String, java.lang.Object>) MarshallingUtils.canonicalMapJsValueToObject((V8Object)param_fidoAuthOptions);
            Object param_oobHandler = parameters.get(2);
            PolicyAction oobHandler = (PolicyAction) MarshallingUtils.marshalJsValueToInterface((V8Object)param_oobHandler, PolicyAction.class);
            // Argument 3 is now the numeric operation type and argument 4 the transaction
            // dictionary. In fidoClientXact the dictionary sits at index 3, so callers must not
            // reuse that argument order here.
            Object param_operationType = parameters.get(3);
            Fido2CredentialsOpType operationType = MarshallingUtils.isJsNull(param_operationType) ? null : Fido2CredentialsOpType.valueOf((int) param_operationType);
            Object param_xactType = parameters.get(4);
            org.json.JSONObject xactType = MarshallingUtils.dictionaryToJson((V8Object)param_xactType);
                
                JsPromise retPromise = new JsPromise(runtime);
                
                // Resolves with the JSONObject result converted to a dictionary, and rejects with
                // the marshalled AuthenticationError.
                receiverAsHost.fido2CredentialsOp(uiHandler, fidoAuthOptions, oobHandler, operationType, xactType).addCallback(new ResultCallback<org.json.JSONObject, AuthenticationError>() {

                    @Override
                    public void onComplete(org.json.JSONObject jsonRet) {
                    		V8Value jsUnmarshaledRetValue = MarshallingUtils.jsonToDictionary(jsonRet, runtime);
                        retPromise.accept(jsUnmarshaledRetValue);
                        if (jsUnmarshaledRetValue != null) {
                            jsUnmarshaledRetValue.release();
                        }
                    }

                    @Override
                    public void onReject(AuthenticationError exception) {
                    		V8Value jsRejectionValue = MarshallingUtils.marshalInterfaceToJsValue(exception, runtime);
                        retPromise.reject(jsRejectionValue);
                        if (jsRejectionValue != null) {
                            jsRejectionValue.release();
                        }
                    }
                });
                
                
              
                // Only the four object arguments are released. The operation type came in as a
                // number and holds no handle.
                if (param_uiHandler != null) {
                    ((Releasable) param_uiHandler).release();
                }
                if (param_fidoAuthOptions != null) {
                    ((Releasable) param_fidoAuthOptions).release();
                }
                if (param_oobHandler != null) {
                    ((Releasable) param_oobHandler).release();
                }
                if (param_xactType != null) {
                    ((Releasable) param_xactType).release();
                }
                
            return retPromise.getV8Object();
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // garsavanEnroll
            // =============================================================================================

        functions.put("garsavanEnroll", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Starts an enrolment with a policy string and a request dictionary, and returns a
            // promise of the marshalled GarsavanOperationHandle.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_policy = parameters.get(0);
            String policy = MarshallingUtils.isJsNull(param_policy) ? null : (String)param_policy;
            Object param_enrollRequest = parameters.get(1);
            // Argument 1 is converted with dictionaryToJson before the host call, so the
            // JSONObject exists before the handle is released below.
            org.json.JSONObject enrollRequest = MarshallingUtils.dictionaryToJson((V8Object)param_enrollRequest);
                
                JsPromise retPromise = new JsPromise(runtime);
                
                receiverAsHost.garsavanEnroll(policy, enrollRequest).addCallback(new ResultCallback<GarsavanOperationHandle, AuthenticationError>() {

                    @Override
                    public void onComplete(GarsavanOperationHandle ifaceRet) {
                    		// The handle result is marshalled as an interface and released after
                    		// accept, as in generateKeyPair.
                    		V8Value jsUnmarshaledRetValue = MarshallingUtils.marshalInterfaceToJsValue(ifaceRet, runtime);
                        retPromise.accept(jsUnmarshaledRetValue);
                        if (jsUnmarshaledRetValue != null) {
                            jsUnmarshaledRetValue.release();
                        }
                    }

                    @Override
                    public void onReject(AuthenticationError exception) {
                    		V8Value jsRejectionValue = MarshallingUtils.marshalInterfaceToJsValue(exception, runtime);
                        retPromise.reject(jsRejectionValue);
                        if (jsRejectionValue != null) {
                            jsRejectionValue.release();
                        }
                    }
                });
                
                
              
                // Only the request dictionary is released, because the policy argument is a string
                // with no V8 handle.
                if (param_enrollRequest != null) {
                    ((Releasable) param_enrollRequest).release();
                }
                
            return retPromise.getV8Object();
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // garsavanSign
            // =============================================================================================

        functions.put("garsavanSign", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Both arguments are strings: a policy name and the data to sign. Nothing needs
            // releasing after the call.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_policy = parameters.get(0);
            String policy = MarshallingUtils.isJsNull(param_policy) ? null : (String)param_policy;
            Object param_dataToSign = parameters.get(1);
            String dataToSign = MarshallingUtils.isJsNull(param_dataToSign) ? null : (String)param_dataToSign;
                
                JsPromise retPromise = new JsPromise(runtime);
                
                // Resolves with the marshalled GarsavanOperationHandle, the same result type as
                // garsavanEnroll.
                receiverAsHost.garsavanSign(policy, dataToSign).addCallback(new ResultCallback<GarsavanOperationHandle, AuthenticationError>() {

                    @Override
                    public void onComplete(GarsavanOperationHandle ifaceRet) {
                    		V8Value jsUnmarshaledRetValue = MarshallingUtils.marshalInterfaceToJsValue(ifaceRet, runtime);
                        retPromise.accept(jsUnmarshaledRetValue);
                        if (jsUnmarshaledRetValue != null) {
                            jsUnmarshaledRetValue.release();
                        }
                    }

                    @Override
                    public void onReject(AuthenticationError exception) {
                    		V8Value jsRejectionValue = MarshallingUtils.marshalInterfaceToJsValue(exception, runtime);
                        retPromise.reject(jsRejectionValue);
                        if (jsRejectionValue != null) {
                            jsRejectionValue.release();
                        }
                    }
                });
                
                return retPromise.getV8Object();
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // garsavanDelete
            // =============================================================================================

        functions.put("garsavanDelete", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Takes only a policy string and returns a promise of a GarsavanOperationHandle, with
            // the same settle and release steps as garsavanSign.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_policy = parameters.get(0);
            String policy = MarshallingUtils.isJsNull(param_policy) ? null : (String)param_policy;
                
                JsPromise retPromise = new JsPromise(runtime);
                
                receiverAsHost.garsavanDelete(policy).addCallback(new ResultCallback<GarsavanOperationHandle, AuthenticationError>() {

                    @Override
                    public void onComplete(GarsavanOperationHandle ifaceRet) {
                    		V8Value jsUnmarshaledRetValue = MarshallingUtils.marshalInterfaceToJsValue(ifaceRet, runtime);
                        retPromise.accept(jsUnmarshaledRetValue);
                        if (jsUnmarshaledRetValue != null) {
                            jsUnmarshaledRetValue.release();
                        }
                    }

                    @Override
                    public void onReject(AuthenticationError exception) {
                    		V8Value jsRejectionValue = MarshallingUtils.marshalInterfaceToJsValue(exception, runtime);
                        retPromise.reject(jsRejectionValue);
                        if (jsRejectionValue != null) {
                            jsRejectionValue.release();
                        }
                    }
                });
                
                return retPromise.getV8Object();
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // garsavanRefreshToken
            // =============================================================================================

        functions.put("garsavanRefreshToken", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Same shape as garsavanDelete, but calls the host's token refresh method for the
            // given policy.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_policy = parameters.get(0);
            String policy = MarshallingUtils.isJsNull(param_policy) ? null : (String)param_policy;
                
                JsPromise retPromise = new JsPromise(runtime);
                
                receiverAsHost.garsavanRefreshToken(policy).addCallback(new ResultCallback<GarsavanOperationHandle, AuthenticationError>() {

                    @Override
                    public void onComplete(GarsavanOperationHandle ifaceRet) {
                    		V8Value jsUnmarshaledRetValue = MarshallingUtils.marshalInterfaceToJsValue(ifaceRet, runtime);
                        retPromise.accept(jsUnmarshaledRetValue);
                        if (jsUnmarshaledRetValue != null) {
                            jsUnmarshaledRetValue.release();
                        }
                    }

                    @Override
                    public void onReject(AuthenticationError exception) {
                    		V8Value jsRejectionValue = MarshallingUtils.marshalInterfaceToJsValue(exception, runtime);
                        retPromise.reject(jsRejectionValue);
                        if (jsRejectionValue != null) {
                            jsRejectionValue.release();
                        }
                    }
                });
                
                return retPromise.getV8Object();
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // loadPlugin
            // =============================================================================================

        functions.put("loadPlugin", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Asks the host to load a plugin by a tag string. It resolves with the NorteraPlugin
            // marshalled as a JS value, or rejects with a marshalled AuthenticationError.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_tag = parameters.get(0);
            String tag = MarshallingUtils.isJsNull(param_tag) ? null : (String)param_tag;
                
                JsPromise retPromise = new JsPromise(runtime);
                
                receiverAsHost.loadPlugin(tag).addCallback(new ResultCallback<NorteraPlugin, AuthenticationError>() {

                    @Override
                    public void onComplete(NorteraPlugin ifaceRet) {
                    		// The plugin object is converted through its interface marshalling and
                    		// its local handle is released after accept.
                    		V8Value jsUnmarshaledRetValue = MarshallingUtils.marshalInterfaceToJsValue(ifaceRet, runtime);
                        retPromise.accept(jsUnmarshaledRetValue);
                        if (jsUnmarshaledRetValue != null) {
                            jsUnmarshaledRetValue.release();
                        }
                    }

                    @Override
                    public void onReject(AuthenticationError exception) {
                    		V8Value jsRejectionValue = MarshallingUtils.marshalInterfaceToJsValue(exception, runtime);
                        retPromise.reject(jsRejectionValue);
                        if (jsRejectionValue != null) {
                            jsRejectionValue.release();
                        }
                    }
                });
                
                return retPromise.getV8Object();
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // getString
            // =============================================================================================

        functions.put("getString", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Looks up a string by key, passing a fallback string as the second argument, and
            // returns the host's answer synchronously.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
            Object param_key = parameters.get(0);
            String key = MarshallingUtils.isJsNull(param_key) ? null : (String)param_key;
            Object param_defaultValue = parameters.get(1);
            String defaultValue = MarshallingUtils.isJsNull(param_defaultValue) ? null : (String)param_defaultValue;
                
                
                // Both the key and the fallback may be null, and both are passed on unchanged.
                // Whatever the host returns, including null, goes straight back to JS.
                String stringRet = receiverAsHost.getString(key, defaultValue);
                
                return stringRet;
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // getUIStyles
            // =============================================================================================

        functions.put("getUIStyles", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Takes no arguments, so parameters is never read. It returns the host's style string
            // directly.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
                
                String stringRet = receiverAsHost.getUIStyles();
                
                return stringRet;
            }
	    }));
	    
            // end of method implementation
            
        
        
        
            // =============================================================================================
            // getPreferredLocale
            // =============================================================================================

        functions.put("getPreferredLocale", new V8Function(runtime, new JavaToJsProxyCallback<NorteraHost>() {
            
            // Takes no arguments and returns the host's locale string synchronously, following the
            // same pattern as getUIStyles.
            @Override
            public Object invokeOnJavaObject(NorteraHost receiverAsHost, V8Array parameters) {
                
                
                String stringRet = receiverAsHost.getPreferredLocale();
                
                return stringRet;
            }
	    }));
	    
            // end of method implementation
            
        

		return toPrototype(runtime, functions);
	}
}
