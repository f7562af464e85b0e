package camera;

/**
 * The camera characteristics read through the camera2 API (API 21 and later).
 */
public class Camera2CharacteristicsProvider implements CameraCharacteristicsProvider {
}
