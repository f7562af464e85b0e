/*
 * Reads a whole asset file or raw resource into one string, closing the stream through use; any
 * exception, such as a missing file, is logged and yields an empty string.
 */
package app.assets

import android.content.res.AssetManager
import android.content.res.Resources
import androidx.annotation.RawRes
import app.account.support.Logger

fun AssetManager.readAsset(filePath: String): String =
    try {
        open(filePath).bufferedReader().use {
            it.readText()
        }
    } catch (e: Exception) {
        Logger.d(this, e)
        ""
    }

fun Resources.readRawResource(@RawRes resourceId: Int): String =
    try {
        openRawResource(resourceId).bufferedReader().use {
            it.readText()
        }
    } catch (e: Exception) {
        Logger.d(this, e)
        ""
    }
