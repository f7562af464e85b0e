/*
 * Shows the generic error dialog from a VelreRio activity, passing the caller's action as the
 * dialog action.
 */
package com.dralevan.velrerio.ui.base

import app.assets.NavigationHelper
import com.dralevan.velrerio.R

fun BaseVelreRioActivity.showGenericErrorWithAction(action: () -> Unit) {
    NavigationHelper.showDialog(this, getString(R.string.generic_error_title), getString(R.string.generic_error), dialogAction = action)
}
