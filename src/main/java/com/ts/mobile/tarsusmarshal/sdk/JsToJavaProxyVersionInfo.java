/*
 * Provides the Java VersionInfo interface over a JavaScript object. Each getter calls the JS
 * method of the same name with an empty argument array and returns the result cast to Integer or
 * String, with JS null mapped to Java null.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.VersionInfo;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

public class JsToJavaProxyVersionInfo implements VersionInfo, JsMarshallingProxy {
    private V8Object underlyingObject;
    private V8 runtime;

    public JsToJavaProxyVersionInfo(V8Object jsObject){
        super();
        // The proxy owns this twin handle, and getUnderlyingJsObject returns it.
        this.underlyingObject = jsObject.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }

    @Override
    public Integer getApiLevel() {
        V8Array innerArgsMarshaller = new V8Array(this.runtime);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getApiLevel", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // The API level must arrive from JS as an Integer; any other numeric representation would
        // fail the cast.
        Integer javaRetValAsJavaArg = (Integer)(MarshallingUtils.isJsNull(javaReturnValueAsJsOpaque) ? null : javaReturnValueAsJsOpaque);
        return javaRetValAsJavaArg;
    }

    @Override
    public String getPlatformName() {
        V8Array innerArgsMarshaller = new V8Array(this.runtime);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getPlatformName", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // A JS null platform name yields Java null.
        String javaRetValAsJavaArg = (String)(MarshallingUtils.isJsNull(javaReturnValueAsJsOpaque) ? null : javaReturnValueAsJsOpaque);
        return javaRetValAsJavaArg;
    }

    @Override
    public String getSdkVersion() {
        V8Array innerArgsMarshaller = new V8Array(this.runtime);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getSdkVersion", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // The SDK version string is passed through without parsing.
        String javaRetValAsJavaArg = (String)(MarshallingUtils.isJsNull(javaReturnValueAsJsOpaque) ? null : javaReturnValueAsJsOpaque);
        return javaRetValAsJavaArg;
    }

    @Override
    public String getNorteraVersion() {
        V8Array innerArgsMarshaller = new V8Array(this.runtime);
        Object javaReturnValueAsJsOpaque = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getNorteraVersion", innerArgsMarshaller);
        innerArgsMarshaller.release();
        // Same call, null-mapping and cast sequence as getSdkVersion, for the JS getNorteraVersion
        // method.
        String javaRetValAsJavaArg = (String)(MarshallingUtils.isJsNull(javaReturnValueAsJsOpaque) ? null : javaReturnValueAsJsOpaque);
        return javaRetValAsJavaArg;
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }
}
