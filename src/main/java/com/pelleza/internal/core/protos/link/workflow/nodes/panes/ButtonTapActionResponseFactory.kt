/*
 * Produces a new GridSelectionPane.Actions.ButtonTapAction.Response from its no-argument
 * constructor on every call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public class ButtonTapActionResponseFactory : () -> GridSelectionPane.Actions.ButtonTapAction.Response {
  public override fun invoke(): GridSelectionPane.Actions.ButtonTapAction.Response = GridSelectionPane.Actions.ButtonTapAction.Response()

  public companion object {
    // One shared object suffices because invoke reads and writes no state.
    public val instance: ButtonTapActionResponseFactory = ButtonTapActionResponseFactory()
  }
}
