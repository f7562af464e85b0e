/*
 * Starts PDF downloads through the system DownloadManager into the public Downloads directory and
 * hands the caller the download id. The file is named after the last URL segment, and the id
 * reaches the callback only when a network connection exists and the request is enqueued.
 * Completion is observed through a BroadcastReceiver the caller registers for
 * ACTION_DOWNLOAD_COMPLETE; getDownloadId reads the id from that broadcast and getDownloadedUri
 * maps it to the finished file's URI. Callers register before downloading and unregister
 * afterwards.
 */
package app.util3

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import app.account.support.Logger
import app.format.DeviceUtils
import app.format.StorageUtil
import java.io.File

object Downloads {

    fun startPdfDownload(context:Context, pdfUrl: String, onDownloadStarted: (Long) -> Unit) {
        val dots = pdfUrl.lastIndexOf("/")
        // Everything after the last slash becomes the name; with no slash lastIndexOf returns -1,
        // so the whole URL is used, and any query string stays in the name.
        val fileName = pdfUrl.substring(dots + 1, pdfUrl.length)
        val path: String = StorageUtil.getDownloadsPath()
        val fileDirs = File("$path/$fileName")
        // A file already at that path is removed before the request is built; delete's result is
        // ignored.
        deleteIfExists(fileDirs)

        //Create request for android download manager
        val request = DownloadManager.Request(Uri.parse(pdfUrl))
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
        request.setTitle(fileName)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        request.setMimeType("*/*")
        val downloadId = enqueueDownload(context, request)
        if (downloadId != null) onDownloadStarted(downloadId)
    }

    private fun deleteIfExists(file: File) {
        if (file.exists()) {
            file.delete()
        }
    }

    fun getDownloadedUri(context: Context, id: Long): Uri? {
        val manager = downloadManager(context)
        return manager.getUriForDownloadedFile(id)
    }

    private fun downloadManager(context: Context): DownloadManager {
        return context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    private fun enqueueDownload(context: Context, request: DownloadManager.Request): Long? {
        // Without a connection the user sees a toast, null is returned and the callback is never
        // invoked.
        if (DeviceUtils.isNetworkConnected(context)) {
            return downloadManager(context).enqueue(request)
        } else {
            Toast.makeText(context, "No internet connection", Toast.LENGTH_LONG).show()
        }
        return null
    }

    fun getDownloadId(intent: Intent): Long {
        // Returns -1 when the broadcast carries no download id.
        return intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1.toLong())
    }

    fun registerCompletionReceiver(context: Context, downloadReceiver: BroadcastReceiver) {
        context.registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    fun unregisterDownloadReceiver(context: Context, downloadReceiver: BroadcastReceiver) {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is logged and swallowed, so a second unregister call is harmless.
            context.unregisterReceiver(downloadReceiver)
        } catch (e: IllegalArgumentException) {
            Logger.d(this, e)
        }
    }
}
