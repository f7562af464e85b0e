/*
 * Bridges Java and a J2V8 JavaScript runtime: it converts locations, JSON objects and arrays, and
 * Java maps to and from V8 values, hooks Java listeners onto JS promises, and runs JS functions
 * while turning script failures into AuthenticationErrorImpl. Interface marshalling in both
 * directions and object-id lookups are passed to static managers built around one shared object-id
 * registry. The JSON helpers recurse into each other: dictionaryToJson and arrayToJson go through
 * jsObjectToJson, while jsonToDictionary and jsonToArray go through jsonObjectToJsObject. Each of
 * them releases the temporary V8 handles it creates. All state lives in static fields, so every
 * caller in the process shares it.
 */
package com.ts.mobile.tarsusmarshal;

import android.content.Context;
import android.location.Location;

import com.eclipsesource.v8.JavaCallback;
import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8RuntimeException;
import com.eclipsesource.v8.V8ScriptExecutionException;
import com.eclipsesource.v8.V8Value;
import com.eclipsesource.v8.utils.V8ObjectUtils;
import com.google.common.collect.MapMaker;
import com.ts.mobile.sdk.AuthenticationErrorCode;

import ixlebex.AuthenticationErrorImpl;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import transmit.log.Logger;

public class MarshallingUtils {
    private static String TAG = Logger.tagFor(MarshallingUtils.class);

    /**
     * One registry instance is handed to the JS-to-Java manager and also backs
     * registerJavaObjectId and lookupObjectReference, so both paths work on the same registry.
     */
    private static MarshalledObjectIdRegistry objectIdRegistry = new MarshalledObjectIdRegistry();
    private static JavaToJsProxyManager javaToJsProxyManager = new JavaToJsProxyManager();
    private static JsToJavaProxyManager jsToJavaProxyManager = new JsToJavaProxyManager(objectIdRegistry);

    /**
     * Maps a map's identity hash to a weakly held handle wrapping that map, so
     * canonicalMapObjectToJsonValue can return the same handle while it is still reachable.
     */
    private static HashMap<Integer,WeakReference<OpaqueObjectHandle>> opaqueObjectHandles = new HashMap<>();
    /**
     * Weak-keyed map from each wrapped map to its identity hash; its values are the ids that are
     * still live, which the cleanup in canonicalMapObjectToJsonValue compares against
     * opaqueObjectHandles.
     */
    private static Map<Object,Integer> opaqueObjectIdentities = new MapMaker().weakKeys().makeMap();

    /**
     * Holds each hooked listener strongly under its generated id until one of its promise
     * callbacks removes it.
     */
    private static HashMap<String, JsPromiseListener> hookedListenerIds = new HashMap<>();
    private static long hookedListenerCounter = 0;

    /**
     * Matches nortera:<digits>: AuthenticationError<CODE, message, {json}>, where group 1 is the
     * code name, group 2 the message and group 3 the JSON object text; e.g. nortera:12:
     * AuthenticationError<Internal, bad, {"a":1}> gives Internal, bad and {"a":1}. The greedy
     * message group splits at the last ", {" that still leaves a brace-closed tail.
     */
    private static Pattern jsExceptionPattern = Pattern.compile("^nortera:[0-9]+: AuthenticationError<([a-zA-Z0-9_]+), (.*), (\\{.*\\})>$");

    public static Context androidAppContextFromJsValue(Object jsValue) {
        return null;
    }

    /**
     * Reads latitude and longitude from a JS object; when the value is undefined or lacks either
     * key, the returned Location keeps its default 0.0 coordinates.
     */
    public static Location locationFromJsValue(Object jsValue) {
        V8Object jsLocationObj = (V8Object) jsValue;
        Location location = new Location("ExampleSDKXm");

        if(!jsLocationObj.isUndefined() &&
                jsLocationObj.contains("latitude") &&
                jsLocationObj.contains("longitude")) {
            location.setLatitude(jsLocationObj.getDouble("latitude"));
            location.setLongitude(jsLocationObj.getDouble("longitude"));
        }

        return location;
    }

