/*
 * Declares the requests a client sends to the asset module service. Each takes a pack name, one or
 * two Bundles or a list of them, and a callback that receives the answer, since no call returns a
 * value.
 */
package app.oblanex.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface AssetModuleService extends IInterface
{

  /**
   * moduleNames is a list of Bundles, which the proxy writes as a typed list.
   */
  void requestDownloadInfo(
      String packName,
      List<Bundle> moduleNames,
      Bundle params,
      AssetModuleCallback callback)
          throws RemoteException;

  void cancelDownload(String packName, Bundle params, AssetModuleCallback callback) throws RemoteException;

  void notifyChunkTransferred(
      String packName,
      Bundle params,
      Bundle params2,
      AssetModuleCallback callback)
      throws RemoteException;

  void notifySliceTransferred(
      String packName,
      Bundle params,
      Bundle params2,
      AssetModuleCallback callback)
      throws RemoteException;

  void getChunkFileDescriptor(
      String packName,
      Bundle params,
      Bundle params2,
      AssetModuleCallback callback)
      throws RemoteException;

  void getSliceFileDescriptor(
      String packName,
      Bundle params,
      Bundle params2,
      AssetModuleCallback callback)
      throws RemoteException;

  void removePack(String packName, Bundle params, AssetModuleCallback callback) throws RemoteException;
}
