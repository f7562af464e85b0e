/*
 * Builds a new Modal with its no-argument constructor on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public class ModalFactory : () -> Modal {
  public override fun invoke(): Modal = Modal()

  public companion object {
    public val instance: ModalFactory = ModalFactory()
  }
}