    public static V8Value jsValueFromLocation(Location location, V8 v8Runtime) {
        /* TODO - Replace this stub */
        return new V8Object(v8Runtime);
    }

    /**
     * Runs a JS function and turns any V8 exception into an AuthenticationErrorImpl. A script
     * error in the nortera format keeps its code, message and JSON data; every other failure
     * becomes Internal.
     */
    public static Object executeRaisingJSFunction(V8Object inObject, String functionName, V8Array functionParameters) {
        try {
            return inObject.executeFunction(functionName, functionParameters);
        } catch(V8ScriptExecutionException scriptException) {
            // The whole script error message must fit the pattern, which is anchored at both ends.
            Matcher matcher = jsExceptionPattern.matcher(scriptException.getMessage());

            if(matcher.find()) {
                if(matcher.matches()) {
                    JSONObject userInfo = null;
                    String userInfoString = matcher.group(3);
                    try {
                        // If the JSON text fails to parse, the error is only logged and the error
                        // is still thrown with its code and message but null data.
                        userInfo = new JSONObject(userInfoString);
                    } catch (JSONException jsone) {
                        Logger.errorWithThrowable(TAG, String.format("Failed to parse error json data from string '%s'", userInfoString), jsone);
                    }

                    // valueOf needs group 1 to be the exact name of an AuthenticationErrorCode
                    // constant; any other name throws IllegalArgumentException here instead of an
                    // AuthenticationErrorImpl.
                    throw AuthenticationErrorImpl.withData(
                            AuthenticationErrorCode.valueOf(matcher.group(1)),
                            matcher.group(2),
                            userInfo);
                }
            }

            throw AuthenticationErrorImpl.withData(
                    AuthenticationErrorCode.Internal,
                    "Unhandled JS script exception: " + scriptException.toString(),
                    null);
        } catch (V8RuntimeException v8re) {
            // Reached for V8 runtime failures other than script execution errors, because the more
            // specific catch above takes those first.
            Logger.errorWithThrowable(TAG, "Caught JS runtime exception", v8re);
            throw AuthenticationErrorImpl.withData(
                    AuthenticationErrorCode.Internal,
                    "Caught JS runtime exception: " + v8re.toString(),
                    null);
        }
    }

    /**
     * Walks from the global object down the dotted path packagePath.classname.prototype; e.g.
     * package "com.x" and class "Foo" step through com, x, Foo and prototype in turn. Each
     * intermediate handle is released as soon as its child is fetched, so only the final prototype
     * handle survives and the caller must release it.
     */
    public static V8Object getPrototypeForClass(String classname, String packagePath, V8 runtime) {
        // twin gives a separate handle to the global object, so releasing it in the loop leaves
        // the runtime itself open.
        V8Object rootObject = runtime.twin();
        String fqcName = packagePath + "." + classname + ".prototype";

        for(String component : fqcName.split("\\.")) {
            final V8Object newObject = rootObject.getObject(component);
            rootObject.release();

            // Any missing or undefined segment stops the walk with a RuntimeException naming the
            // class and package.
            if(newObject == null || newObject.isUndefined()) {
                throw new RuntimeException("Cannot find prototype for class "+classname+" in package "+packagePath);
            }

            rootObject = newObject;
        }

        return rootObject;
    }

