/*
 * Wraps OAuthPane's class and companion in a pbandk MessageDescriptor that declares an empty field
 * list.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

public class OAuthPaneDescriptorProvider : () -> MessageDescriptor<OAuthPane> {
  /**
   * No caching: every call builds a new descriptor.
   */
  public override fun invoke(): MessageDescriptor<OAuthPane> = MessageDescriptor(
      messageClass = OAuthPane::class,
      messageCompanion = OAuthPane.Companion,
      fields = listOf()
  )

  public companion object {
    public val instance: OAuthPaneDescriptorProvider = OAuthPaneDescriptorProvider()
  }
}
