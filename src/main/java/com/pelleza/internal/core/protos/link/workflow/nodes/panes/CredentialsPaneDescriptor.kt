/*
 * Builds a new pbandk descriptor for CredentialsPane on each call from its class and companion,
 * with no fields listed.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

public object CredentialsPaneDescriptor : Function0<MessageDescriptor<CredentialsPane>> {
  override operator fun invoke(): MessageDescriptor<CredentialsPane> = MessageDescriptor(
    CredentialsPane::class,
    CredentialsPane.Companion,
    emptyList()
  )
}
