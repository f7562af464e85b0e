/*
 * Returns a new ButtonListPane.Rendering from its no-argument constructor on every invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonListPane.Rendering

public object ButtonListPaneRenderingFactory : () -> Rendering {
    public override operator fun invoke(): Rendering = Rendering()
}
