/*
 * Returns a new LocalAction built with its no-argument constructor on every call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public class LocalActionFactory : () -> LocalAction {
  public override fun invoke(): LocalAction = LocalAction()

  public companion object {
    public val instance: LocalActionFactory = LocalActionFactory()
  }
}