    /**
     * Calls promise.then with two Java-backed functions that pass the fulfilled value to accept or
     * the rejection reason to reject.
     */
    public static void hookPromiseListener(V8Object promise, JsPromiseListener listener) {
        // The key comes from the listener's identity hash plus a per-hook counter, so hooking the
        // same listener twice gives separate entries. Whichever callback of a hook runs first removes its entry.
        final String newObjectId = "nortera:pcid:" + System.identityHashCode(listener) + ":" + (hookedListenerCounter++);
        hookedListenerIds.put(newObjectId, listener);

        final V8Function resolveFunction = new V8Function(promise.getRuntime(), new JavaCallback() {
            @Override
            public Object invoke(V8Object v8Object, V8Array v8Array) {
                // Removing the entry here drops the map's strong reference to the listener once
                // the promise settles.
                JsPromiseListener listener = hookedListenerIds.remove(newObjectId);
                listener.accept(v8Array.get(0));
                return null;
            }
        });

        final V8Function rejectFunction = new V8Function(promise.getRuntime(), new JavaCallback() {
            @Override
            public Object invoke(V8Object v8Object, V8Array v8Array) {
                JsPromiseListener listener = hookedListenerIds.remove(newObjectId);
                listener.reject(v8Array.get(0));
                return null;
            }
        });

        final V8Array callParameters = new V8Array(promise.getRuntime()).push(resolveFunction).push(rejectFunction);

        // The promise returned by then is not used; its handle is released straight away.
        V8Object result = (V8Object)promise.executeFunction("then", callParameters);

        // Only the Java handles are released here; the JS functions stay alive through the
        // references the promise holds to them.
        result.release();
        resolveFunction.release();
        rejectFunction.release();
        callParameters.release();
    }

    /**
     * Treats both a Java null and an undefined V8Object as JS null.
     */
    public static boolean isJsNull(Object objectToTest) {
        return (objectToTest == null ||
                ((objectToTest instanceof V8Object) && ((V8Object)objectToTest).isUndefined()));
    }

    public static V8Object marshalInterfaceToJsValue(Object javaObject, V8 runtime) {
        return javaToJsProxyManager.marshalInterfaceToJsValue(javaObject, runtime);
    }

    /**
     * Reverses canonicalMapObjectToJsonValue: the JS proxy is turned back into its
     * OpaqueObjectHandle and the wrapped map is returned, or null when no handle comes back.
     */
    public static Map<String, Object> canonicalMapJsValueToObject(V8Object jsMapObject) {
        OpaqueObjectHandle objectHandle = (OpaqueObjectHandle)marshalJsValueToInterface(jsMapObject, OpaqueObjectHandle.class);

        if(objectHandle != null) {
            return (Map<String, Object>)(objectHandle.getUnderlyingObject());
        }

        return null;
    }

    /**
     * Marshals an OpaqueObjectHandle wrapping the map rather than the map's contents, so JS
     * receives an opaque reference. Passing the same map again while its handle is still reachable
     * reuses that handle.
     */
    public static V8Value canonicalMapObjectToJsonValue(Map<String, Object> mapObject, V8 v8Runtime) {
        OpaqueObjectHandle objectHandle = null;

        // Lookup goes by identity hash, so two equal but distinct maps get separate handles.
        WeakReference<OpaqueObjectHandle> ref = opaqueObjectHandles.get(System.identityHashCode(mapObject));
        if(ref != null) {
            objectHandle = ref.get();
        }

        // A null here covers both a map seen for the first time and a handle that has already been
        // collected; in either case a fresh handle replaces the entry.
        if(objectHandle == null) {
            objectHandle = new OpaqueObjectHandle(mapObject);
            opaqueObjectHandles.put(System.identityHashCode(mapObject), new WeakReference<>(objectHandle));
            opaqueObjectIdentities.put(mapObject, System.identityHashCode(mapObject));
        }

        // The counts drift apart once the weak map drops a collected map. Any handle id no
        // longer found among the live identities is then discarded.
        if(opaqueObjectIdentities.size() != opaqueObjectHandles.size()) {
            Logger.debug(TAG, "Cleaning up opaqueObjectHandles; before cleanup " + opaqueObjectHandles.size());

            // Example: handle ids {5, 9} and live identity values {9} leave {5}, so entry 5 is
            // removed.
            HashSet<Integer> results = new HashSet<>(opaqueObjectHandles.keySet());
            results.removeAll(opaqueObjectIdentities.values());

            for(Integer key : results) {
                opaqueObjectHandles.remove(key);
            }

            Logger.debug(TAG, "Cleaning up opaqueObjectHandles; after cleanup " + opaqueObjectHandles.size() + " / " + opaqueObjectIdentities.size());
        }

        return javaToJsProxyManager.marshalInterfaceToJsValue(objectHandle, v8Runtime);
    }

