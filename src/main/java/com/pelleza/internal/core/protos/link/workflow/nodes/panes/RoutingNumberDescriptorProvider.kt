/*
 * Builds a pbandk message descriptor for the RoutingNumber rule from its class and companion, with
 * an empty field list, so it describes no fields.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

internal object RoutingNumberDescriptorProvider : () -> MessageDescriptor<TextInputValidation.Rule.RoutingNumber> {
  override fun invoke() = MessageDescriptor<TextInputValidation.Rule.RoutingNumber>(TextInputValidation.Rule.RoutingNumber::class, TextInputValidation.Rule.RoutingNumber.Companion, emptyList())
}
