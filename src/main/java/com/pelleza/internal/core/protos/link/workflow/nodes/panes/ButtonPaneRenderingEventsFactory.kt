/*
 * Supplies a new default ButtonPane.Rendering.Events each time invoke is called.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object ButtonPaneRenderingEventsFactory : Function0<ButtonPane.Rendering.Events> {
    override operator fun invoke() = ButtonPane.Rendering.Events()
}
