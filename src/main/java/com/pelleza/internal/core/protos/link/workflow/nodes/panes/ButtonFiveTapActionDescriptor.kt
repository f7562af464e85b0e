/*
 * Builds a pbandk MessageDescriptor for ButtonFiveTapAction from its class and companion object,
 * and creates a new one on each invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonListPane.Actions.ButtonFiveTapAction
import pbandk.MessageDescriptor

public object ButtonFiveTapActionDescriptor : () -> MessageDescriptor<ButtonFiveTapAction> {
    /**
     * The empty list declares no fields.
     */
    public override operator fun invoke(): MessageDescriptor<ButtonFiveTapAction> =
        MessageDescriptor(ButtonFiveTapAction::class, ButtonFiveTapAction.Companion, emptyList())
}
