/*
 * Constructs a new GridSelectionPane.Rendering per call as a zero-argument function.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public class GridSelectionRenderingFactory : () -> GridSelectionPane.Rendering {
  public override fun invoke(): GridSelectionPane.Rendering = GridSelectionPane.Rendering()

  public companion object {
    // One instance suffices; invoke keeps no state.
    public val instance: GridSelectionRenderingFactory = GridSelectionRenderingFactory()
  }
}
