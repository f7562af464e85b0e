/*
 * Presents a JS approval object as a MobileApproval, turning each JS return value into the Java
 * type the interface expects. Strings and Booleans pass through with null-like values mapped to
 * Java null. Numeric timestamps become Calendar instances, and integer codes become
 * MobileApprovalStatus values. Objects are marshalled into interface views or a JSONObject, and
 * location data is converted by MarshallingUtils. Each getter calls the JS method of the same name
 * at call time, so the proxy never holds stale copies.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import android.location.Location;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.MobileApproval;
import com.ts.mobile.sdk.MobileApprovalStatus;
import com.ts.mobile.sdk.TargetDeviceDetails;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.Calendar;

import org.json.JSONObject;

public class JsToJavaProxyMobileApproval implements MobileApproval, JsMarshallingProxy {
    private V8Object underlyingObject;
    private V8 runtime;

    public JsToJavaProxyMobileApproval(V8Object jsObject) {
        this.underlyingObject = jsObject.twin();
        this.runtime = underlyingObject.getRuntime();
    }

    @Override
    public String getApprovalId() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getApprovalId", parameters);
            parameters.release();
            // isJsNull turns a null-like result into a Java null before the cast, so every string
            // getter here can return null.
            String jsResult = (MarshallingUtils.isJsNull(v8Result)) ? null : (String) v8Result;
        String javaResult = (String)jsResult;
                        return javaResult;
    }

    @Override
    public Calendar getCreationTime() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getCreationTime", parameters);
            parameters.release();
            // The cast goes through Number because J2V8 may return an Integer or a Double
            // depending on the value's size. A millisecond timestamp such as 1.7e12 is past the
            // int range and arrives as a Double; longValue drops any fractional part.
            Long jsResult = (MarshallingUtils.isJsNull(v8Result)) ? null : ((Number) v8Result).longValue();
        Calendar javaResult = null;
            // A Calendar is made only for a real value. Calendar.getInstance uses the default time
            // zone, but setTimeInMillis fixes the instant, so for example 0 maps to the Unix epoch
            // whatever the zone.
            javaResult = (jsResult != null) ? Calendar.getInstance() : null; 
            if (javaResult != null) { // default to null for undefined 
                 javaResult.setTimeInMillis(jsResult);
            }
                        return javaResult;
    }

    @Override
    public JSONObject getCustomParams() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getCustomParams", parameters);
            parameters.release();
            // The result is cast to V8Object and turned into a JSONObject by dictionaryToJson. The
            // handle is released only after the conversion has read it.
            V8Object jsResult = (V8Object) v8Result;
        JSONObject javaResult = (JSONObject)MarshallingUtils.dictionaryToJson(jsResult);
                if(jsResult != null)                jsResult.release();
                        return javaResult;
    }

    @Override
    public String getDetails() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getDetails", parameters);
            parameters.release();
            String jsResult = (MarshallingUtils.isJsNull(v8Result)) ? null : (String) v8Result;
        String javaResult = (String)jsResult;
                        return javaResult;
    }

    @Override
    public Calendar getExpiresAt() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getExpiresAt", parameters);
            parameters.release();
            // Expiry follows the same Number-to-long-to-Calendar path as the creation time, with a
            // null-like value giving null.
            Long jsResult = (MarshallingUtils.isJsNull(v8Result)) ? null : ((Number) v8Result).longValue();
        Calendar javaResult = null;
            javaResult = (jsResult != null) ? Calendar.getInstance() : null; 
            if (javaResult != null) { // default to null for undefined 
                 javaResult.setTimeInMillis(jsResult);
            }
                        return javaResult;
    }

    @Override
    public Calendar getFinishTime() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getFinishTime", parameters);
            parameters.release();
            Long jsResult = (MarshallingUtils.isJsNull(v8Result)) ? null : ((Number) v8Result).longValue();
        Calendar javaResult = null;
            javaResult = (jsResult != null) ? Calendar.getInstance() : null; 
            if (javaResult != null) { // default to null for undefined 
                 javaResult.setTimeInMillis(jsResult);
            }
                        return javaResult;
    }

    @Override
    public Location getLocation() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getLocation", parameters);
            parameters.release();
        // The raw JS result goes straight to locationFromJsValue, which does all the checking and
        // conversion into an Android Location.
        Location javaResult =                (Location)MarshallingUtils.locationFromJsValue(v8Result)
            ;
                return javaResult;
    }

    @Override
    public String getOriginAppId() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getOriginAppId", parameters);
            parameters.release();
            String jsResult = (MarshallingUtils.isJsNull(v8Result)) ? null : (String) v8Result;
        String javaResult = (String)jsResult;
                        return javaResult;
    }

    @Override
    public TargetDeviceDetails getOriginDevice() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getOriginDevice", parameters);
            parameters.release();
            V8Object jsResult = (V8Object) v8Result;
        // The origin device object is marshalled into a TargetDeviceDetails view before its handle
        // is released.
        TargetDeviceDetails javaResult = (TargetDeviceDetails)MarshallingUtils.marshalJsValueToInterface(jsResult, TargetDeviceDetails.class);
                if(jsResult != null)                jsResult.release();
                        return javaResult;
    }

    @Override
    public String getSource() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getSource", parameters);
            parameters.release();
            String jsResult = (MarshallingUtils.isJsNull(v8Result)) ? null : (String) v8Result;
        String javaResult = (String)jsResult;
                        return javaResult;
    }

    @Override
    public MobileApprovalStatus getStatus() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getStatus", parameters);
            parameters.release();
            // The integer code is mapped through the status enum's own valueOf(Integer). A
            // null-like value skips the lookup and returns null.
            Integer jsResult = (MarshallingUtils.isJsNull(v8Result)) ? null : (Integer) v8Result;
        MobileApprovalStatus javaResult = (jsResult == null) ? null : MobileApprovalStatus.valueOf(jsResult);
                        return javaResult;
    }

    @Override
    public String getTitle() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getTitle", parameters);
            parameters.release();
            String jsResult = (MarshallingUtils.isJsNull(v8Result)) ? null : (String) v8Result;
        String javaResult = (String)jsResult;
                        return javaResult;
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        // Returns the proxy's own twin handle, not a fresh one, so code that receives it must not
        // release it while this proxy is still in use.
        return this.underlyingObject;
    }

    @Override
    public Boolean isExpired() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "isExpired", parameters);
            parameters.release();
            // A null-like result maps to null, so the expiry check can return null as well as true
            // or false.
            Boolean jsResult = (MarshallingUtils.isJsNull(v8Result)) ? null : (Boolean) v8Result;
        Boolean javaResult = (Boolean)jsResult;
                        return javaResult;
    }

}
