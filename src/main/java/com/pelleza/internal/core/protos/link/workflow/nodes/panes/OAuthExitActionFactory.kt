/*
 * Creates a new OAuthPane.Actions.ExitAction through its no-argument constructor on every call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public class OAuthExitActionFactory : () -> OAuthPane.Actions.ExitAction {
  public override fun invoke(): OAuthPane.Actions.ExitAction = OAuthPane.Actions.ExitAction()

  public companion object {
    // Stateless, so one instance is shared.
    public val instance: OAuthExitActionFactory = OAuthExitActionFactory()
  }
}
