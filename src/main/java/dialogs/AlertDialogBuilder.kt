package dialogs

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/** An AlertDialog.Builder with short forms for the title and the content layout. */
class AlertDialogBuilder(context: Context) : AlertDialog.Builder(context) {

    fun title(@StringRes titleRes: Int): AlertDialogBuilder {
        setTitle(titleRes)
        return this
    }

    fun layout(@LayoutRes layoutRes: Int): AlertDialogBuilder {
        setView(layoutRes)
        return this
    }
}
