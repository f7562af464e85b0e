package com.ts.mobile.tarsusmarshal;

import com.eclipsesource.v8.V8Object;

/**
 * A Java object that wraps a JS object; marshalling it back to JS hands over the wrapped object.
 */
public interface JsMarshallingProxy {
    V8Object getUnderlyingJsObject();
}