    /**
     * Copies each key of a JS object into a JSONObject by recursing through jsObjectToJson, and
     * returns null for null or undefined input.
     */
    public static JSONObject dictionaryToJson(V8Object inObject) {
        if(inObject == null || inObject.isUndefined()) {
            return null;
        }

        JSONObject json = new JSONObject();

        try {
            for(String key : inObject.getKeys()) {
                // The finally below releases any V8 handle returned for a child, even when
                // converting that child throws.
                Object jsChildObject = inObject.get(key);
                try {
                    // A null or undefined child converts to null, and JSONObject.put with a null
                    // value removes the key, so such entries are left out of the result.
                    json.put(key, jsObjectToJson(jsChildObject));
                } finally {
                    if (jsChildObject instanceof Releasable) {
                        ((Releasable) jsChildObject).release();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including an unsupported child type, is rethrown as a RuntimeException
            // that keeps the original cause.
            throw new RuntimeException("Can't marshal a JSON dictionary", e);
        }

        return json;
    }

    /**
     * Builds a new V8Object from a JSONObject, converting each value through jsonObjectToJsObject
     * and adding it under the same key; the caller owns the result and must release it.
     */
    public static V8Object jsonToDictionary(JSONObject jsonObject, V8 v8Runtime) {
        if (jsonObject == null) {
            return null;
        }

        V8Object result = new V8Object(v8Runtime);
        // Child V8 values are released after being added; the JS object keeps them alive, so only
        // the Java handles are freed.
        LinkedList<Releasable> toRelease = new LinkedList<>();
        try {
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                Object item = jsonObjectToJsObject(jsonObject.opt(key), v8Runtime);
                if (item instanceof Releasable) {
                    toRelease.add((Releasable) item);
                }

                // Each boxed type is unboxed to pick a typed add overload; there is no catch-all
                // for other Java types.
                if (item instanceof Long) {
                    result.add(key, (long)((Long)item));
                } else if (item instanceof Integer) {
                    result.add(key, (int)((Integer)item));
                } else if (item instanceof Boolean) {
                    result.add(key, (boolean)((Boolean)item));
                } else if (item instanceof Double) {
                    result.add(key, (double)((Double)item));
                } else if (item instanceof Float) {
                    result.add(key, (float)((Float)item));
                } else if (item instanceof String) {
                    result.add(key, (String) item);
                } else if (item instanceof V8Value) {
                    result.add(key, (V8Value)item);
                } else if (item != null){
                    // Any other value type aborts the whole conversion.
                    throw new Exception("Unexpected object type in JSON structure: " + item.getClass().getCanonicalName());
                } else {
                    // JSONObject.NULL was already turned into null by jsonObjectToJsObject, so a
                    // null V8Value is stored under the key.
                    result.add(key, (V8Value)null);
                }
            }
        } catch (Exception e) {
            // On failure the partly built object is released before rethrowing, so the caller is
            // never left holding a half-filled handle.
            result.release();
            throw new RuntimeException("Can't marshal json object to JS value.", e);
        } finally {
            for (Releasable resource : toRelease) {
                resource.release();
            }
        }

        return result;
    }

    /**
     * Follows the same pattern as jsonToDictionary for arrays: each element is converted and
     * pushed in index order, and any child handles are released afterwards.
     */
    private static V8Array jsonToArray(JSONArray jsonArray, V8 v8Runtime) {
        V8Array result = new V8Array(v8Runtime);
        LinkedList<Releasable> toRelease = new LinkedList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                Object item = jsonObjectToJsObject(jsonArray.opt(i), v8Runtime);
                if (item instanceof Releasable) {
                    toRelease.add((Releasable)item);
                }
                V8ObjectUtils.pushValue(v8Runtime, result, item);
            }
        } catch (Exception e) {
            result.release();
            throw new RuntimeException("Can't marshal json array to JS value.", e);
        } finally {
            for (Releasable resource : toRelease) {
                resource.release();
            }
        }

        return result;
    }

