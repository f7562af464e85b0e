/*
 * Builds a pbandk MessageDescriptor for ButtonOneTapAction from its class and companion object,
 * and creates a new one on each invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonListPane.Actions.ButtonOneTapAction
import pbandk.MessageDescriptor

public object ButtonOneTapActionDescriptor : () -> MessageDescriptor<ButtonOneTapAction> {
    /**
     * The empty list declares no fields.
     */
    public override operator fun invoke(): MessageDescriptor<ButtonOneTapAction> =
        MessageDescriptor(ButtonOneTapAction::class, ButtonOneTapAction.Companion, emptyList())
}
