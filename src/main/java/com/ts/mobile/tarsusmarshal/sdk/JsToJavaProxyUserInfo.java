/*
 * Reads user details from a JavaScript object through the Java UserInfo interface. Each getter
 * calls the JS method of the same name with no arguments, maps a JS null to Java null, and casts
 * the result to the declared type. getUserHandleType first converts the integer result through
 * UserHandleType.valueOf.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.UserHandleType;
import com.ts.mobile.sdk.UserInfo;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

public class JsToJavaProxyUserInfo implements UserInfo, JsMarshallingProxy {
    private V8Object underlyingObject;
    private V8 runtime;

    public JsToJavaProxyUserInfo(V8Object jsObject){
        super();
        // twin() gives this proxy its own handle to the JS object, independent of jsObject.
        this.underlyingObject = jsObject.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }

    @Override
    public Boolean getDeviceBound() {
        // No arguments are needed, but an empty array is still built and released around the call.
        V8Array innerArgsMarshaller = new V8Array(this.runtime);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getDeviceBound", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // A JS null yields a Java null, so callers must not unbox this result without checking.
        Boolean javaRetValAsJavaArg = (Boolean)(MarshallingUtils.isJsNull(javaReturnValueAsJsOpaque) ? null : javaReturnValueAsJsOpaque);
        return javaRetValAsJavaArg;
    }

    @Override
    public String getDisplayName() {
        V8Array innerArgsMarshaller = new V8Array(this.runtime);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getDisplayName", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // Primitive and String results are plain Java values, so no handle needs releasing.
        String javaRetValAsJavaArg = (String)(MarshallingUtils.isJsNull(javaReturnValueAsJsOpaque) ? null : javaReturnValueAsJsOpaque);
        return javaRetValAsJavaArg;
    }

    @Override
    public Boolean getHasLoggedIn() {
        V8Array innerArgsMarshaller = new V8Array(this.runtime);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getHasLoggedIn", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // As with getDeviceBound, null means the JS side returned null; it does not mean false.
        Boolean javaRetValAsJavaArg = (Boolean)(MarshallingUtils.isJsNull(javaReturnValueAsJsOpaque) ? null : javaReturnValueAsJsOpaque);
        return javaRetValAsJavaArg;
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }

    @Override
    public String getUserHandle() {
        V8Array innerArgsMarshaller = new V8Array(this.runtime);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getUserHandle", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // The user handle is returned unchanged, or as null when the JS side returns null.
        String javaRetValAsJavaArg = (String)(MarshallingUtils.isJsNull(javaReturnValueAsJsOpaque) ? null : javaReturnValueAsJsOpaque);
        return javaRetValAsJavaArg;
    }

    @Override
    public UserHandleType getUserHandleType() {
        V8Array innerArgsMarshaller = new V8Array(this.runtime);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getUserHandleType", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // The JS result must arrive as an Integer; it is passed to UserHandleType.valueOf, while a
        // JS null yields null without that lookup.
        UserHandleType javaRetValAsJavaArg = MarshallingUtils.isJsNull(javaReturnValueAsJsOpaque) ? null : UserHandleType.valueOf((Integer)javaReturnValueAsJsOpaque);
        return javaRetValAsJavaArg;
    }
}
