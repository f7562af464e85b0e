/*
 * Each call yields a fresh CredentialsPane.Rendering.Events built with no constructor arguments.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object CredentialsPaneRenderingEventsFactory : Function0<CredentialsPane.Rendering.Events> {
  override operator fun invoke(): CredentialsPane.Rendering.Events = CredentialsPane.Rendering.Events()
}
