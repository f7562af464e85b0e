package camera;

/**
 * Source of the device's camera characteristics for the device-details collection; RootModule picks
 * the camera2 form on API 21 and later, the legacy camera form before. No member is called on it yet.
 */
public interface CameraCharacteristicsProvider {
}
