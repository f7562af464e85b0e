/*
 * Returns a new default-constructed CredentialsPane.Rendering each time it is invoked.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object CredentialsPaneRenderingFactory : Function0<CredentialsPane.Rendering> {
  override operator fun invoke(): CredentialsPane.Rendering = CredentialsPane.Rendering()
}
