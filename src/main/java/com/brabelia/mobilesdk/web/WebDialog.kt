package com.brabelia.mobilesdk.web

import android.app.Dialog
import android.content.Context

/**
 * The plain dialog window that holds a web view fragment.
 */
internal class WebDialog(context: Context) : Dialog(context)
