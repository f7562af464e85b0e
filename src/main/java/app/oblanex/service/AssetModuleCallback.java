/*
 * Declares the calls that the asset module service makes back into the app. Because it extends
 * IInterface and each method throws RemoteException, an implementation can be reached across
 * processes, and any call may fail when the binder link breaks.
 */
package app.oblanex.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Callbacks of the asset module service; AssetModuleCallbackStub receives them over the binder.
 */
public interface AssetModuleCallback extends IInterface {
  /**
   * The session id is an int key from the service; the bundle carries the rest of the start data.
   */
  void onStartDownload(int sessionId, Bundle bundle) throws RemoteException;

  void onCancelDownload(int sessionId) throws RemoteException;

  void onGetChunkFileDescriptor(int chunkNumber) throws RemoteException;

  void onRequestPackStates(List<Bundle> packStates) throws RemoteException;

  void onRemovePack(Bundle bundle) throws RemoteException;

  void onStatusChanged(Bundle bundle) throws RemoteException;

  void onNotifyChunkTransferred(Bundle bundle) throws RemoteException;

  void onNotifySliceTransferred(Bundle bundle) throws RemoteException;

  /**
   * The completed, failed and progress calls each pass a second bundle of extras beside the main
   * one.
   */
  void onDownloadCompleted(Bundle bundle, Bundle extras) throws RemoteException;

  void onDownloadFailed(Bundle bundle, Bundle extras) throws RemoteException;

  void onDownloadProgress(Bundle bundle, Bundle extras) throws RemoteException;

  void onCancelDownloads() throws RemoteException;

  void onRemovePackDone() throws RemoteException;
}
