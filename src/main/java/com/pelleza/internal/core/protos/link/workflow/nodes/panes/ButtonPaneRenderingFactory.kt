/*
 * Supplies a new default ButtonPane.Rendering each time invoke is called.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object ButtonPaneRenderingFactory : Function0<ButtonPane.Rendering> {
    override operator fun invoke() = ButtonPane.Rendering()
}
