/*
 * Creates a new GridSelectionPane.Actions through its no-argument constructor whenever invoked.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public class GridSelectionPaneActionsFactory : () -> GridSelectionPane.Actions {
  public override fun invoke(): GridSelectionPane.Actions = GridSelectionPane.Actions()

  public companion object {
    // Shared instance; invoke holds no state.
    public val instance: GridSelectionPaneActionsFactory = GridSelectionPaneActionsFactory()
  }
}
