/*
 * Creates a new SubmitAction.Response of UserInputPane on each call, and the companion instance is
 * one shared factory that Java reads as a static field.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

class UserInputPaneSubmitActionResponseFactory : () -> UserInputPane.Actions.SubmitAction.Response {

    override operator fun invoke(): UserInputPane.Actions.SubmitAction.Response =
        UserInputPane.Actions.SubmitAction.Response()

    companion object {
        @JvmField
        val instance = UserInputPaneSubmitActionResponseFactory()
    }
}
