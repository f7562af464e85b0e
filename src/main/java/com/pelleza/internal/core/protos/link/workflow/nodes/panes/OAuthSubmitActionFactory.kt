/*
 * Returns a new OAuthPane.Actions.SubmitAction built by its no-argument constructor on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public class OAuthSubmitActionFactory : () -> OAuthPane.Actions.SubmitAction {
  public override fun invoke(): OAuthPane.Actions.SubmitAction = OAuthPane.Actions.SubmitAction()

  public companion object {
    // One shared instance, as invoke is stateless.
    public val instance: OAuthSubmitActionFactory = OAuthSubmitActionFactory()
  }
}
