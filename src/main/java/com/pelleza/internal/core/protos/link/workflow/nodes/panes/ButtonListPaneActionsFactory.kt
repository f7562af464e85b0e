/*
 * Returns a new ButtonListPane.Actions from its no-argument constructor on every invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonListPane.Actions

public object ButtonListPaneActionsFactory : () -> Actions {
    public override operator fun invoke(): Actions = Actions()
}
