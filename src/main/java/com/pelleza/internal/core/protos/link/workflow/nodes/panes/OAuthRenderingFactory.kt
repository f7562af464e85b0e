/*
 * Creates a new OAuthPane.Rendering each time it is called, through its no-argument constructor.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public class OAuthRenderingFactory : () -> OAuthPane.Rendering {
  public override fun invoke(): OAuthPane.Rendering = OAuthPane.Rendering()

  public companion object {
    public val instance: OAuthRenderingFactory = OAuthRenderingFactory()
  }
}
