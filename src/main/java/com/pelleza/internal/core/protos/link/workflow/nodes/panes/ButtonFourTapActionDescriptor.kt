/*
 * Builds a pbandk MessageDescriptor for ButtonFourTapAction from its class and companion object,
 * and creates a new one on each invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonListPane.Actions.ButtonFourTapAction
import pbandk.MessageDescriptor

public object ButtonFourTapActionDescriptor : () -> MessageDescriptor<ButtonFourTapAction> {
    /**
     * The empty list declares no fields.
     */
    public override operator fun invoke(): MessageDescriptor<ButtonFourTapAction> =
        MessageDescriptor(ButtonFourTapAction::class, ButtonFourTapAction.Companion, emptyList())
}
