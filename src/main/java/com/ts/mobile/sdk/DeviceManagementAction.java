/*
 * The three device actions a management flow can name.
 */
package com.ts.mobile.sdk;

public enum DeviceManagementAction {
    Remove,
    Identify,
    Rename;

    /**
     * Indexes the constants in declaration order, so 0 gives Remove, 1 Identify and 2 Rename; a
     * null argument fails on unboxing, and any other number throws ArrayIndexOutOfBoundsException.
     */
    public static DeviceManagementAction valueOf(Integer ordinal) {
        return DeviceManagementAction.class.getEnumConstants()[ordinal];
    }
}
