/*
 * Distinguishes tablet from phone devices; the constants carry no data.
 */
package com.brabelia.mobilesdk.utils;

public enum DeviceType {
    TABLET,
    PHONE
}
