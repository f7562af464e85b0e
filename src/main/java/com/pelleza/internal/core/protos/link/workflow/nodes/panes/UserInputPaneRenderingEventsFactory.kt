/*
 * Creates a new UserInputPane.Rendering.Events on each invoke, and the companion instance is one
 * shared factory that Java sees as a static field.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

class UserInputPaneRenderingEventsFactory : () -> UserInputPane.Rendering.Events {

    override operator fun invoke(): UserInputPane.Rendering.Events =
        UserInputPane.Rendering.Events()

    companion object {
        @JvmField
        val instance = UserInputPaneRenderingEventsFactory()
    }
}
