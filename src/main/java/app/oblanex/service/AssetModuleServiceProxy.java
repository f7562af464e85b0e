/*
 * Sends each AssetModuleService request to the remote binder as a one-way transaction. Every
 * method writes the token, the pack name, its Bundles and finally the callback, then passes the
 * parcel to transactAndRecycle with a fixed code. The order of writes and the code must match what
 * the receiving side reads.
 */
package app.oblanex.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/** Binder proxy for the asset module service. */

public final class AssetModuleServiceProxy extends AssetModuleProxy implements AssetModuleService
{
  /**
   * Package-private; instances come from AssetModuleServiceStub.asInterface when the binder has no
   * local implementation.
   */
  AssetModuleServiceProxy(IBinder binder) {
    super(binder, "com.google.android.play.core.oblanex.protocol.IAssetModuleService");
  }

  @Override
  public final void requestDownloadInfo(String packName, List<Bundle> moduleNames, Bundle params, AssetModuleCallback callback) throws RemoteException  {
    Parcel parcel = createRequestParcel();
    parcel.writeString(packName);
    // writeTypedList writes a count followed by each Bundle, or a null marker for a null list.
    parcel.writeTypedList(moduleNames);

    ParcelUtils.writeParcelable(parcel, params);
    ParcelUtils.writeCallback(parcel, callback);
    // Code 14 is the download-info request. Codes do not follow method order: cancelDownload uses
    // 5 and removePack uses 10.
    transactAndRecycle(14, parcel);
  }

  @Override
  public final void cancelDownload(String packName, Bundle params, AssetModuleCallback callback)
      throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeString(packName);
    ParcelUtils.writeParcelable(parcel, params);
    ParcelUtils.writeCallback(parcel, callback);
    transactAndRecycle(5, parcel);
  }

  @Override
  public final void getChunkFileDescriptor(String packName, Bundle params, Bundle params2, AssetModuleCallback callback)
      throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeString(packName);
    ParcelUtils.writeParcelable(parcel, params);
    ParcelUtils.writeParcelable(parcel, params2);
    ParcelUtils.writeCallback(parcel, callback);
    // Chunk and slice requests share the same layout and differ only by code: 6 and 9 for file
    // descriptors, 7 and 11 for transfer notices.
    transactAndRecycle(6, parcel);
  }

  @Override
  public final void getSliceFileDescriptor(String packName, Bundle params, Bundle params2, AssetModuleCallback callback)
      throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeString(packName);
    ParcelUtils.writeParcelable(parcel, params);
    ParcelUtils.writeParcelable(parcel, params2);
    ParcelUtils.writeCallback(parcel, callback);
    transactAndRecycle(9, parcel);
  }

  @Override
  public final void removePack(String packName, Bundle params, AssetModuleCallback callback) throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeString(packName);
    ParcelUtils.writeParcelable(parcel, params);
    ParcelUtils.writeCallback(parcel, callback);
    transactAndRecycle(10, parcel);
  }

  @Override
  public final void notifyChunkTransferred(String packName, Bundle params, Bundle params2, AssetModuleCallback callback)
      throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeString(packName);
    ParcelUtils.writeParcelable(parcel, params);
    ParcelUtils.writeParcelable(parcel, params2);
    ParcelUtils.writeCallback(parcel, callback);
    transactAndRecycle(7, parcel);
  }

  @Override
  public final void notifySliceTransferred(String packName, Bundle params, Bundle params2, AssetModuleCallback callback)
      throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeString(packName);
    ParcelUtils.writeParcelable(parcel, params);
    ParcelUtils.writeParcelable(parcel, params2);
    ParcelUtils.writeCallback(parcel, callback);
    transactAndRecycle(11, parcel);
  }
}
