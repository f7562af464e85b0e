/*
 * Creates a new SubmitAction.Response of UserSelectionPane on each call, and the companion
 * instance is one shared factory that Java code reads as a static field.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

class UserSelectionPaneSubmitActionResponseFactory : () -> UserSelectionPane.Actions.SubmitAction.Response {

    override operator fun invoke(): UserSelectionPane.Actions.SubmitAction.Response =
        UserSelectionPane.Actions.SubmitAction.Response()

    companion object {
        @JvmField
        val instance = UserSelectionPaneSubmitActionResponseFactory()
    }
}
