/*
 * Describes OAuthPane.Actions.ExitAction to pbandk, pairing its Kotlin class with its companion in
 * a MessageDescriptor.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

public class OAuthExitActionDescriptorProvider : () -> MessageDescriptor<OAuthPane.Actions.ExitAction> {
  /**
   * Each call constructs a new descriptor whose empty field list declares no fields for this
   * message.
   */
  public override fun invoke(): MessageDescriptor<OAuthPane.Actions.ExitAction> = MessageDescriptor(
      messageClass = OAuthPane.Actions.ExitAction::class,
      messageCompanion = OAuthPane.Actions.ExitAction.Companion,
      fields = listOf()
  )

  public companion object {
    public val instance: OAuthExitActionDescriptorProvider = OAuthExitActionDescriptorProvider()
  }
}
