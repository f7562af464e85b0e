/*
 * Chain link that silently consumes actions whose type equals its constructor string and forwards
 * others to nextHandler, if one is set.
 */
package app.listener2

import app.prospect2.Action

class SubmitActionHandler(private val action: String, private var nextHandler: ResultListener?) :
    ResultListener {

    override fun onResult(action: Action)
    {
        if (action.type == this.action) {
            return
        } else {
            nextHandler?.onResult(action)
        }
    }
}
