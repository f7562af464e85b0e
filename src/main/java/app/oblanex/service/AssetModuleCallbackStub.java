/*
 * Receives callback transactions on this binder and turns each code into a call on an
 * AssetModuleCallback method. BaseStub.onTransact checks the interface token and then calls
 * dispatchTransaction. That method reads the arguments in the order the sender wrote them, and
 * unknown codes return false so the binder reports them as unhandled.
 */
package app.oblanex.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/** Binder stub that dispatches callbacks from the asset module service. */
public abstract class AssetModuleCallbackStub extends BaseStub implements AssetModuleCallback
{
  /**
   * Registers the callback descriptor, so local queries find this object and incoming tokens are
   * checked against it.
   */
  public AssetModuleCallbackStub() {
    super("com.google.android.play.core.oblanex.protocol.IAssetModuleServiceCallback");
  }

  @Override
  protected final boolean dispatchTransaction(int code, Parcel data) throws RemoteException {
    Bundle bundle;
    // Every argument is read even when the callback ignores it; code 3 reads an int and a Bundle
    // but passes only the int. This keeps the reads in step with the parcel layout.
    switch (code) {
      case 2:
        this.onStartDownload(data.readInt(), ParcelUtils.readParcelable(data, Bundle.CREATOR));
        break;
      case 3:
        int learnMoreIntent = data.readInt();
        bundle = ParcelUtils.readParcelable(data, Bundle.CREATOR);
        onCancelDownload(learnMoreIntent);
        break;
      case 4:
        int chunkNumber = data.readInt();
        bundle = ParcelUtils.readParcelable(data, Bundle.CREATOR);
        onGetChunkFileDescriptor(chunkNumber);
        break;
      case 5:
        // Code 5 carries a typed list of Bundles rather than single parcelables.
        onRequestPackStates(data.createTypedArrayList(Bundle.CREATOR));
        break;
      case 6: {
        Bundle bundle1 = ParcelUtils.readParcelable(data, Bundle.CREATOR);
        Bundle extras = ParcelUtils.readParcelable(data, Bundle.CREATOR);
        onRemovePack(bundle1);
        break;
      }
      case 7:
        onStatusChanged(ParcelUtils.readParcelable(data, Bundle.CREATOR));
        break;
      case 8: {
        Bundle bundle1 = ParcelUtils.readParcelable(data, Bundle.CREATOR);
        Bundle extras = ParcelUtils.readParcelable(data, Bundle.CREATOR);
        onNotifyChunkTransferred(bundle1);
        break;
      }
      case 10: {
        Bundle bundle1 = ParcelUtils.readParcelable(data, Bundle.CREATOR);
        Bundle extras = ParcelUtils.readParcelable(data, Bundle.CREATOR);
        onNotifySliceTransferred(bundle1);
        break;
      }
      case 11:
        onDownloadCompleted(ParcelUtils.readParcelable(data, Bundle.CREATOR), ParcelUtils.readParcelable(data, Bundle.CREATOR));
        break;
      case 12:
        onDownloadFailed(ParcelUtils.readParcelable(data, Bundle.CREATOR), ParcelUtils.readParcelable(data, Bundle.CREATOR));
        break;
      case 13:
        onDownloadProgress(ParcelUtils.readParcelable(data, Bundle.CREATOR), ParcelUtils.readParcelable(data, Bundle.CREATOR));
        break;
      case 14: {
        Bundle bundle1 = ParcelUtils.readParcelable(data, Bundle.CREATOR);
        Bundle extras = ParcelUtils.readParcelable(data, Bundle.CREATOR);
        onCancelDownloads();
        break;
      }
      case 15:
        Bundle extras = ParcelUtils.readParcelable(data, Bundle.CREATOR);
        onRemovePackDone();
        break;
      // Codes 1 and 9, and any other value, end up here and are not handled.
      default:
        return false;
    }
    return true;
  }
}
