/*
 * Returns a new UserInputPane SubmitAction on each invoke, and instance is the single shared
 * factory, a static field for Java.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

class UserInputPaneSubmitActionFactory : () -> UserInputPane.Actions.SubmitAction {

    override operator fun invoke(): UserInputPane.Actions.SubmitAction =
        UserInputPane.Actions.SubmitAction()

    companion object {
        @JvmField
        val instance = UserInputPaneSubmitActionFactory()
    }
}
