/*
 * Wraps a JavaScript SDK object that lives in a J2V8 runtime so Java callers can use it through
 * the TransmitSDKXm interface. Each method converts its Java arguments into V8 values, packs them
 * into a V8Array, and calls the JS method of the same name on the held object. JSON objects and
 * maps become JS dictionaries, SDK interface objects go through marshalInterfaceToJsValue, and
 * enums are sent by ordinal. Synchronous results are converted back to Java types, and every
 * handle created along the way is released. Asynchronous JS results are bridged into a new Java
 * Promise through a JsPromiseListener, whose callbacks marshal the settled value or error. All
 * calls share the one twinned object handle and the runtime set in the constructor.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationResult;
import com.ts.mobile.sdk.ClientCryptoSettings;
import com.ts.mobile.sdk.CollectorType;
import com.ts.mobile.sdk.InvalidUserRecordRecoveryMode;
import com.ts.mobile.sdk.LogLevel;
import com.ts.mobile.sdk.MobileApprovePushRequestPayload;
import com.ts.mobile.sdk.PushRequestPayload;
import com.ts.mobile.sdk.SDKConnectionSettings;
import com.ts.mobile.sdk.SuspensionContext;
import com.ts.mobile.sdk.TotpGenerationRequest;
import com.ts.mobile.sdk.TransmitSDKLogger;
import com.ts.mobile.sdk.TransmitSDKXm;
import com.ts.mobile.sdk.TransportProvider;
import com.ts.mobile.sdk.UIAssetsDownloadMode;
import com.ts.mobile.sdk.UIHandler;
import com.ts.mobile.sdk.UserInfo;
import com.ts.mobile.sdk.VersionInfo;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.Promise;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 *
 * This class is used by the SDK to provide a javascript implementation as a java object.
 * For each method typically parameter or response marshaling is happening.
 *
 */
public class JsToJavaProxyTransmitSDKXm implements TransmitSDKXm, JsMarshallingProxy {

  /**
   * Handle owned by this proxy and made by twin() in the constructor; every bridged call invokes
   * its JS method on this handle.
   */
  private V8Object underlyingObject;
  /**
   * Runtime the wrapped object belongs to; each argument array and marshalled value is created in
   * it, so it lives in the same runtime as the object it is passed to.
   */
  private V8 runtime;

  /**
   * The caller keeps ownership of the handle it passes in. Because the proxy twins it, the caller
   * may release its own handle without invalidating this one.
   */
  public JsToJavaProxyTransmitSDKXm(V8Object underlying) {
    underlyingObject = underlying.twin(); // twin() gives this proxy its own handle to the JS object
    // Taken from the twin so that later marshalling targets the same runtime as the wrapped
    // object.
    runtime = underlyingObject.getRuntime();
  }

