/*
 * Returns a new ButtonListPane from its no-argument constructor on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ButtonListPaneFactory : () -> ButtonListPane {
    public override operator fun invoke(): ButtonListPane = ButtonListPane()
}
