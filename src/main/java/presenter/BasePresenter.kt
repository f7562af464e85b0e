package presenter

import app.drawer.callbacks.DrawerActions

/**
 * A presenter of the drawer's screens: bound to its view while the view shows, let go after.
 */
interface BasePresenter {
    fun attachView(view: DrawerActions)

    fun detachView()
}
