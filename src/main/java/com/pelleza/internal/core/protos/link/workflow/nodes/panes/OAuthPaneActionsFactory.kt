/*
 * Returns a new OAuthPane.Actions from its no-argument constructor each time it is invoked.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public class OAuthPaneActionsFactory : () -> OAuthPane.Actions {
  public override fun invoke(): OAuthPane.Actions = OAuthPane.Actions()

  public companion object {
    public val instance: OAuthPaneActionsFactory = OAuthPaneActionsFactory()
  }
}
