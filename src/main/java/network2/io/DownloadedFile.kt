package network2.io

import android.net.Uri

/** A package file downloaded by HttpApiRequest: where it was saved, and the name the server gave it. */
data class DownloadedFile(val file: Uri, val fileName: String)
