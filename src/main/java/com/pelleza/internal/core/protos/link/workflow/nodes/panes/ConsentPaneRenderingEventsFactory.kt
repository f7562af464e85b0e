/*
 * Produces a new ConsentPane.Rendering.Events with default constructor values each time it is
 * invoked.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ConsentPaneRenderingEventsFactory : Function0<ConsentPane.Rendering.Events> {
  override operator fun invoke(): ConsentPane.Rendering.Events = ConsentPane.Rendering.Events()
}
