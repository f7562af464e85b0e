/*
 * Supplies a new LocalizedString from its no-argument constructor whenever invoked, as a
 * zero-argument function.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public class LocalizedStringFactory : () -> LocalizedString {
  public override fun invoke(): LocalizedString = LocalizedString()

  public companion object {
    public val instance: LocalizedStringFactory = LocalizedStringFactory()
  }
}
