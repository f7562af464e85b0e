/*
 * Exposes a JavaScript style object as a Java UIStyle, where each getter calls the JS method of
 * the same name with no arguments and converts the result. Color getters turn a returned JS object
 * into a TSColor through MarshallingUtils.marshalJsValueToInterface and then release the JS
 * handle. Boolean, String and Integer getters cast the returned value directly and map a JS null
 * to Java null.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.TSColor;
import com.ts.mobile.sdk.UIStyle;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * Methods run synchronously on the V8 runtime taken from the wrapped object, so they must be
 * called where that runtime may be used.
 */
public class JsToJavaProxyUIStyle implements UIStyle, JsMarshallingProxy {
    private V8Object underlyingObject;
    private V8 runtime;

    public JsToJavaProxyUIStyle(V8Object jsObject){
        super();
        // A separate handle is kept so this proxy does not depend on the lifetime of the caller's
        // jsObject.
        this.underlyingObject = jsObject.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }


    @Override
    public TSColor getBackgroundColor() {
        // An empty argument array is still required by executeRaisingJSFunction and is released
        // straight after the call.
        V8Array innerArgsMarshaller = new V8Array(this.runtime);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getBackgroundColor", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // The color is converted while the JS handle is still open; releasing first would leave
        // nothing to read from.
        TSColor javaRetValAsJavaArg = MarshallingUtils.marshalJsValueToInterface((V8Object) javaReturnValueAsJsOpaque, TSColor.class);
        // A returned object holds a native handle and is freed here; a null return skips the
        // release.
        if (javaReturnValueAsJsOpaque != null) {
            ((Releasable) javaReturnValueAsJsOpaque).release();
        }
        return javaRetValAsJavaArg;
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        // Returns the owned handle itself, so a caller that releases it disables every later call
        // on this proxy.
        return underlyingObject;
    }

    @Override
    public Boolean getFontBold(){
        V8Array innerArgsMarshaller = new V8Array(this.runtime);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getFontBold", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // A JS null becomes Java null; any other value is cast to Boolean, and a value of another
        // type would raise ClassCastException.
        Boolean javaRetValAsJavaArg = (Boolean)(MarshallingUtils.isJsNull(javaReturnValueAsJsOpaque) ? null : javaReturnValueAsJsOpaque);
        return javaRetValAsJavaArg;
    }

    @Override
    public String getFontName(){
        V8Array innerArgsMarshaller = new V8Array(this.runtime);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getFontName", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // The font name is returned as a String; no release is needed because the result is not a
        // handle.
        String javaRetValAsJavaArg = (String)(MarshallingUtils.isJsNull(javaReturnValueAsJsOpaque) ? null : javaReturnValueAsJsOpaque);
        return javaRetValAsJavaArg;
    }

    @Override
    public Integer getFontSize(){
        V8Array innerArgsMarshaller = new V8Array(this.runtime);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getFontSize", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // The cast succeeds only when the JS value arrives as an Integer; a non-integer number
        // would fail the cast rather than be rounded.
        Integer javaRetValAsJavaArg = (Integer)(MarshallingUtils.isJsNull(javaReturnValueAsJsOpaque) ? null : javaReturnValueAsJsOpaque);
        return javaRetValAsJavaArg;
    }

    @Override
    public TSColor getIconColor() {
        V8Array innerArgsMarshaller = new V8Array(this.runtime);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getIconColor", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // Uses the same convert-then-release sequence as getBackgroundColor.
        TSColor javaRetValAsJavaArg = MarshallingUtils.marshalJsValueToInterface((V8Object) javaReturnValueAsJsOpaque, TSColor.class);
        if (javaReturnValueAsJsOpaque != null) {
            ((Releasable) javaReturnValueAsJsOpaque).release();
        }
        return javaRetValAsJavaArg;
    }

    @Override
    public String getImageUrl(){
        V8Array innerArgsMarshaller = new V8Array(this.runtime);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getImageUrl", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // A null or JS-null image URL gives null, so callers must handle a missing URL.
        String javaRetValAsJavaArg = (String)(MarshallingUtils.isJsNull(javaReturnValueAsJsOpaque) ? null : javaReturnValueAsJsOpaque);
        return javaRetValAsJavaArg;
    }

    @Override
    public TSColor getLineColor() {
        V8Array innerArgsMarshaller = new V8Array(this.runtime);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getLineColor", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // Uses the same TSColor conversion and handle release as the other color getters.
        TSColor javaRetValAsJavaArg = MarshallingUtils.marshalJsValueToInterface((V8Object) javaReturnValueAsJsOpaque, TSColor.class);
        if (javaReturnValueAsJsOpaque != null) {
            ((Releasable) javaReturnValueAsJsOpaque).release();
        }
        return javaRetValAsJavaArg;
    }

    @Override
    public Boolean getMaskInput() {
        V8Array innerArgsMarshaller = new V8Array(this.runtime);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getMaskInput", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // Like getFontBold, this yields null when the JS side returns null, so callers must treat
        // null as distinct from false.
        Boolean javaRetValAsJavaArg = (Boolean)(MarshallingUtils.isJsNull(javaReturnValueAsJsOpaque) ? null : javaReturnValueAsJsOpaque);
        return javaRetValAsJavaArg;
    }

    @Override
    public TSColor getTintColor() {
        V8Array innerArgsMarshaller = new V8Array(this.runtime);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getTintColor", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // A null return makes the cast to V8Object yield null, and the release step is skipped.
        TSColor javaRetValAsJavaArg = MarshallingUtils.marshalJsValueToInterface((V8Object) javaReturnValueAsJsOpaque, TSColor.class);
        if (javaReturnValueAsJsOpaque != null) {
            ((Releasable) javaReturnValueAsJsOpaque).release();
        }
        return javaRetValAsJavaArg;
    }
}
