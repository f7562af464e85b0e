/*
 * Supplies a newly constructed GridSelectionPane.Actions.ExitAction on each invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public class GridSelectionPaneExitActionFactory : () -> GridSelectionPane.Actions.ExitAction {
  public override fun invoke(): GridSelectionPane.Actions.ExitAction = GridSelectionPane.Actions.ExitAction()

  public companion object {
    // Single reusable instance, since the factory keeps no state between calls.
    public val instance: GridSelectionPaneExitActionFactory = GridSelectionPaneExitActionFactory()
  }
}
