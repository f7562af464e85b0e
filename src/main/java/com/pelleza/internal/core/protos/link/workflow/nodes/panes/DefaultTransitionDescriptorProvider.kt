/*
 * Builds a pbandk message descriptor for Transition.Default from its class and companion, with an
 * empty field list.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

internal object DefaultTransitionDescriptorProvider : () -> MessageDescriptor<Transition.Default> {
  override fun invoke() = MessageDescriptor<Transition.Default>(Transition.Default::class, Transition.Default.Companion, emptyList())
}
