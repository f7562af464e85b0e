// Stand-in for Play services' maps module (a program of the device that cannot be had here): on a phone, the maps
// client library loads this class by name from Play services and asks it for the map's parts. This one draws a plain
// map: one solid colour for each map type (no tiles), with the markers' icons where the camera puts them.
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The maps module's creator, as the client library calls it (each call a transaction): it hands out a map
 * fragment's part (call 2) and the camera and marker-icon factories (4 and 5), and says which renderer it is (9: the
 * legacy one); it takes its set-up calls and asks nothing.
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
        } else if (code == 4) {
            reply.writeStrongBinder(new CameraUpdates());
        } else if (code == 5) {
            reply.writeStrongBinder(new Icons());
        } else if (code == 9) {
            reply.writeInt(1);
        }
        return true;
    }

    /** A part that takes every call and answers none (a UI settings' or a marker's part). */
    private static final class Quiet extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            reply.writeNoException();
            return true;
        }
    }

    /** The camera factory: a camera position (7), a place (8) or a place and zoom (9), kept as they are. */
    private static final class CameraUpdates extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < 1 || code > 11) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
            Object update = null;
            if (code == 7 && data.readInt() != 0) {
                update = CameraPosition.CREATOR.createFromParcel(data);
            } else if ((code == 8 || code == 9) && data.readInt() != 0) {
                LatLng place = LatLng.CREATOR.createFromParcel(data);
                update = code == 8 ? place : new CameraPosition(place, data.readFloat(), 0, 0);
            }
            reply.writeNoException();
            reply.writeStrongBinder(ObjectWrapper.wrap(update).asBinder());
            return true;
        }
    }

    /** The marker-icon factory: an icon from a bitmap (6) is that bitmap; any other is the default pin (none). */
    private static final class Icons extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < 1 || code > 8) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
            Bitmap icon = code == 6 && data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null;
            reply.writeNoException();
            reply.writeStrongBinder(ObjectWrapper.wrap(icon).asBinder());
            return true;
        }
    }

    /**
     * A map fragment's part: its view is the map's (call 4), it keeps no state (10), its map is ready (1 the map, 11
     * ready, 12 the map handed to the waiting callback as the looper comes round); its lifecycle calls ask nothing.
     */
    private static final class MapFragment extends Binder {
        private final GoogleMapImpl map = new GoogleMapImpl();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < 1 || code > 16) {
                return super.onTransact(code, data, reply, flags);
            }
            if (code == 4) {
                data.enforceInterface("com.google.android.gms.maps.internal.IMapFragmentDelegate");
                LayoutInflater inflater = ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                map.view = new MapView(inflater.getContext(), map);
                reply.writeNoException();
                reply.writeStrongBinder(ObjectWrapper.wrap(map.view).asBinder());
                return true;
            }
            if (code == 12) {
                data.enforceInterface("com.google.android.gms.maps.internal.IMapFragmentDelegate");
                IBinder callback = data.readStrongBinder();
                new Handler(Looper.getMainLooper()).post(() -> ready(callback));
            }
            reply.writeNoException();
            if (code == 1) {
                reply.writeStrongBinder(map);
            } else if (code == 10) {
                reply.writeInt(0);
            } else if (code == 11) {
                reply.writeInt(1);
            }
            return true;
        }

        /** Hands the map to a callback that waits for it (its call 1, onMapReady). */
        private void ready(IBinder callback) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnMapReadyCallback");
                data.writeStrongBinder(map);
                callback.transact(1, data, reply, 0);
                reply.readException();
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            } finally {
                data.recycle();
                reply.recycle();
            }
        }
    }

    /**
     * The map: its camera (1 read, 4 and 5 move), markers (11 add, 14 clear) and type (15 read, 16 set); its UI
     * settings (25) take their calls; every other call is taken and answers nothing.
     */
    private static final class GoogleMapImpl extends Binder {
        CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
        final List<MarkerOptions> markers = new ArrayList<>();
        int type = 1;
        View view;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < 1 || code > 200) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            Object answer = null;
            if (code == 4 || code == 5) {
                Object update = ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                if (update instanceof CameraPosition) {
                    camera = (CameraPosition) update;
                } else if (update instanceof LatLng) {
                    camera = new CameraPosition((LatLng) update, camera.zoom, camera.tilt, camera.bearing);
                }
            } else if (code == 11 && data.readInt() != 0) {
                markers.add(MarkerOptions.CREATOR.createFromParcel(data));
                answer = new Quiet();
            } else if (code == 14) {
                markers.clear();
            } else if (code == 16) {
                type = data.readInt();
            } else if (code == 25) {
                answer = new Quiet();
            }
            if (view != null) {
                view.invalidate();
            }
            reply.writeNoException();
            if (code == 1) {
                reply.writeInt(1);
                camera.writeToParcel(reply, 0);
            } else if (code == 15) {
                reply.writeInt(type);
            } else if (answer != null) {
                reply.writeStrongBinder((IBinder) answer);
            }
            return true;
        }
    }

    /**
     * The map's view: one solid colour for its type (none, normal or terrain a light street-map colour, satellite
     * green, hybrid a darker olive) and each marker's icon at its place (Web Mercator, as the camera centres and
     * zooms it), anchored as the marker says; a marker without an icon is a red dot.
     */
    private static final class MapView extends View {
        private final GoogleMapImpl map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MapView(Context context, GoogleMapImpl map) {
            super(context);
            this.map = map;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(map.type == 2 ? Color.rgb(0x4E, 0x6B, 0x45) : map.type == 4 ? Color.rgb(0x5E, 0x5A, 0x3C)
                    : Color.rgb(0xEC, 0xE6, 0xD6));
            float density = getResources().getDisplayMetrics().density;
            double world = 256 * Math.pow(2, map.camera.zoom) * density;
            double[] centre = project(map.camera.target, world);
            for (MarkerOptions marker : map.markers) {
                double[] at = project(marker.getPosition(), world);
                float x = (float) (getWidth() / 2.0 + at[0] - centre[0]);
                float y = (float) (getHeight() / 2.0 + at[1] - centre[1]);
                Bitmap icon = marker.getIcon() == null ? null : ObjectWrapper.unwrap(marker.getIcon().zza());
                if (icon != null) {
                    canvas.drawBitmap(icon, x - marker.getAnchorU() * icon.getWidth(), y - marker.getAnchorV() * icon.getHeight(), paint);
                } else {
                    paint.setColor(Color.RED);
                    canvas.drawCircle(x, y - 8 * density, 8 * density, paint);
                }
            }
        }

        private static double[] project(LatLng place, double world) {
            double sin = Math.sin(Math.toRadians(place.latitude));
            return new double[] {(place.longitude + 180) / 360 * world,
                    (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world};
        }
    }
}
