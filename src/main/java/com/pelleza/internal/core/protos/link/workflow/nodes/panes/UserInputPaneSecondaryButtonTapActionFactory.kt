/*
 * Creates a new SecondaryButtonTapAction of UserInputPane on every invoke, and the companion
 * instance is one shared factory that Java sees as a static field.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

class UserInputPaneSecondaryButtonTapActionFactory : () -> UserInputPane.Actions.SecondaryButtonTapAction {

    override operator fun invoke(): UserInputPane.Actions.SecondaryButtonTapAction =
        UserInputPane.Actions.SecondaryButtonTapAction()

    companion object {
        @JvmField
        val instance = UserInputPaneSecondaryButtonTapActionFactory()
    }
}