  @Override
  public Promise<AuthenticationResult, AuthenticationError> authenticate(final String s, final String s1, final JSONObject jsonObject, final Map<String, Object> map) {
    V8Value jsonObject$v8 = MarshallingUtils.jsonToDictionary(jsonObject, this.runtime);
    V8Value map$v8 = MarshallingUtils.canonicalMapObjectToJsonValue(map, this.runtime);
    // Push order becomes the positional order the JS function sees, so it must match the JS
    // signature.
    V8Array v8Array = new V8Array(this.runtime).push(s).push(s1).push(jsonObject$v8).push(map$v8);
    // The JS function is looked up by name on the wrapped object, so the string must match the JS
    // method exactly. The result comes back as a plain Java Object whose type depends on what JS
    // returned.
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "authenticate", v8Array);
    // The argument array is only needed for the call, so it is released right after the call
    // returns. The converted arguments are released on their own lines because releasing an array
    // does not release the handles pushed into it.
    v8Array.release();
    // The null checks skip the release when a converter produced no handle, so a missing converted
    // value does not cause a NullPointerException here.
    if(jsonObject$v8 != null) jsonObject$v8.release(); // This is java object, we its lifetime is ours.
    if(map$v8 != null) map$v8.release();
    // Created before the listener is hooked so the anonymous callbacks can capture it; the caller
    // receives it unsettled.
    final Promise<AuthenticationResult, AuthenticationError> retPromise = new Promise();
    MarshallingUtils.hookPromiseListener((V8Object)v8ReturnObject, new JsPromiseListener() {
      @Override
      public void accept(Object lastValue) {
        // The settled JS value is converted to the AuthenticationResult interface first and its
        // handle released afterwards, so the marshaller still reads a live object. The null test
        // avoids a NullPointerException when the settled value arrives as null.
        AuthenticationResult aresult = (AuthenticationResult) MarshallingUtils.marshalJsValueToInterface((V8Object)lastValue, AuthenticationResult.class );
        if(lastValue != null) ((Releasable)lastValue).release();
        retPromise.resolve(aresult);
      }
      @Override
      public void reject(Object lasterror) {
        // Rejection follows the same order: the error object is marshalled into
        // AuthenticationError, then released, then passed to reject.
        AuthenticationError aerror = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface( (V8Object)lasterror, AuthenticationError.class);
        if(lasterror != null) ((Releasable)lasterror).release();
        retPromise.reject(aerror);
      }
    });
    return retPromise;
  }

  @Override
  public Promise<AuthenticationResult, AuthenticationError> bind(final String s, final JSONObject jsonObject, final Map<String, Object> map) {
    V8Value jsonObject$v8 = MarshallingUtils.jsonToDictionary(jsonObject, this.runtime);
    V8Value map$v8 = MarshallingUtils.canonicalMapObjectToJsonValue(map, this.runtime);
    V8Array v8Array = new V8Array(this.runtime).push(s).push(jsonObject$v8).push(map$v8);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "bind", v8Array);
    v8Array.release();
    if(jsonObject$v8 != null) jsonObject$v8.release(); // This is java object, we its lifetime is ours.
    if(map$v8 != null) map$v8.release();
    final Promise<AuthenticationResult, AuthenticationError> retPromise = new Promise();
    // The returned value is cast to V8Object, so a primitive return from the JS method would fail
    // here with a ClassCastException before any listener is attached.
    MarshallingUtils.hookPromiseListener((V8Object)v8ReturnObject, new JsPromiseListener() {
      @Override
      public void accept(Object lastValue) {
        AuthenticationResult aresult = (AuthenticationResult) MarshallingUtils.marshalJsValueToInterface((V8Object)lastValue, AuthenticationResult.class );
        if(lastValue != null) ((Releasable)lastValue).release();
        retPromise.resolve(aresult);
      }
      @Override
      public void reject(Object lasterror) {
        AuthenticationError aerror = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface( (V8Object)lasterror, AuthenticationError.class);
        if(lasterror != null) ((Releasable)lasterror).release();
        retPromise.reject(aerror);
      }
    });
    return retPromise;
  }

  @Override
  public void cancelCurrentRunningControlFlow() {
    V8Array v8$args = new V8Array(this.runtime);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "cancelCurrentRunningControlFlow", v8$args);
    v8$args.release();
    // Only V8 handles are Releasable. Primitive results such as numbers, strings or booleans
    // arrive as plain Java values that need no release.
    if(v8ReturnObject instanceof Releasable) { ((Releasable)v8ReturnObject).release(); }
  }

  @Override
  public void clearAllData() throws AuthenticationError {
    V8Array v8$args = new V8Array(this.runtime);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "clearAllData", v8$args);
    v8$args.release();
    if(v8ReturnObject instanceof Releasable) { ((Releasable)v8ReturnObject).release(); }
  }

  @Override
  public void clearDataForUser(final String s) throws AuthenticationError {
    V8Array v8$args = new V8Array(this.runtime).push(s);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "clearDataForUser", v8$args);
    v8$args.release();
    if(v8ReturnObject instanceof Releasable) { ((Releasable)v8ReturnObject).release(); }
  }

  @Override
  public Promise<String, AuthenticationError> generateDebugPinForControlFlow(final Map<String, Object> map) {
    V8Value map$v8 = MarshallingUtils.canonicalMapObjectToJsonValue(map, this.runtime);
    V8Array v8Array = new V8Array(this.runtime).push(map$v8);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "generateDebugPinForControlFlow", v8Array);
    v8Array.release();
    if(map$v8 != null) map$v8.release(); // This is java object, we its lifetime is ours.
    final Promise<String, AuthenticationError> retPromise = new Promise();
    MarshallingUtils.hookPromiseListener((V8Object)v8ReturnObject, new JsPromiseListener() {
      @Override
      public void accept(Object lastValue) {
        // isJsNull maps the JS null marker to Java null. Any other non-string value would fail the
        // String cast with a ClassCastException.
        String aresult = (String) (MarshallingUtils.isJsNull(lastValue) ? null : lastValue);
        // A string result is not a V8 handle, so unlike the object-valued callbacks nothing is
        // released here.
        retPromise.resolve(aresult);
      }
      @Override
      public void reject(Object lasterror) {
        AuthenticationError aerror = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface( (V8Object)lasterror, AuthenticationError.class);
        if(lasterror != null) ((Releasable)lasterror).release();
        retPromise.reject(aerror);
      }
    });
    return retPromise;
  }

  @Override
  public List<String> getBoundUserIds() {
    V8Array v8$args = new V8Array(this.runtime);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getBoundUserIds", v8$args);
    v8$args.release();
    // A JS null result yields a null list rather than an empty one, so callers must tell "no
    // array" apart from an empty array. An empty JS array gives an empty list.
    List<String> retList = (MarshallingUtils.isJsNull(v8ReturnObject) ? null : new LinkedList<String>());
    if( retList != null) {
      V8Array retArray = (V8Array)v8ReturnObject;
      // The length is read once before the loop, and the array is only read while it is copied.
      int cnt = (retArray).length();
      for( int i = 0; i < cnt; i++) {
        Object xlem = retArray.get(i);
        // Each element is normalised the same way. For example, a JS result of ['u1', null]
        // becomes a two-element list holding "u1" and null.
        xlem = (MarshallingUtils.isJsNull(xlem) ? null : xlem);
        retList.add((String) xlem);
      }
      // Released only inside the non-null branch and after the last get, since reading a released
      // array would fail.
      retArray.release();
    }
    return retList;
  }

  @Override
  public List<String> getKnownUserIds() {
    V8Array v8$args = new V8Array(this.runtime);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getKnownUserIds", v8$args);
    v8$args.release();
    List<String> retList = (MarshallingUtils.isJsNull(v8ReturnObject) ? null : new LinkedList<String>());
    if( retList != null) {
      V8Array retArray = (V8Array)v8ReturnObject;
      int cnt = (retArray).length();
      for( int i = 0; i < cnt; i++) {
        Object xlem = retArray.get(i);
        xlem = (MarshallingUtils.isJsNull(xlem) ? null : xlem);
        retList.add((String) xlem);
      }
      retArray.release();
    }
    return retList;
  }

  @Override
  public V8Object getUnderlyingJsObject() {
    return this.underlyingObject;
  }

  @Override
  public UserInfo getUserInfo(final String s) {
    V8Array v8$args = new V8Array(this.runtime).push(s);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getUserInfo", v8$args);
    v8$args.release();
    // Casting to V8Object assumes the JS method returned an object or null; a primitive result
    // would throw ClassCastException.
    UserInfo retVal = (UserInfo) MarshallingUtils.marshalJsValueToInterface( (V8Object)v8ReturnObject, UserInfo.class);
    if(v8ReturnObject != null) ((Releasable)v8ReturnObject).release();
    return retVal;
  }

  @Override
  public List<UserInfo> getUsersInfo() {
    V8Array v8$args = new V8Array(this.runtime);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getUsersInfo", v8$args);
    v8$args.release();
    List<UserInfo> retList = (MarshallingUtils.isJsNull(v8ReturnObject) ? null : new LinkedList<UserInfo>());
    if( retList != null) {
      V8Array retArray = (V8Array)v8ReturnObject;
      int cnt = (retArray).length();
      for( int i = 0; i < cnt; i++) {
        Object xlem = retArray.get(i);
        // The element is converted before its handle is released, the same marshal-then-release
        // order used for single results.
        UserInfo pve = (UserInfo) MarshallingUtils.marshalJsValueToInterface( (V8Object) xlem, UserInfo.class);
        // Each get on a V8Array that yields an object hands back a new handle owned by the caller.
        // Skipping this release would leak one handle per user.
        if(xlem != null) ((Releasable)xlem).release();
        retList.add(pve);
      }
      retArray.release();
    }
    return retList;
  }

  @Override
  public VersionInfo getVersionInfo() {
    V8Array v8$args = new V8Array(this.runtime);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "getVersionInfo", v8$args);
    v8$args.release();
    VersionInfo retVal = (VersionInfo) MarshallingUtils.marshalJsValueToInterface( (V8Object)v8ReturnObject, VersionInfo.class);
    if(v8ReturnObject != null) ((Releasable)v8ReturnObject).release();
    return retVal;
  }

  @Override
  public Promise<Boolean, AuthenticationError> initialize() {
    V8Array v8$args = new V8Array(this.runtime);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "initialize", v8$args);
    v8$args.release();
    final Promise<Boolean, AuthenticationError> retPromise = new Promise();
    MarshallingUtils.hookPromiseListener((V8Object)v8ReturnObject, new JsPromiseListener() {
      @Override
      public void accept(Object lastValue) {
        // A resolved value that is not a boolean, such as a number, would make this cast throw
        // ClassCastException inside the callback.
        Boolean aresult = (Boolean) (MarshallingUtils.isJsNull(lastValue) ? null : lastValue);
        retPromise.resolve(aresult);
      }
      @Override
      public void reject(Object lasterror) {
        AuthenticationError aerror = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface( (V8Object)lasterror, AuthenticationError.class);
        if(lasterror != null) ((Releasable)lasterror).release();
        retPromise.reject(aerror);
      }
    });
    return retPromise;
  }

  @Override
  public void installPlugin(final String s, final JSONObject jsonObject) {
    V8Value jsonObject$v8 = MarshallingUtils.jsonToDictionary(jsonObject, this.runtime);
    V8Array v8Array = new V8Array(this.runtime).push(s).push(jsonObject$v8);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "installPlugin", v8Array);
    v8Array.release();
    if(jsonObject$v8 != null) jsonObject$v8.release(); // This is java object, we its lifetime is ours.
    if(v8ReturnObject instanceof Releasable) { ((Releasable)v8ReturnObject).release(); }
  }

  @Override
  public Promise<AuthenticationResult, AuthenticationError> invokeAnonymousPolicy(final String s, final JSONObject jsonObject, final Map<String, Object> map) {
    V8Value jsonObject$v8 = MarshallingUtils.jsonToDictionary(jsonObject, this.runtime);
    V8Value map$v8 = MarshallingUtils.canonicalMapObjectToJsonValue(map, this.runtime);
    V8Array v8Array = new V8Array(this.runtime).push(s).push(jsonObject$v8).push(map$v8);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "invokeAnonymousPolicy", v8Array);
    v8Array.release();
    if(jsonObject$v8 != null) jsonObject$v8.release(); // This is java object, we its lifetime is ours.
    if(map$v8 != null) map$v8.release();
    final Promise<AuthenticationResult, AuthenticationError> retPromise = new Promise();
    MarshallingUtils.hookPromiseListener((V8Object)v8ReturnObject, new JsPromiseListener() {
      @Override
      public void accept(Object lastValue) {
        AuthenticationResult aresult = (AuthenticationResult) MarshallingUtils.marshalJsValueToInterface((V8Object)lastValue, AuthenticationResult.class );
        if(lastValue != null) ((Releasable)lastValue).release();
        retPromise.resolve(aresult);
      }
      @Override
      public void reject(Object lasterror) {
        AuthenticationError aerror = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface( (V8Object)lasterror, AuthenticationError.class);
        if(lasterror != null) ((Releasable)lasterror).release();
        retPromise.reject(aerror);
      }
    });
    return retPromise;
  }

  @Override
  public Promise<AuthenticationResult, AuthenticationError> invokePolicy(final String s, final JSONObject jsonObject, final Map<String, Object> map) {
    V8Value jsonObject$v8 = MarshallingUtils.jsonToDictionary(jsonObject, this.runtime);
    V8Value map$v8 = MarshallingUtils.canonicalMapObjectToJsonValue(map, this.runtime);
    V8Array v8Array = new V8Array(this.runtime).push(s).push(jsonObject$v8).push(map$v8);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "invokePolicy", v8Array);
    v8Array.release();
    if(jsonObject$v8 != null) jsonObject$v8.release(); // This is java object, we its lifetime is ours.
    if(map$v8 != null) map$v8.release();
    final Promise<AuthenticationResult, AuthenticationError> retPromise = new Promise();
    MarshallingUtils.hookPromiseListener((V8Object)v8ReturnObject, new JsPromiseListener() {
      @Override
      public void accept(Object lastValue) {
        AuthenticationResult aresult = (AuthenticationResult) MarshallingUtils.marshalJsValueToInterface((V8Object)lastValue, AuthenticationResult.class );
        if(lastValue != null) ((Releasable)lastValue).release();
        retPromise.resolve(aresult);
      }
      @Override
      public void reject(Object lasterror) {
        AuthenticationError aerror = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface( (V8Object)lasterror, AuthenticationError.class);
        if(lasterror != null) ((Releasable)lasterror).release();
        retPromise.reject(aerror);
      }
    });
    return retPromise;
  }

  @Override
  public Boolean isBoundForUser(final String s) {
    V8Array v8$args = new V8Array(this.runtime).push(s);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "isBoundForUser", v8$args);
    v8$args.release();
    Boolean retVal = (Boolean) (MarshallingUtils.isJsNull(v8ReturnObject) ? null : v8ReturnObject);
    return retVal;
  }

  @Override
  public Boolean isTotpProvisionedForUser(final String s, final String s1) {
    V8Array v8$args = new V8Array(this.runtime).push(s).push(s1);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "isTotpProvisionedForUser", v8$args);
    v8$args.release();
    Boolean retVal = (Boolean) (MarshallingUtils.isJsNull(v8ReturnObject) ? null : v8ReturnObject);
    return retVal;
  }

  @Override
  public Promise<Boolean, AuthenticationError> logout() {
    V8Array v8$args = new V8Array(this.runtime);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "logout", v8$args);
    v8$args.release();
    final Promise<Boolean, AuthenticationError> retPromise = new Promise();
    MarshallingUtils.hookPromiseListener((V8Object)v8ReturnObject, new JsPromiseListener() {
      @Override
      public void accept(Object lastValue) {
        Boolean aresult = (Boolean) (MarshallingUtils.isJsNull(lastValue) ? null : lastValue);
        retPromise.resolve(aresult);
      }
      @Override
      public void reject(Object lasterror) {
        AuthenticationError aerror = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface( (V8Object)lasterror, AuthenticationError.class);
        if(lasterror != null) ((Releasable)lasterror).release();
        retPromise.reject(aerror);
      }
    });
    return retPromise;
  }

  @Override
  public PushRequestPayload pushRequestPayloadFromJSON(final JSONObject jsonObject) {
    V8Value jsonObject$v8 = MarshallingUtils.jsonToDictionary(jsonObject, this.runtime);
    V8Array v8Array = new V8Array(this.runtime).push(jsonObject$v8);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "pushRequestPayloadFromJSON", v8Array);
    v8Array.release();
    if(jsonObject$v8 != null) jsonObject$v8.release(); // This is java object, we its lifetime is ours.
    // Conversion happens after the argument handles are released but before the result handle is,
    // so only the result still needs to be live at this point.
    PushRequestPayload retVal = (PushRequestPayload) MarshallingUtils.marshalJsValueToInterface( (V8Object)v8ReturnObject, PushRequestPayload.class);
    if(v8ReturnObject != null) ((Releasable)v8ReturnObject).release();
    return retVal;
  }

  @Override
  public Promise<AuthenticationResult, AuthenticationError> resumeSuspendedControlFlow(final SuspensionContext suspensionContext, final JSONObject jsonObject, final Map<String, Object> map) {
    V8Value suspensionContext$v8 = MarshallingUtils.marshalInterfaceToJsValue(suspensionContext, this.runtime);
    V8Value jsonObject$v8 = MarshallingUtils.jsonToDictionary(jsonObject, this.runtime);
    V8Value map$v8 = MarshallingUtils.canonicalMapObjectToJsonValue(map, this.runtime);
    V8Array v8Array = new V8Array(this.runtime).push(suspensionContext$v8).push(jsonObject$v8).push(map$v8);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "resumeSuspendedControlFlow", v8Array);
    v8Array.release();
    // Each converted argument has its own handle, so all three are released one by one after the
    // call. The null checks skip any that was not produced.
    if(suspensionContext$v8 != null) suspensionContext$v8.release();
    if(jsonObject$v8 != null) jsonObject$v8.release(); // This is java object, we its lifetime is ours.
    if(map$v8 != null) map$v8.release();
    final Promise<AuthenticationResult, AuthenticationError> retPromise = new Promise();
    MarshallingUtils.hookPromiseListener((V8Object)v8ReturnObject, new JsPromiseListener() {
      @Override
      public void accept(Object lastValue) {
        AuthenticationResult aresult = (AuthenticationResult) MarshallingUtils.marshalJsValueToInterface((V8Object)lastValue, AuthenticationResult.class );
        if(lastValue != null) ((Releasable)lastValue).release();
        retPromise.resolve(aresult);
      }
      @Override
      public void reject(Object lasterror) {
        AuthenticationError aerror = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface( (V8Object)lasterror, AuthenticationError.class);
        if(lasterror != null) ((Releasable)lasterror).release();
        retPromise.reject(aerror);
      }
    });
    return retPromise;
  }

  @Override
  public void setClientApiLevel(final Integer integer) {
    V8Array v8$args = new V8Array(this.runtime).push(integer);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setClientApiLevel", v8$args);
    v8$args.release();
    if(v8ReturnObject instanceof Releasable) { ((Releasable)v8ReturnObject).release(); }
  }

  @Override
  public void setClientCryptoSettings(final ClientCryptoSettings clientCryptoSettings) {
    V8Value clientCryptoSettings$v8 = MarshallingUtils.marshalInterfaceToJsValue(clientCryptoSettings, this.runtime);
    V8Array v8Array = new V8Array(this.runtime).push(clientCryptoSettings$v8);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setClientCryptoSettings", v8Array);
    v8Array.release();
    if(clientCryptoSettings$v8 != null) clientCryptoSettings$v8.release();
    if(v8ReturnObject instanceof Releasable) { ((Releasable)v8ReturnObject).release(); }
  }

  @Override
  public void setConnectionSettings(final SDKConnectionSettings sdkconnectionSettings) {
    V8Value sdkconnectionSettings$v8 = MarshallingUtils.marshalInterfaceToJsValue(sdkconnectionSettings, this.runtime);
    V8Array v8Array = new V8Array(this.runtime).push(sdkconnectionSettings$v8);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setConnectionSettings", v8Array);
    v8Array.release();
    if(sdkconnectionSettings$v8 != null) sdkconnectionSettings$v8.release();
    if(v8ReturnObject instanceof Releasable) { ((Releasable)v8ReturnObject).release(); }
  }

  @Override
  public void setEnabledCollectors(final List<CollectorType> collectortypeList) {
    V8Array v8Array = new V8Array(this.runtime);
    // A null list is sent as an empty JS array, not as JS null.
    if(collectortypeList != null) {
      for( CollectorType ctype : collectortypeList) {
        // Ordinals tie the JS side to the declaration order of CollectorType. For example, the
        // constants at positions 0 and 3 arrive as [0, 3], and reordering the enum would change
        // what JS sees. A null element in the list throws NullPointerException here.
        v8Array.push(ctype.ordinal());
      }
    }
    // The collector array is wrapped in a second array because the outer V8Array is the argument
    // list and the inner one is its single argument.
    V8Array v8$args = new V8Array(this.runtime).push(v8Array);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setEnabledCollectors", v8$args);
    v8$args.release();
    // The inner array is released separately after the outer one, because releasing the outer
    // array does not release the inner handle pushed into it.
    v8Array.release();
    if(v8ReturnObject instanceof Releasable) { ((Releasable)v8ReturnObject).release(); }
  }

  @Override
  public void setExternalLogger(final TransmitSDKLogger transmitSDKLogger) {
    V8Value transmitSDKLogger$v8 = MarshallingUtils.marshalInterfaceToJsValue(transmitSDKLogger, this.runtime);
    V8Array v8Array = new V8Array(this.runtime).push(transmitSDKLogger$v8);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setExternalLogger", v8Array);
    v8Array.release();
    if(transmitSDKLogger$v8 != null) transmitSDKLogger$v8.release();
    if(v8ReturnObject instanceof Releasable) { ((Releasable)v8ReturnObject).release(); }
  }

  @Override
  public void setInvalidUserRecordRecoveryMode(final InvalidUserRecordRecoveryMode invaliduserRecordRecoveryMode) {
    V8Array v8$args = new V8Array(this.runtime).push(invaliduserRecordRecoveryMode.ordinal());
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setInvalidUserRecordRecoveryMode", v8$args);
    v8$args.release();
    if(v8ReturnObject instanceof Releasable) { ((Releasable)v8ReturnObject).release(); }
  }

  @Override
  public Promise<Boolean, AuthenticationError> setLocale(final String s) {
    V8Array v8$args = new V8Array(this.runtime).push(s);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setLocale", v8$args);
    v8$args.release();
    final Promise<Boolean, AuthenticationError> retPromise = new Promise();
    MarshallingUtils.hookPromiseListener((V8Object)v8ReturnObject, new JsPromiseListener() {
      @Override
      public void accept(Object lastValue) {
        Boolean aresult = (Boolean) (MarshallingUtils.isJsNull(lastValue) ? null : lastValue);
        retPromise.resolve(aresult);
      }
      @Override
      public void reject(Object lasterror) {
        AuthenticationError aerror = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface( (V8Object)lasterror, AuthenticationError.class);
        if(lasterror != null) ((Releasable)lasterror).release();
        retPromise.reject(aerror);
      }
    });
    return retPromise;
  }

  @Override
  public void setLogLevel(final LogLevel logLevel) {
    V8Array v8$args = new V8Array(this.runtime).push(logLevel.ordinal());
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setLogLevel", v8$args);
    v8$args.release();
    if(v8ReturnObject instanceof Releasable) { ((Releasable)v8ReturnObject).release(); }
  }

  @Override
  public void setPushToken(final String s) {
    V8Array v8$args = new V8Array(this.runtime).push(s);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setPushToken", v8$args);
    v8$args.release();
    if(v8ReturnObject instanceof Releasable) { ((Releasable)v8ReturnObject).release(); }
  }

  @Override
  public void setTransportProvider(final TransportProvider transportProvider) {
    V8Value transportProvider$v8 = MarshallingUtils.marshalInterfaceToJsValue(transportProvider, this.runtime);
    V8Array v8Array = new V8Array(this.runtime).push(transportProvider$v8);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setTransportProvider", v8Array);
    v8Array.release();
    if(transportProvider$v8 != null) transportProvider$v8.release();
    if(v8ReturnObject instanceof Releasable) { ((Releasable)v8ReturnObject).release(); }
  }

  @Override
  public void setUiAssetsDownloadMode(final UIAssetsDownloadMode uiassetsDownloadMode) {
    V8Array v8$args = new V8Array(this.runtime).push(uiassetsDownloadMode.ordinal());
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setUiAssetsDownloadMode", v8$args);
    v8$args.release();
    if(v8ReturnObject instanceof Releasable) { ((Releasable)v8ReturnObject).release(); }
  }

  @Override
  public void setUiHandler(final UIHandler uiHandler) throws AuthenticationError {
    V8Value uiHandler$v8 = MarshallingUtils.marshalInterfaceToJsValue(uiHandler, this.runtime);
    V8Array v8Array = new V8Array(this.runtime).push(uiHandler$v8);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setUiHandler", v8Array);
    v8Array.release();
    if(uiHandler$v8 != null) uiHandler$v8.release();
    if(v8ReturnObject instanceof Releasable) { ((Releasable)v8ReturnObject).release(); }
  }

  @Override
  public Promise<Boolean, AuthenticationError> startApprovalsSessionForCurrentSession(final Map<String, Object> map) {
    V8Value map$v8 = MarshallingUtils.canonicalMapObjectToJsonValue(map, this.runtime);
    V8Array v8Array = new V8Array(this.runtime).push(map$v8);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "startApprovalsSessionForCurrentSession", v8Array);
    v8Array.release();
    if(map$v8 != null) map$v8.release(); // This is java object, we its lifetime is ours.
    final Promise<Boolean, AuthenticationError> retPromise = new Promise();
    MarshallingUtils.hookPromiseListener((V8Object)v8ReturnObject, new JsPromiseListener() {
      @Override
      public void accept(Object lastValue) {
        Boolean aresult = (Boolean) (MarshallingUtils.isJsNull(lastValue) ? null : lastValue);
        retPromise.resolve(aresult);
      }
      @Override
      public void reject(Object lasterror) {
        AuthenticationError aerror = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface( (V8Object)lasterror, AuthenticationError.class);
        if(lasterror != null) ((Releasable)lasterror).release();
        retPromise.reject(aerror);
      }
    });
    return retPromise;
  }

  @Override
  public Promise<Boolean, AuthenticationError> startApprovalsSessionForPushedRequest(final MobileApprovePushRequestPayload mpushRequestPayload, final Map<String, Object> map) {
    V8Value mpushRequestPayload$v8 = MarshallingUtils.marshalInterfaceToJsValue(mpushRequestPayload, this.runtime);
    V8Value map$v8 = MarshallingUtils.canonicalMapObjectToJsonValue(map, this.runtime);
    V8Array v8Array = new V8Array(this.runtime).push(mpushRequestPayload$v8).push(map$v8);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "startApprovalsSessionForPushedRequest", v8Array);
    v8Array.release();
    if(mpushRequestPayload$v8 != null) mpushRequestPayload$v8.release();
    if(map$v8 != null) map$v8.release(); // This is java object, we its lifetime is ours.
    final Promise<Boolean, AuthenticationError> retPromise = new Promise();
    MarshallingUtils.hookPromiseListener((V8Object)v8ReturnObject, new JsPromiseListener() {
      @Override
      public void accept(Object lastValue) {
        Boolean aresult = (Boolean) (MarshallingUtils.isJsNull(lastValue) ? null : lastValue);
        retPromise.resolve(aresult);
      }
      @Override
      public void reject(Object lasterror) {
        AuthenticationError aerror = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface( (V8Object)lasterror, AuthenticationError.class);
        if(lasterror != null) ((Releasable)lasterror).release();
        retPromise.reject(aerror);
      }
    });
    return retPromise;
  }

  @Override
  public Promise<Boolean, AuthenticationError> startAuthenticationConfiguration(final Map<String, Object> map) {
    V8Value map$v8 = MarshallingUtils.canonicalMapObjectToJsonValue(map, this.runtime);
    V8Array v8Array = new V8Array(this.runtime).push(map$v8);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "startAuthenticationConfiguration", v8Array);
    v8Array.release();
    if(map$v8 != null) map$v8.release(); // This is java object, we its lifetime is ours.
    final Promise<Boolean, AuthenticationError> retPromise = new Promise();
    MarshallingUtils.hookPromiseListener((V8Object)v8ReturnObject, new JsPromiseListener() {
      @Override
      public void accept(Object lastValue) {
        Boolean aresult = (Boolean) (MarshallingUtils.isJsNull(lastValue) ? null : lastValue);
        retPromise.resolve(aresult);
      }
      @Override
      public void reject(Object lasterror) {
        AuthenticationError aerror = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface( (V8Object)lasterror, AuthenticationError.class);
        if(lasterror != null) ((Releasable)lasterror).release();
        retPromise.reject(aerror);
      }
    });
    return retPromise;
  }

  @Override
  public Promise<Boolean, AuthenticationError> startAuthenticationConfigurationWithToken(final String s, final Map<String, Object> map) {
    V8Value map$v8 = MarshallingUtils.canonicalMapObjectToJsonValue(map, this.runtime);
    V8Array v8Array = new V8Array(this.runtime).push(s).push(map$v8);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "startAuthenticationConfigurationWithToken", v8Array);
    v8Array.release();
    if(map$v8 != null) map$v8.release(); // This is java object, we its lifetime is ours.
    final Promise<Boolean, AuthenticationError> retPromise = new Promise();
    MarshallingUtils.hookPromiseListener((V8Object)v8ReturnObject, new JsPromiseListener() {
      @Override
      public void accept(Object lastValue) {
        Boolean aresult = (Boolean) (MarshallingUtils.isJsNull(lastValue) ? null : lastValue);
        retPromise.resolve(aresult);
      }
      @Override
      public void reject(Object lasterror) {
        AuthenticationError aerror = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface( (V8Object)lasterror, AuthenticationError.class);
        if(lasterror != null) ((Releasable)lasterror).release();
        retPromise.reject(aerror);
      }
    });
    return retPromise;
  }

  @Override
  public Promise<Boolean, AuthenticationError> startDeviceManagementSession(final Map<String, Object> map) {
    V8Value map$v8 = MarshallingUtils.canonicalMapObjectToJsonValue(map, this.runtime);
    V8Array v8Array = new V8Array(this.runtime).push(map$v8);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "startDeviceManagementSession", v8Array);
    v8Array.release();
    if(map$v8 != null) map$v8.release(); // This is java object, we its lifetime is ours.
    final Promise<Boolean, AuthenticationError> retPromise = new Promise();
    MarshallingUtils.hookPromiseListener((V8Object)v8ReturnObject, new JsPromiseListener() {
      @Override
      public void accept(Object lastValue) {
        Boolean aresult = (Boolean) (MarshallingUtils.isJsNull(lastValue) ? null : lastValue);
        retPromise.resolve(aresult);
      }
      @Override
      public void reject(Object lasterror) {
        AuthenticationError aerror = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface( (V8Object)lasterror, AuthenticationError.class);
        if(lasterror != null) ((Releasable)lasterror).release();
        retPromise.reject(aerror);
      }
    });
    return retPromise;
  }

  @Override
  public Promise<Boolean, AuthenticationError> startTotpSessionForUser(final String s, final Boolean aboolean, final String s1, final Map<String, Object> map) {
    V8Value map$v8 = MarshallingUtils.canonicalMapObjectToJsonValue(map, this.runtime);
    V8Array v8Array = new V8Array(this.runtime).push(s).push(aboolean).push(s1).push(map$v8);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "startTotpSessionForUser", v8Array);
    v8Array.release();
    if(map$v8 != null) map$v8.release(); // This is java object, we its lifetime is ours.
    final Promise<Boolean, AuthenticationError> retPromise = new Promise();
    MarshallingUtils.hookPromiseListener((V8Object)v8ReturnObject, new JsPromiseListener() {
      @Override
      public void accept(Object lastValue) {
        Boolean aresult = (Boolean) (MarshallingUtils.isJsNull(lastValue) ? null : lastValue);
        retPromise.resolve(aresult);
      }
      @Override
      public void reject(Object lasterror) {
        AuthenticationError aerror = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface( (V8Object)lasterror, AuthenticationError.class);
        if(lasterror != null) ((Releasable)lasterror).release();
        retPromise.reject(aerror);
      }
    });
    return retPromise;
  }

  @Override
  public Promise<Boolean, AuthenticationError> startTotpSessionWithRequest(final TotpGenerationRequest totpGenerationRequest, final Map<String, Object> map) {
    V8Value totpGenerationRequest$v8 = MarshallingUtils.marshalInterfaceToJsValue(totpGenerationRequest, this.runtime);
    V8Value map$v8 = MarshallingUtils.canonicalMapObjectToJsonValue(map, this.runtime);
    V8Array v8Array = new V8Array(this.runtime).push(totpGenerationRequest$v8).push(map$v8);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "startTotpSessionWithRequest", v8Array);
    v8Array.release();
    if(totpGenerationRequest$v8 != null) totpGenerationRequest$v8.release();
    if(map$v8 != null) map$v8.release(); // This is java object, we its lifetime is ours.
    final Promise<Boolean, AuthenticationError> retPromise = new Promise();
    MarshallingUtils.hookPromiseListener((V8Object)v8ReturnObject, new JsPromiseListener() {
      @Override
      public void accept(Object lastValue) {
        Boolean aresult = (Boolean) (MarshallingUtils.isJsNull(lastValue) ? null : lastValue);
        retPromise.resolve(aresult);
      }
      @Override
      public void reject(Object lasterror) {
        AuthenticationError aerror = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface( (V8Object)lasterror, AuthenticationError.class);
        if(lasterror != null) ((Releasable)lasterror).release();
        retPromise.reject(aerror);
      }
    });
    return retPromise;
  }

  @Override
  public TotpGenerationRequest totpGenerationRequestForUserFromCanonicalString(final String s, final String s1) throws AuthenticationError {
    V8Array v8$args = new V8Array(this.runtime).push(s).push(s1);
    Object v8ReturnObject = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "totpGenerationRequestForUserFromCanonicalString", v8$args);
    v8$args.release();
    TotpGenerationRequest retVal = (TotpGenerationRequest) MarshallingUtils.marshalJsValueToInterface( (V8Object)v8ReturnObject, TotpGenerationRequest.class);
    if(v8ReturnObject != null) ((Releasable)v8ReturnObject).release();
    return retVal;
  }

}
