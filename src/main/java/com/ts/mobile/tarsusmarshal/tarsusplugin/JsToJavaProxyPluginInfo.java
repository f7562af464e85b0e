/*
 * Presents a JavaScript plugin-info object as a PluginInfo. Every getter and setter forwards to
 * the JS method of the same name instead of to Java fields. Getters call with no arguments and
 * cast the result to String or Integer, with JS null mapped to Java null. Setters push their
 * single value and release any object that comes back. The proxy caches nothing, so each read asks
 * the JS object again, and the proxy works only while its twinned handle is unreleased.
 */
package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.PluginInfo;

/**
 * Java proxy whose accessor methods read and write the values of the underlying JS object.
 */
public class JsToJavaProxyPluginInfo extends PluginInfo implements JsMarshallingProxy {

    /**
     * The accessors shown read and write through this handle and do not touch any state inherited
     * from PluginInfo.
     */
    private V8Object underlyingObject;

    private V8 runtime;

    /**
     * Instantiates a new JsToJavaProxyPluginInfo.
     * 
     * @param underlyingObject This is the Java Proxy to a JS object.
     */
    public JsToJavaProxyPluginInfo (V8Object underlyingObject) {

        // twin() gives the proxy a handle whose lifetime it controls.
        this.underlyingObject = underlyingObject.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }

    @Override
    public String getPluginName() {

         V8Array v8Parameters = new V8Array(this.runtime);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getPluginName", v8Parameters);

         v8Parameters.release();

         String value1;
         // JS null becomes Java null. Otherwise the value must already be a Java String, or the
         // cast throws ClassCastException.
         if (MarshallingUtils.isJsNull(result)) {
             value1 = null;
         } else {
             value1 = (String)result;
         }
         return value1;
    }

    @Override
    public Integer getRequiredPluginApiLevel() {

         V8Array v8Parameters = new V8Array(this.runtime);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getRequiredPluginApiLevel", v8Parameters);

         v8Parameters.release();

         Integer value1;
         // JS null gives null. A numeric result delivered as any boxed type other than Integer
         // makes this cast throw ClassCastException.
         if (MarshallingUtils.isJsNull(result)) {
             value1 = null;
         } else {
             value1 = (Integer)result;
         }
         return value1;
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }

    @Override
    public Integer getVersionMajor() {

         V8Array v8Parameters = new V8Array(this.runtime);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getVersionMajor", v8Parameters);

         v8Parameters.release();

         Integer value1;
         // Same null mapping and Integer cast rule as the API level getter.
         if (MarshallingUtils.isJsNull(result)) {
             value1 = null;
         } else {
             value1 = (Integer)result;
         }
         return value1;
    }

    @Override
    public Integer getVersionMinor() {

         V8Array v8Parameters = new V8Array(this.runtime);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getVersionMinor", v8Parameters);

         v8Parameters.release();

         Integer value1;
         // Same null mapping and Integer cast rule as the major version.
         if (MarshallingUtils.isJsNull(result)) {
             value1 = null;
         } else {
             value1 = (Integer)result;
         }
         return value1;
    }

    @Override
    public Integer getVersionPatch() {

         V8Array v8Parameters = new V8Array(this.runtime);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getVersionPatch", v8Parameters);

         v8Parameters.release();

         Integer value1;
         // Same null mapping and Integer cast rule as the other version parts.
         if (MarshallingUtils.isJsNull(result)) {
             value1 = null;
         } else {
             value1 = (Integer)result;
         }
         return value1;
    }

    @Override
    public void setPluginName(String pluginName) {

         // The new name is the only argument. How it is stored is decided by the JS setter.
         V8Array v8Parameters = new V8Array(this.runtime).push(pluginName);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"setPluginName", v8Parameters);

         v8Parameters.release();

         // Setters return nothing to Java, so any object returned by JS is released here.
         if (result instanceof Releasable) {((Releasable)result).release();};

    }
    @Override
    public void setRequiredPluginApiLevel( Integer requiredPluginApiLevel) {

         // The level value is pushed as the single argument to the JS setter of the same name.
         V8Array v8Parameters = new V8Array(this.runtime).push(requiredPluginApiLevel);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"setRequiredPluginApiLevel", v8Parameters);

         v8Parameters.release();

         if (result instanceof Releasable) {((Releasable)result).release();};

    }
    @Override
    public void setVersionMajor( Integer versionMajor) {

         // The major version is pushed alone. The minor and patch setters below follow the same
         // steps.
         V8Array v8Parameters = new V8Array(this.runtime).push(versionMajor);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"setVersionMajor", v8Parameters);

         v8Parameters.release();

         if (result instanceof Releasable) {((Releasable)result).release();};

    }
    @Override
    public void setVersionMinor( Integer versionMinor) {

         V8Array v8Parameters = new V8Array(this.runtime).push(versionMinor);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"setVersionMinor", v8Parameters);

         v8Parameters.release();

         if (result instanceof Releasable) {((Releasable)result).release();};

    }
    @Override
    public void setVersionPatch( Integer versionPatch) {

         V8Array v8Parameters = new V8Array(this.runtime).push(versionPatch);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"setVersionPatch", v8Parameters);

         v8Parameters.release();

         // Releases any object returned, as the other setters do.
         if (result instanceof Releasable) {((Releasable)result).release();};

    }
}