    /**
     * Shorthand for the four-argument form with no interface name and forceCreate false.
     */
    @SuppressWarnings("unchecked")
    public static <T> T marshalJsValueToInterface(V8Object jsValue, Class<T> inClass) {
        return (T) jsToJavaProxyManager.marshalJsValueToInterface(jsValue, inClass, null, false);
    }

    public static Object marshalJsValueToInterface(V8Object jsValue, Class<?> inClass, final String interfaceName, boolean forceCreate) {
        return jsToJavaProxyManager.marshalJsValueToInterface(jsValue, inClass, interfaceName, forceCreate);
    }

    /**
     * An id returned here can be resolved back to the instance with lookupObjectReference.
     */
    public static String registerJavaObjectId(Object javaObjectInstance) {
        return objectIdRegistry.registerJavaObjectId(javaObjectInstance);
    }

    public static Object lookupObjectReference(String objectId) {
        return objectIdRegistry.lookupObjectId(objectId);
    }

    /**
     * Maps one JSON value to a form the V8 add and push calls accept. Nested arrays and objects
     * become new V8 handles that the caller must release, a Byte is widened to Integer,
     * JSONObject.NULL becomes null, and anything else passes through unchanged.
     */
    private static Object jsonObjectToJsObject(Object jsonValue, V8 v8Runtime) {
        if (jsonValue instanceof JSONArray) {
            return jsonToArray((JSONArray)jsonValue, v8Runtime);
        } else if (jsonValue instanceof JSONObject) {
            return jsonToDictionary((JSONObject)jsonValue,v8Runtime);
        } else if (jsonValue instanceof Byte) {
            return java.lang.Integer.valueOf((Byte) jsonValue);
        } else {
            return jsonValue == JSONObject.NULL ? null : jsonValue;
        }
    }

    /**
     * Inverse of jsonObjectToJsObject for a single value: null and undefined give null, arrays and
     * objects recurse, and the listed boxed primitives and strings pass through.
     */
    private static Object jsObjectToJson(Object jsValue)  {
        if (jsValue == null) {
            return null;
        }
        if (jsValue instanceof V8Value) {
            if (((V8Value) jsValue).isUndefined()) {
                return null;
            }
        }

        // V8Array is tested before V8Object because a V8Array is also a V8Object and would
        // otherwise be converted as a dictionary.
        if (jsValue instanceof V8Array) {
            return MarshallingUtils.arrayToJson((V8Array)jsValue);
        } else if (jsValue instanceof V8Object) {
            return MarshallingUtils.dictionaryToJson((V8Object)jsValue);
        } else if (jsValue instanceof Boolean || jsValue instanceof Integer || jsValue instanceof Long ||
                jsValue instanceof Float || jsValue instanceof Double || jsValue instanceof String) {
            return jsValue;
        } else {
            // Any Java type not listed above stops the conversion.
            throw new RuntimeException("Unexpected type in JSON marshallig: " + jsValue.getClass().getCanonicalName());
        }
    }

    /**
     * Converts elements in index order; a null or undefined element is appended as null, so
     * positions stay aligned.
     */
    private static JSONArray arrayToJson(V8Array inArray) {
        JSONArray json = new JSONArray();

        for (int i = 0; i < inArray.length(); i++) {
            // Each element handle is released after conversion, even when the conversion throws.
            Object jsChildObject = inArray.get(i);
            try {
                json.put(jsObjectToJson(jsChildObject));
            } finally {
                if (jsChildObject instanceof Releasable) {
                    ((Releasable) jsChildObject).release();
                }
            }
        }

        return json;
    }
}
