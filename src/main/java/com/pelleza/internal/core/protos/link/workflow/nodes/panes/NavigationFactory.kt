/*
 * Yields a new Navigation from its no-argument constructor per invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public class NavigationFactory : () -> Navigation {
  public override fun invoke(): Navigation = Navigation()

  public companion object {
    // Shared instance.
    public val instance: NavigationFactory = NavigationFactory()
  }
}
