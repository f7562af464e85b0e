/*
 * Produces a new CredentialsPane from its no-argument constructor on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object CredentialsPaneFactory : Function0<CredentialsPane> {
  override operator fun invoke(): CredentialsPane = CredentialsPane()
}
