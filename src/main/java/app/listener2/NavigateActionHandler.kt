/*
 * Link in the action handler chain: an action whose type equals the navigate type opens a
 * GarneVioFragment built from its destination through NavigationHelper. Any other action is passed
 * unchanged to nextHandler.
 */
package app.listener2

import androidx.fragment.app.FragmentActivity
import garnevio.GarneVioFragment
import app.assets.NavigationHelper
import app.prospect2.Action
import app.prospect2.ActionType

class NavigateActionHandler(action:String, private var nextHandler: ResultListener,private val activity: FragmentActivity) :
    ResultListener {

    override fun onResult(action: Action)
    {
        when {
            action.type == ActionType.NAVIGATE.value -> {
                NavigationHelper.navigate(activity,GarneVioFragment.newInstance(action.destination),true)
            }
            else -> {
                nextHandler.onResult(action)
            }
        }
    }
}
