/*
 * Creates a new UserSelectionPane.Rendering.Events on each invoke, and the companion instance is
 * one shared factory that Java sees as a static field.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

class UserSelectionPaneRenderingEventsFactory : () -> UserSelectionPane.Rendering.Events {

    override operator fun invoke(): UserSelectionPane.Rendering.Events =
        UserSelectionPane.Rendering.Events()

    companion object {
        @JvmField
        val instance = UserSelectionPaneRenderingEventsFactory()
    }
}
