package camera;

/**
 * The camera characteristics read through the legacy android.hardware.Camera API (before API 21).
 */
public class LegacyCameraCharacteristicsProvider implements CameraCharacteristicsProvider {
}
