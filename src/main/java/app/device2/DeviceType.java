package app.device2;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.R;

public final class DeviceType {
    public static final DeviceType instance = new DeviceType();

    private DeviceType() {}

    public final com.brabelia.mobilesdk.utils.DeviceType getDeviceType() {
        // Any nonzero screen_type resource counts as TABLET and zero counts as PHONE. It needs
        // BrabeliaSDK to hold an Android context.
        return BrabeliaSDK.INSTANCE.getAndroidContext().getResources().getInteger(R.integer.screen_type) != 0 ? com.brabelia.mobilesdk.utils.DeviceType.TABLET : com.brabelia.mobilesdk.utils.DeviceType.PHONE;
    }
}
