/*
 * Supplies a new default ButtonWithAccordionPane each time invoke is called.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object ButtonWithAccordionPaneFactory : Function0<ButtonWithAccordionPane> {
    override operator fun invoke() = ButtonWithAccordionPane()
}
