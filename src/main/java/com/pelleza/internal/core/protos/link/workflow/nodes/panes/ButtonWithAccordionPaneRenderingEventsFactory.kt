/*
 * Supplies a new default ButtonWithAccordionPane.Rendering.Events each time invoke is called.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object ButtonWithAccordionPaneRenderingEventsFactory :
    Function0<ButtonWithAccordionPane.Rendering.Events> {
    override operator fun invoke() = ButtonWithAccordionPane.Rendering.Events()
}
