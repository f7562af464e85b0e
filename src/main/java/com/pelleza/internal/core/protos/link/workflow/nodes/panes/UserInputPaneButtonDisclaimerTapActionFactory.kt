/*
 * Creates a new ButtonDisclaimerTapAction on every invoke, and the companion instance is one
 * shared factory that Java sees as a static field.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

class UserInputPaneButtonDisclaimerTapActionFactory : () -> UserInputPane.Actions.ButtonDisclaimerTapAction {

    override operator fun invoke(): UserInputPane.Actions.ButtonDisclaimerTapAction =
        UserInputPane.Actions.ButtonDisclaimerTapAction()

    companion object {
        @JvmField
        val instance = UserInputPaneButtonDisclaimerTapActionFactory()
    }
}
