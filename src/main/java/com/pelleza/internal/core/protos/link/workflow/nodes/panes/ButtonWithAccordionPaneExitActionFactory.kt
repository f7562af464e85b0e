/*
 * Supplies a new default ButtonWithAccordionPane.Actions.ExitAction each time invoke is called.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object ButtonWithAccordionPaneExitActionFactory : Function0<ButtonWithAccordionPane.Actions.ExitAction> {
    override operator fun invoke() = ButtonWithAccordionPane.Actions.ExitAction()
}
