/*
 * Returns a new Transition.Default built from constructor defaults on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object DefaultTransitionFactory : () -> Transition.Default {
  override fun invoke() = Transition.Default()
}
