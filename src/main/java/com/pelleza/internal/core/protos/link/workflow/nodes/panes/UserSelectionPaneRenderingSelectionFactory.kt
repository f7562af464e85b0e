/*
 * Returns a new UserSelectionPane.Rendering.Selection on every invoke, and instance holds a single
 * shared factory that Java callers read as a static field.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

class UserSelectionPaneRenderingSelectionFactory : () -> UserSelectionPane.Rendering.Selection {

    override operator fun invoke(): UserSelectionPane.Rendering.Selection =
        UserSelectionPane.Rendering.Selection()

    companion object {
        @JvmField
        val instance = UserSelectionPaneRenderingSelectionFactory()
    }
}
