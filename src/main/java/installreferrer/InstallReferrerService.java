/*
 * Defines a Binder interface with one call that sends an optional Bundle and gets an optional
 * Bundle back. InstallReferrerStub.asInterface turns an IBinder into this interface. Its nested
 * proxy marshals each call into Parcels and sends it through the binder.
 */
package installreferrer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for com.google.android.finsky.externalreferrer.IGetInstallReferrerService.
 */
public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    abstract class InstallReferrerStub extends Binder implements InstallReferrerService {
        /**
         * A null binder gives null. A binder whose queryLocalInterface returns an object of this
         * type is used directly, and any other binder is wrapped in a new proxy.
         */
        public static InstallReferrerService asInterface(IBinder service) {
            if (service == null) {
                return null;
            }

            IInterface localService = service.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            if (localService == null || !(localService instanceof InstallReferrerService)) {
                return new InstallReferrerProxy(service);
            }

            return (InstallReferrerService) localService;
        }

        private static class InstallReferrerProxy implements InstallReferrerService {
            private IBinder binder;

            InstallReferrerProxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The Bundle is written behind a flag, 1 followed by the Bundle or 0 alone, so
                    // the receiver can tell null from a value.
                    int size = 0;
                    if (bundle != null) {
                        size = 1;
                        data.writeInt(size);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(size);
                    }

                    // Transaction code 1 with flags 0 makes a two-way call that waits for the
                    // reply.
                    binder.transact(1, data, reply, 0);
                    // Rethrows an exception the remote side wrote, before any result is read.
                    reply.readException();
                    // The reply uses the same layout: a nonzero int followed by a Bundle, or zero
                    // for null.
                    return 0 != reply.readInt() ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    // Both Parcels are recycled even when the call throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
