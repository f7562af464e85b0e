/*
 * Returns a fresh default-constructed ConsentPane.Rendering on every call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ConsentPaneRenderingFactory : Function0<ConsentPane.Rendering> {
  override operator fun invoke(): ConsentPane.Rendering = ConsentPane.Rendering()
}
