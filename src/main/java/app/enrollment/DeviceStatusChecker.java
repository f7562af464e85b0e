/*
 * Declares the device status query and a callback that receives the parsed
 * PasscodeEnrollmentResponse alongside ApiCallback's failure methods.
 */
package app.enrollment;

import app.api.ApiCallback;

import app.bank.data.PasscodeEnrollmentResponse;

public interface DeviceStatusChecker {

    void checkDeviceStatus(String deviceIdentifier, DeviceStatusCallback callback);

    interface DeviceStatusCallback extends ApiCallback {
        void onDeviceStatusReceived(PasscodeEnrollmentResponse response);
    }

}
