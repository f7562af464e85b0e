/*
 * Produces a new OAuthPane via its no-argument constructor on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public class OAuthPaneFactory : () -> OAuthPane {
  public override fun invoke(): OAuthPane = OAuthPane()

  public companion object {
    public val instance: OAuthPaneFactory = OAuthPaneFactory()
  }
}
