// Stand-in for Play services' maps module (a program of the device that cannot be had here): on a phone, the maps
// client library loads this class by name from Play services and asks it for the map's parts. This one draws no map:
// a map fragment shows a plain placeholder, and its map never becomes ready.
package com.google.android.gms.maps.internal;

import android.graphics.Color;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * The maps module's creator, as the client library calls it (each call a transaction): it hands out a map
 * fragment's part (call 2) and the camera and marker-icon factories (4 and 5, which nothing calls while no map is
 * ready), and says which renderer it is (9: the legacy one); it takes its set-up calls and asks nothing.
 */
public final class CreatorImpl extends Binder {

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < 1 || code > 11) {
            return super.onTransact(code, data, reply, flags);
        }
        reply.writeNoException();
        if (code == 2) {
            reply.writeStrongBinder(new MapFragment());
        } else if (code == 4 || code == 5) {
            reply.writeStrongBinder(new Binder());
        } else if (code == 9) {
            reply.writeInt(1);
        }
        return true;
    }

    /**
     * A map fragment's part: its view is a plain placeholder (call 4), it keeps no state (10), and its map is never
     * ready (1: none, 11: not ready, 12: the request for it is kept waiting); its lifecycle calls ask nothing.
     */
    private static final class MapFragment extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < 1 || code > 16) {
                return super.onTransact(code, data, reply, flags);
            }
            if (code == 4) {
                data.enforceInterface("com.google.android.gms.maps.internal.IMapFragmentDelegate");
                LayoutInflater inflater = ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                View placeholder = new View(inflater.getContext());
                placeholder.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
                reply.writeNoException();
                reply.writeStrongBinder(ObjectWrapper.wrap(placeholder).asBinder());
                return true;
            }
            reply.writeNoException();
            if (code == 1) {
                reply.writeStrongBinder(null);
            } else if (code == 10 || code == 11) {
                reply.writeInt(0);
            }
            return true;
        }
    }
}
