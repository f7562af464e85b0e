package com.ts.mobile.tarsusmarshal.sdkhost;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdkhost.BiometricPromptInfo;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * This class wraps a V8 runtime object (as a twin) and implements a java interface.  When methods
 * are called on the interface, DML (dynamic marshalling layer) implementations of those methods
 * will call through to the underlying v8 runtime object
 */
public class JsToJavaProxyBiometricPromptInfo extends BiometricPromptInfo
    implements JsMarshallingProxy {

    /**
     * Holds a twin rather than the caller's handle, so this proxy owns its own reference and stays
     * valid after the caller releases the original object.
     */
    private V8Object underlyingObject;
    private V8 runtime;

    public JsToJavaProxyBiometricPromptInfo(V8Object jsObject) {
        // twin() creates a second handle to the same JS object; releasing the argument later does
        // not invalidate this field.
        this.underlyingObject = jsObject.twin();
        // The runtime is taken from the twin so every V8Array and marshalled value below is
        // created in the same runtime as the object it is passed to.
        this.runtime = this.underlyingObject.getRuntime();
    }

    /**
     * Getter for the get/set property - cancelButtonTitle
     *
     * Maps to get/set member cancelButtonTitle
     */
    @Override
    public String getCancelButtonTitle() {
        // An empty argument array is still built because the JS function is always invoked with an
        // explicit arguments array.
        V8Array array = new V8Array(runtime);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getCancelButtonTitle", array);
        // The argument array is released straight after the call; the returned value does not
        // depend on it.
        array.release();
        
        // A JS null or undefined result maps to Java null; any other non-string value would fail
        // this cast with ClassCastException.
        return (String) (MarshallingUtils.isJsNull(promiseObj) ? null : promiseObj);
    }

    /**
     * Getter for the get/set property - fallbackButtonTitle
     *
     * Maps to get/set member fallbackButtonTitle
     */
    @Override
    public String getFallbackButtonTitle() {
        V8Array array = new V8Array(runtime);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getFallbackButtonTitle", array);
        array.release();
        
        return (String) (MarshallingUtils.isJsNull(promiseObj) ? null : promiseObj);
    }

    /**
     * Getter for the get/set property - localizedPrompt
     *
     * Maps to get/set member localizedPrompt
     */
    @Override
    public String getLocalizedPrompt() {
        V8Array array = new V8Array(runtime);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getLocalizedPrompt", array);
        array.release();
        
        return (String) (MarshallingUtils.isJsNull(promiseObj) ? null : promiseObj);
    }

    /**
     * Getter for the get/set property - localizedSubtitle
     *
     * Maps to get/set member localizedSubtitle
     */
    @Override
    public String getLocalizedSubtitle() {
        V8Array array = new V8Array(runtime);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getLocalizedSubtitle", array);
        array.release();
        
        return (String) (MarshallingUtils.isJsNull(promiseObj) ? null : promiseObj);
    }

    /**
     * Getter for the get/set property - localizedTitle
     *
     * Maps to get/set member localizedTitle
     */
    @Override
    public String getLocalizedTitle() {
        V8Array array = new V8Array(runtime);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getLocalizedTitle", array);
        array.release();
        
        return (String) (MarshallingUtils.isJsNull(promiseObj) ? null : promiseObj);
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        return underlyingObject;
    }

    /**
     * Method setCancelButtonTitle
     *
     * Map to get/set member cancelButtonTitle
     * @param cancelButtonTitle
     */
    @Override
    public void setCancelButtonTitle(String cancelButtonTitle) {
        // push(null) on a V8Array stores JS null, so passing a null title clears the JS property
        // rather than failing in Java.
        V8Array array = new V8Array(runtime).push(cancelButtonTitle);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setCancelButtonTitle", array);
        array.release();
        // A setter has no meaningful result, but if the JS function returns an object its handle
        // must still be released or it leaks in the runtime.
        if (promiseObj instanceof Releasable) { ((Releasable) promiseObj).release(); }
    }

    /**
     * Method setFallbackButtonTitle
     *
     * Map to get/set member fallbackButtonTitle
     * @param fallbackButtonTitle
     */
    @Override
    public void setFallbackButtonTitle(String fallbackButtonTitle) {
        V8Array array = new V8Array(runtime).push(fallbackButtonTitle);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setFallbackButtonTitle", array);
        array.release();
        if (promiseObj instanceof Releasable) { ((Releasable) promiseObj).release(); }
    }

    /**
     * Method setLocalizedPrompt
     *
     * Map to get/set member localizedPrompt
     * @param localizedPrompt
     */
    @Override
    public void setLocalizedPrompt(String localizedPrompt) {
        V8Array array = new V8Array(runtime).push(localizedPrompt);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setLocalizedPrompt", array);
        array.release();
        if (promiseObj instanceof Releasable) { ((Releasable) promiseObj).release(); }
    }

    /**
     * Method setLocalizedSubtitle
     *
     * Map to get/set member localizedSubtitle
     * @param localizedSubtitle
     */
    @Override
    public void setLocalizedSubtitle(String localizedSubtitle) {
        V8Array array = new V8Array(runtime).push(localizedSubtitle);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setLocalizedSubtitle", array);
        array.release();
        if (promiseObj instanceof Releasable) { ((Releasable) promiseObj).release(); }
    }

    /**
     * Method setLocalizedTitle
     *
     * Map to get/set member localizedTitle
     * @param localizedTitle
     */
    @Override
    public void setLocalizedTitle(String localizedTitle) {
        V8Array array = new V8Array(runtime).push(localizedTitle);
        Object promiseObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setLocalizedTitle", array);
        array.release();
        if (promiseObj instanceof Releasable) { ((Releasable) promiseObj).release(); }
    }

}
