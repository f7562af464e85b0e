/*
 * Shows a leave confirmation dialog where the positive button finishes the activity and the
 * negative button only dismisses the dialog, leaving the activity running.
 */
package app.ui.view

import android.app.Activity
import android.app.AlertDialog
import com.dralevan.design.R

fun showLeaveDialog(activity: Activity) {
    AlertDialog.Builder(activity).setTitle(R.string.alert_dialog_leave_title)
            .setMessage(R.string.alert_dialog_leave_message).setPositiveButton(R.string.alert_dialog_positive_button_text)
            { _, _ -> activity.finish() }.setNegativeButton(R.string.alert_dialog_negative_button_text)
            { dialog, _ -> dialog.cancel() }.create().show()
}
