/*
 * Reads the fields of a JavaScript TOTP generation result through the TotpCodeGenerationOutput
 * type. Each getter calls the JS function of the same name with no arguments and converts the
 * result. Strings, integers and booleans map JS null to Java null and are cast otherwise, and the
 * generator-specific data is converted from a JS dictionary into a JSONObject. Nothing is cached,
 * so each call asks the JS object again, and the proxy works only while its twinned handle is
 * unreleased.
 */
package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.TotpCodeGenerationOutput;

import org.json.JSONObject;

/**
 * Java proxy whose accessor methods read the values of the underlying JS object.
 */
public class JsToJavaProxyTotpCodeGenerationOutput extends TotpCodeGenerationOutput implements JsMarshallingProxy {

    private V8Object underlyingObject;

    private V8 runtime;

    /**
     * Instantiates a new JsToJavaProxyTotpCodeGenerationOutput.
     * 
     * @param underlyingObject This is the Java Proxy to a JS object.
     */
    public JsToJavaProxyTotpCodeGenerationOutput (V8Object underlyingObject) {

        // Twinned so this proxy owns a handle independent of the one it was built from.
        this.underlyingObject = underlyingObject.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }

    @Override
    public String getCode() {

         V8Array v8Parameters = new V8Array(this.runtime);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getCode", v8Parameters);

         v8Parameters.release();

         String value1;
         // JS null gives Java null. Any other value must be a String, or the cast throws
         // ClassCastException.
         if (MarshallingUtils.isJsNull(result)) {
             value1 = null;
         } else {
             value1 = (String)result;
         }
         return value1;
    }

    @Override
    public Integer getExpiresInSeconds() {

         V8Array v8Parameters = new V8Array(this.runtime);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getExpiresInSeconds", v8Parameters);

         v8Parameters.release();

         Integer value1;
         // The expiry count must arrive as an Integer. JS null gives null, and any other boxed
         // number fails the cast.
         if (MarshallingUtils.isJsNull(result)) {
             value1 = null;
         } else {
             value1 = (Integer)result;
         }
         return value1;
    }

    @Override
    public JSONObject getGeneratorSpecificDataToStore() {

         V8Array v8Parameters = new V8Array(this.runtime);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getGeneratorSpecificDataToStore", v8Parameters);

         v8Parameters.release();

         // The result must be a JS object, or the V8Object cast throws. It is converted to
         // JSONObject before its handle is released on the next line.
         JSONObject value1 = MarshallingUtils.dictionaryToJson((V8Object)result);
         if (result != null) {((Releasable)result).release();};
         return value1;
    }

    @Override
    public String getMessage() {

         V8Array v8Parameters = new V8Array(this.runtime);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getMessage", v8Parameters);

         v8Parameters.release();

         String value1;
         // The message follows the same rule: JS null gives null, and anything else must be a
         // String.
         if (MarshallingUtils.isJsNull(result)) {
             value1 = null;
         } else {
             value1 = (String)result;
         }
         return value1;
    }

    @Override
    public Integer getSecondsTillNextInvocation() {

         V8Array v8Parameters = new V8Array(this.runtime);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getSecondsTillNextInvocation", v8Parameters);

         v8Parameters.release();

         Integer value1;
         // JS null gives null. A value that is not an Integer makes the cast throw
         // ClassCastException.
         if (MarshallingUtils.isJsNull(result)) {
             value1 = null;
         } else {
             value1 = (Integer)result;
         }
         return value1;
    }

    @Override
    public Boolean getShouldUpdateSpecificProperties() {

         V8Array v8Parameters = new V8Array(this.runtime);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getShouldUpdateSpecificProperties", v8Parameters);

         v8Parameters.release();

         Boolean value1;
         // JS null gives a null Boolean, so a caller unboxing to boolean must handle null first.
         if (MarshallingUtils.isJsNull(result)) {
             value1 = null;
         } else {
             value1 = (Boolean)result;
         }
         return value1;
    }

    @Override
    public Integer getTimeStepSeconds() {

         V8Array v8Parameters = new V8Array(this.runtime);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getTimeStepSeconds", v8Parameters);

         v8Parameters.release();

         Integer value1;
         // The time step follows the same Integer cast and null mapping as the other numeric
         // getters.
         if (MarshallingUtils.isJsNull(result)) {
             value1 = null;
         } else {
             value1 = (Integer)result;
         }
         return value1;
    }
    /**
     * Returns the proxy's own handle, not a copy, so releasing it disables every getter above.
     */
    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }

}
