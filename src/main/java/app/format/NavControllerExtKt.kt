/*
 * Navigates using the action data's id and converts its optional arguments to a Bundle;
 * popUpToDestination does the same but does not pass the action's navigation options.
 */
package app.format

import androidx.navigation.NavController
import app.bundle.BundleBuilder
import app.nav.args.NavActionData

fun NavController.navigateToDestination(destination: NavActionData) {
    // When there are no arguments, navigation still happens, with a null bundle.
    destination.arguments?.let { args ->
        navigate(
            destination.actionId,
            args = BundleBuilder.build(*args),
            navOptions = destination.navOptions
        )
    } ?: navigate(destination.actionId, args = null, navOptions = destination.navOptions)
}

fun NavController.popUpToDestination(destination: NavActionData) {
    destination.arguments?.let { args ->
        navigate(
            destination.actionId,
            args = BundleBuilder.build(*args)
        )
    } ?: navigate(destination.actionId)
}
