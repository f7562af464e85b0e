/*
 * Returns a new UserSelectionPane SubmitAction on each invoke, and instance is the single shared
 * factory, which Java reads as a static field.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

class UserSelectionPaneSubmitActionFactory : () -> UserSelectionPane.Actions.SubmitAction {

    override operator fun invoke(): UserSelectionPane.Actions.SubmitAction =
        UserSelectionPane.Actions.SubmitAction()

    companion object {
        @JvmField
        val instance = UserSelectionPaneSubmitActionFactory()
    }
}
