/*
 * Wraps a Boolean lambda as a navigate-up listener returning its result.
 */
package app.navui

import androidx.navigation.ui.AppBarConfiguration

class BooleanCallbackAdapter(
    private val predicate: () -> Boolean
) : AppBarConfiguration.OnNavigateUpListener {

    override fun onNavigateUp(): Boolean = predicate()
}
