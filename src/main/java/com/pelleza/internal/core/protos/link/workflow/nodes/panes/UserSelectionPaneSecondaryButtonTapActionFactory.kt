/*
 * Creates a new SecondaryButtonTapAction of UserSelectionPane on every invoke, and the companion
 * instance is one shared factory that Java code sees as a static field.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

class UserSelectionPaneSecondaryButtonTapActionFactory : () -> UserSelectionPane.Actions.SecondaryButtonTapAction {

    override operator fun invoke(): UserSelectionPane.Actions.SecondaryButtonTapAction =
        UserSelectionPane.Actions.SecondaryButtonTapAction()

    companion object {
        @JvmField
        val instance = UserSelectionPaneSecondaryButtonTapActionFactory()
    }
}
