package driver;

import com.ts.common.internal.core.external_authenticators.face.cognitec.FaceDriverManager;

/**
 * Told by FaceDriverManager when a face driver has finished initializing, or has failed to.
 */
public interface DriverListener
{
    void onInitialized(FaceDriverManager.DriverType driverType);

    void onFailed(FaceDriverManager.DriverType driverType);
}
