/*
 * Receives one location as latitude and longitude in degrees.
 */
package app.tracking;

interface LocationCallback2 {
    void onLocation(double latitude, double longitude);
}
