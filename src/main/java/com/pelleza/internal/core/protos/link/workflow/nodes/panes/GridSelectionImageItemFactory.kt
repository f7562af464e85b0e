/*
 * Hands out a new GridSelectionImageItem from its no-argument constructor per call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public class GridSelectionImageItemFactory : () -> GridSelectionImageItem {
  public override fun invoke(): GridSelectionImageItem = GridSelectionImageItem()

  public companion object {
    // The factory has no state, so this one object can be shared.
    public val instance: GridSelectionImageItemFactory = GridSelectionImageItemFactory()
  }
}
