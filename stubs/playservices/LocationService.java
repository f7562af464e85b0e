// Stand-in for Play services' location service (a program of the device that cannot be had here): on a phone, an app's
// location client binds to it and asks it for the device's last known location, which Play services' fused provider
// answers. This one answers with the device's own last known location (the LocationManager's, GPS first).
package playservices;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.IGmsServiceBroker;

/**
 * The service's broker, as a bound service hands it to the client: asked for the location service, it hands the
 * client that service, which answers the client's request for the last location (call 7, its reply the location
 * as a typed parcelable) and no other.
 */
public final class LocationService extends IGmsServiceBroker.Stub {

    private final Context context;

    public LocationService(Context context) {
        this.context = context;
    }

    @Override
    public void getService(IGmsCallbacks client, GetServiceRequest request) throws RemoteException {
        client.onPostInitComplete(0, new Fused(), null);
    }

    /** The location service: the device's last known location. */
    private final class Fused extends Binder {
        Fused() {
            attachInterface(null, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 7) {
                return super.onTransact(code, data, reply, flags);
            }
            LocationManager device = context.getSystemService(LocationManager.class);
            Location last = device.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) {
                last = device.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            reply.writeNoException();
            if (last == null) {
                reply.writeInt(0);
            } else {
                reply.writeInt(1);
                last.writeToParcel(reply, 0);
            }
            return true;
        }
    }
}
