/*
 * Declares the add-device call and its callback, whose success method receives the parsed
 * DeviceProfileUpdateResponse. The callback routes ApiCallback's onServiceError into
 * onAddDeviceFailed, so implementers handle service errors in one place.
 */
package app.enrollment;

import app.api.ApiCallback;

import app.bank.data.DeviceProfileUpdateResponse;
import app.bank.data.ServiceError;

public interface DeviceAdder {

    void addDevice(final String deviceIdentifier, final String challengeKey, final String deviceType, DeviceAddCallback callback);

    interface DeviceAddCallback extends ApiCallback {
        void onDeviceAdded(DeviceProfileUpdateResponse response);

        void onAddDeviceFailed(ServiceError serviceError);

        /** A service error of this call is its failure. */
        @Override
        default void onServiceError(ServiceError error) {
            onAddDeviceFailed(error);
        }
    }

}
