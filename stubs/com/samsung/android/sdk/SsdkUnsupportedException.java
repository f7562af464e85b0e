// Stand-in for the Samsung Pass fingerprint SDK, which no registry serves: thrown when the device has no Samsung Pass.
package com.samsung.android.sdk;

public class SsdkUnsupportedException extends Exception {
    public SsdkUnsupportedException(String message) { super(message); }
}
