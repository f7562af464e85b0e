/*
 * Produces a new ConsentPane from its no-argument constructor on each invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ConsentPaneFactory : Function0<ConsentPane> {
  override operator fun invoke(): ConsentPane = ConsentPane()
}
