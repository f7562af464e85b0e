/*
 * Builds a pbandk MessageDescriptor for ButtonListPane.Actions.ExitAction from its class and
 * companion object, with an empty field list, and creates a new one on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonListPane.Actions.ExitAction
import pbandk.MessageDescriptor

public object ExitActionDescriptor : () -> MessageDescriptor<ExitAction> {
    public override operator fun invoke(): MessageDescriptor<ExitAction> =
        MessageDescriptor(ExitAction::class, ExitAction.Companion, emptyList())
}
