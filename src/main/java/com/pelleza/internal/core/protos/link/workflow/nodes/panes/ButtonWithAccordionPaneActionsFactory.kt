/*
 * Supplies a new default ButtonWithAccordionPane.Actions each time invoke is called.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object ButtonWithAccordionPaneActionsFactory : Function0<ButtonWithAccordionPane.Actions> {
    override operator fun invoke() = ButtonWithAccordionPane.Actions()
}
