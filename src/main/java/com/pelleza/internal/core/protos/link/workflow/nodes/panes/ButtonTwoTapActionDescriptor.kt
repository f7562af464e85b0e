/*
 * Builds a pbandk MessageDescriptor for ButtonTwoTapAction from its class and companion object,
 * and creates a new one on each invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonListPane.Actions.ButtonTwoTapAction
import pbandk.MessageDescriptor

public object ButtonTwoTapActionDescriptor : () -> MessageDescriptor<ButtonTwoTapAction> {
    /**
     * The empty list declares no fields.
     */
    public override operator fun invoke(): MessageDescriptor<ButtonTwoTapAction> =
        MessageDescriptor(ButtonTwoTapAction::class, ButtonTwoTapAction.Companion, emptyList())
}
