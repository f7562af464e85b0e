/*
 * Supplies a new default ButtonWithAccordionPane.Rendering.AccordionItem each time invoke is
 * called through Function0.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object ButtonWithAccordionPaneAccordionItemFactory :
    Function0<ButtonWithAccordionPane.Rendering.AccordionItem> {
    override operator fun invoke() = ButtonWithAccordionPane.Rendering.AccordionItem()
}
