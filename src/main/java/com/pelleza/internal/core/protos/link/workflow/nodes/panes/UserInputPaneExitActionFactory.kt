/*
 * Returns a new ExitAction of UserInputPane on each invoke, and instance is the shared factory,
 * which Java reads as a static field.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

class UserInputPaneExitActionFactory : () -> UserInputPane.Actions.ExitAction {

    override operator fun invoke(): UserInputPane.Actions.ExitAction =
        UserInputPane.Actions.ExitAction()

    companion object {
        @JvmField
        val instance = UserInputPaneExitActionFactory()
    }
}
