/*
 * Builds a pbandk MessageDescriptor for ButtonThreeTapAction from its class and companion object,
 * and creates a new one on each invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonListPane.Actions.ButtonThreeTapAction
import pbandk.MessageDescriptor

public object ButtonThreeTapActionDescriptor : () -> MessageDescriptor<ButtonThreeTapAction> {
    /**
     * The empty list declares no fields.
     */
    public override operator fun invoke(): MessageDescriptor<ButtonThreeTapAction> =
        MessageDescriptor(ButtonThreeTapAction::class, ButtonThreeTapAction.Companion, emptyList())
}
