/*
 * Each invocation creates a new ConsentPane.Rendering.Section through its no-argument constructor.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ConsentPaneRenderingSectionFactory : Function0<ConsentPane.Rendering.Section> {
  override operator fun invoke(): ConsentPane.Rendering.Section = ConsentPane.Rendering.Section()
}
