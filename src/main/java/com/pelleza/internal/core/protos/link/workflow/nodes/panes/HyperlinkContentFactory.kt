/*
 * Produces a new HyperlinkContent from its no-argument constructor per call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public class HyperlinkContentFactory : () -> HyperlinkContent {
  public override fun invoke(): HyperlinkContent = HyperlinkContent()

  public companion object {
    // Shared stateless instance.
    public val instance: HyperlinkContentFactory = HyperlinkContentFactory()
  }
}
