/*
 * Supplies a new OAuthPane.Rendering.Events from its no-argument constructor on every invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public class OAuthRenderingEventsFactory : () -> OAuthPane.Rendering.Events {
  public override fun invoke(): OAuthPane.Rendering.Events = OAuthPane.Rendering.Events()

  public companion object {
    // Reusable singleton with no state.
    public val instance: OAuthRenderingEventsFactory = OAuthRenderingEventsFactory()
  }
}
