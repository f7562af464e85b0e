/*
 * Base for client proxies: it builds request parcels that begin with the interface token and sends
 * them one-way over the remote binder.
 */
package app.oblanex.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AssetModuleProxy implements IInterface
{

  private final IBinder remote;
  private final String descriptor;

  protected AssetModuleProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    return remote;
  }

  protected final Parcel createRequestParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }

  protected final void transactAndRecycle(int code, Parcel data) throws RemoteException {
    try {
      // Flag 1 makes the call one-way, so no reply parcel is passed and the call does not wait.
      // The request parcel is recycled even if transact throws.
      remote.transact(code, data, null, 1);
    } finally {
      data.recycle();
    }
  }
}
