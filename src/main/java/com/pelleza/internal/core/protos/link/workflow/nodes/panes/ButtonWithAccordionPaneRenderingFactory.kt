/*
 * Supplies a new default ButtonWithAccordionPane.Rendering each time invoke is called.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object ButtonWithAccordionPaneRenderingFactory : Function0<ButtonWithAccordionPane.Rendering> {
    override operator fun invoke() = ButtonWithAccordionPane.Rendering()
}
