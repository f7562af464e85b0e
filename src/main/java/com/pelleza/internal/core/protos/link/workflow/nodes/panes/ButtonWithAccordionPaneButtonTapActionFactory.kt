/*
 * Supplies a new ButtonWithAccordionPane ButtonTapAction with default values each time invoke is
 * called.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object ButtonWithAccordionPaneButtonTapActionFactory :
    Function0<ButtonWithAccordionPane.Actions.ButtonTapAction> {
    override operator fun invoke() = ButtonWithAccordionPane.Actions.ButtonTapAction()
}
