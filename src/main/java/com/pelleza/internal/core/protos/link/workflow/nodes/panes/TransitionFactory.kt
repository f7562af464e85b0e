/*
 * Returns a new Transition built from constructor defaults on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object TransitionFactory : () -> Transition {
  override fun invoke() = Transition()
}
