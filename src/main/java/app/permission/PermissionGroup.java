/*
 * Pairs each group of Android permission strings with an int request code, so one constant can be
 * both requested and matched when its result comes back.
 */
package app.permission;

public enum PermissionGroup {
    /**
     * Request codes are distinct across all ten constants (1 to 8, 23 and 67), so a code maps back
     * to exactly one group.
     */
    READ_CONTACTS(1, new String[]{"android.permission.READ_CONTACTS"}),
    FINE_LOCATION(2, new String[]{"android.permission.ACCESS_FINE_LOCATION"}),
    COARSE_LOCATION(3, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}),
    /**
     * LOCATIONS carries the fine and coarse strings that FINE_LOCATION and COARSE_LOCATION each
     * hold singly. STORAGES does the same for the read and write storage strings.
     */
    LOCATIONS(23, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}),
    CAMERA(4, new String[]{"android.permission.CAMERA"}),
    PHONE_CALL(5, new String[]{"android.permission.CALL_PHONE"}),
    READ_STORAGE(6, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}),
    WRITE_STORAGE(7, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}),
    STORAGES(67, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}),
    FINGERPRINT(8, new String[]{"android.permission.USE_FINGERPRINT"});
    
    private final String[] permission;
    private final int requestCode;

    private PermissionGroup(int requestCode, String[] permission) {
        this.requestCode = requestCode;
        this.permission = permission;
    }

    public final String[] getPermission() {
        return this.permission;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }
}
