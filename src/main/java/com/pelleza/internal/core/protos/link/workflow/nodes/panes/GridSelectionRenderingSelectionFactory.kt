/*
 * Returns a new GridSelectionPane.Rendering.Selection from its no-argument constructor on each
 * invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public class GridSelectionRenderingSelectionFactory : () -> GridSelectionPane.Rendering.Selection {
  public override fun invoke(): GridSelectionPane.Rendering.Selection = GridSelectionPane.Rendering.Selection()

  public companion object {
    // Reusable because the factory carries no fields.
    public val instance: GridSelectionRenderingSelectionFactory = GridSelectionRenderingSelectionFactory()
  }
}
