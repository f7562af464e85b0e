/*
 * Returns a new Transition.RisingTide built from constructor defaults on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object RisingTideTransitionFactory : () -> Transition.RisingTide {
  override fun invoke() = Transition.RisingTide()
}
