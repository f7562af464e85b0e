package uk.co.ixrivan.mobilesdk;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static uk.co.ixrivan.mobilesdk.Logger.LogLevel2.WARN;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Provides a wrapper around the location service, forwarding location updates to a callback.
 */
public class LocationUpdater implements LocationListener {

  private final LocationCallback callback;
  private final LocationManager locationManager;
  private Handler handler = new Handler(Looper.getMainLooper());
  private Runnable stopUpdatesTask = new Runnable() {
    @Override
    public void run() {
      stopUpdates();
    }
  };

  /**
   * @param context context to use in initialisation
   * @param callback the callback to fire when a location has been received
   */
  public LocationUpdater(Context context, LocationCallback callback) {
    this.callback = callback;
    locationManager = (LocationManager) context.getApplicationContext()
        .getSystemService(Context.LOCATION_SERVICE);
    String provider = getProviderName(context);
    // With no provider (no location service or no permission), no updates are requested and the
    // callback never fires.
    if (provider != null)
      requestUpdates(provider);
  }

  private String getProviderName(Context context) {
    if (locationManager == null) {
      String message =
          LocationUpdater.class.getSimpleName() + " is unavailable as it cannot access " +
              "the location service";
      Logger.log(message, WARN);
      return null;
    }

    // prefer the fine location permission, fall back to the coarse one
    if (androidx.core.content.ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION)
        == PERMISSION_GRANTED) {
      // Fine permission selects GPS. Coarse permission alone selects the network provider.
      return GPS_PROVIDER;
    }
    if (androidx.core.content.ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION)
        == PERMISSION_GRANTED) {
      return NETWORK_PROVIDER;
    }

    String message = LocationUpdater.class.getSimpleName() + " requires either '" +
        ACCESS_FINE_LOCATION + "' or '" + ACCESS_COARSE_LOCATION + "'" +
        " permissions to be added to the manifest";
    Logger.log(message, WARN);
    return null;
  }

  private void requestUpdates(String providerName) {
    Config config = Config.getInstance();
    long minTimeMilliseconds = config.getLocationMinTime();
    float minDistanceMeters = config.getLocationMinDistance();
    // This overload delivers updates on the calling thread's Looper, so it must be called from a
    // thread that has one.
    locationManager.requestLocationUpdates(providerName, minTimeMilliseconds,
        minDistanceMeters, this);
    Config.LocationUpdateMode mode = config.getLocationUpdateMode();
    if (mode == Config.LocationUpdateMode.THIRTY_SECONDS) {
      // The stop is fixed at 30 * 1000 = 30000 ms after the request. It does not use
      // getFixTimeoutMs or getLocationTimeoutMs.
      handler.postDelayed(stopUpdatesTask, 30 * 1000);
    }
  }

  private void stopUpdates() {
    locationManager.removeUpdates(this);
  }

  /**
   * @param provider the name of the location provider associated with this update
   * @param latitude the provider latitude (degrees)
   * @param longitude the provider longitude (degrees)
   * @param altitude the altitude if available. If not available, the value is -1
   * @param accuracy the estimated accuracy if available. If not available, the value is -1f
   * @param timestamp the timestamp for the location fix
   */
  public interface LocationCallback {

    void onLocationReceived(String provider, double latitude, double longitude, double altitude,
        float accuracy, long timestamp);
  }

  @Override
  public void onProviderDisabled(String provider) {
    // called when user disables location sources for location manager
  }

  @Override
  public void onProviderEnabled(String provider) {
    // called when user enables location sources for location manager
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {
  }

  @Override
  public void onLocationChanged(Location location) {
    // -1 marks a missing altitude or accuracy, as the LocationCallback contract states.
    double altitude = (location.hasAltitude()) ? location.getAltitude() : -1;
    float accuracy = (location.hasAccuracy()) ? location.getAccuracy() : -1f;
    // The timestamp is the wall-clock time of receipt, not the time of the fix.
    callback.onLocationReceived(
        location.getProvider(),
        location.getLatitude(),
        location.getLongitude(),
        altitude,
        accuracy,
        System.currentTimeMillis());
  }
}
