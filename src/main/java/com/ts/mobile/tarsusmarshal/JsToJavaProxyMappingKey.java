package com.ts.mobile.tarsusmarshal;

import com.eclipsesource.v8.V8Value;

/**
 * Cache key for JS-to-Java proxies.
 *
 * Keys compare by V8 equality of the held values and hash by the hash code of the original value.
 *
 * This class holds a weak *twin* of the V8Value; a released value never compares equal.
 */
class JsToJavaProxyMappingKey {

    private V8Value val;
    private int hashCode;

    private Object annotation;

    JsToJavaProxyMappingKey(final V8Value val) {
        this.val = val.twin().setWeak();
        // The hash is taken once from the original value, so it stays fixed even after the weak
        // twin is released.
        this.hashCode = val.hashCode();
    }

    public boolean equals(final Object o) {
        if( o == this ) return true;
        if( !(o instanceof JsToJavaProxyMappingKey) ) return false;
        JsToJavaProxyMappingKey rhs = (JsToJavaProxyMappingKey)o;
        // A released key matches only itself, so a stale entry never answers a lookup for a new JS
        // object.
        if( rhs.val.isReleased() || val.isReleased() ) {
            return false;
        }
        return val.equals(rhs.val);
    }

    public int hashCode() {
        return hashCode;
    }

    boolean isReleased() {
        return val.isReleased();
    }

    public void setAnnotation(Object annotation) {
        this.annotation = annotation;
    }

    public String toString() {
        String result = "JsToJavaProxyMappingKey<" + (val.isReleased() ? "[released]" : val.toString());
        if( annotation != null ) {
            result += ", " + annotation.toString();
        }
        result += ">";
        return result;
    }
}
