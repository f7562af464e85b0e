/*
 * Callback that action handlers implement to handle or forward an Action.
 */
package app.listener2

import app.prospect2.Action

interface ResultListener
{
    /**
     * OnResult
     *
     * callback
     */
    fun onResult(action: Action)
}
