/*
 * Returns a new GridSelectionPane.Actions.ButtonTapAction on each call, as a zero-argument
 * function.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public class GridSelectionPaneButtonTapActionFactory : () -> GridSelectionPane.Actions.ButtonTapAction {
  public override fun invoke(): GridSelectionPane.Actions.ButtonTapAction = GridSelectionPane.Actions.ButtonTapAction()

  public companion object {
    // Reusable, since invoke keeps no state.
    public val instance: GridSelectionPaneButtonTapActionFactory = GridSelectionPaneButtonTapActionFactory()
  }
}
