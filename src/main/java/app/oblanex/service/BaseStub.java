package app.oblanex.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseStub extends Binder implements IInterface
{

  /**
   * Registers this object as the local interface, so in-process lookups with the same descriptor
   * get it directly.
   */
  protected BaseStub(String descriptor) {
    attachInterface(this, descriptor);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  protected boolean dispatchTransaction(int code, Parcel data) throws RemoteException  {
    // Subclasses must override this; the base version throws a NullPointerException.
    throw null;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Codes above 0xffffff are reserved for system transactions such as pings and interface
    // queries.
    if (code > 0xffffff) {
      // This is a call by the super interface. Delegate it to the parent.
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      // This is our main interface call. Enforce the interface header.
      data.enforceInterface(getInterfaceDescriptor());
    }
    return dispatchTransaction(code, data);
  }
}
