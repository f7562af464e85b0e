/*
 * Builds a new GridSelectionPane.Rendering.Events with its no-argument constructor on every call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public class GridSelectionRenderingEventsFactory : () -> GridSelectionPane.Rendering.Events {
  public override fun invoke(): GridSelectionPane.Rendering.Events = GridSelectionPane.Rendering.Events()

  public companion object {
    // Shared, stateless instance.
    public val instance: GridSelectionRenderingEventsFactory = GridSelectionRenderingEventsFactory()
  }
}
