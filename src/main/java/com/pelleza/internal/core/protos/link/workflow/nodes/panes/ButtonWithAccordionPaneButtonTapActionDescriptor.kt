/*
 * Builds a pbandk MessageDescriptor for ButtonWithAccordionPane.Actions.ButtonTapAction from its
 * class and companion object, with an empty list of fields.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

internal object ButtonWithAccordionPaneButtonTapActionDescriptor :
    Function0<MessageDescriptor<ButtonWithAccordionPane.Actions.ButtonTapAction>> {
    /**
     * Each call creates a separate descriptor instance.
     */
    override operator fun invoke(): MessageDescriptor<ButtonWithAccordionPane.Actions.ButtonTapAction> =
        MessageDescriptor(
            ButtonWithAccordionPane.Actions.ButtonTapAction::class,
            ButtonWithAccordionPane.Actions.ButtonTapAction.Companion,
            emptyList()
        )
}
