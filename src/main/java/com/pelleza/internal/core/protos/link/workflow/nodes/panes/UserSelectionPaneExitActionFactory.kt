/*
 * Returns a new ExitAction of UserSelectionPane on each invoke, and instance is the shared
 * factory, which Java code reads as a static field.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

class UserSelectionPaneExitActionFactory : () -> UserSelectionPane.Actions.ExitAction {

    override operator fun invoke(): UserSelectionPane.Actions.ExitAction =
        UserSelectionPane.Actions.ExitAction()

    companion object {
        @JvmField
        val instance = UserSelectionPaneExitActionFactory()
    }
}
