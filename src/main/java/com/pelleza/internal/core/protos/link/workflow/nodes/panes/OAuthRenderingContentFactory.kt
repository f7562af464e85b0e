/*
 * Builds a new OAuthPane.Rendering.Content with its no-argument constructor per call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public class OAuthRenderingContentFactory : () -> OAuthPane.Rendering.Content {
  public override fun invoke(): OAuthPane.Rendering.Content = OAuthPane.Rendering.Content()

  public companion object {
    // Shared instance; invoke holds no state.
    public val instance: OAuthRenderingContentFactory = OAuthRenderingContentFactory()
  }
}
