/*
 * Builds a tracker's storage from consent preferences, an Android context, a storage flag and a
 * path.
 */
package app.tracking;

import android.app.Activity;
import android.content.Context;

public interface TrackerFactory {
	public StorageBase create(ConsentType preferences, Activity defaultActivity, Context context, boolean enableStorage, String path);
}
