/*
 * Yields a GridSelectionPane built by its no-argument constructor each time it is called.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public class GridSelectionPaneFactory : () -> GridSelectionPane {
  public override fun invoke(): GridSelectionPane = GridSelectionPane()

  public companion object {
    public val instance: GridSelectionPaneFactory = GridSelectionPaneFactory()
  }
}
