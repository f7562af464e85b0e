/*
 * Returns a new Length validation rule built from constructor defaults on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object LengthRuleFactory : () -> TextInputValidation.Rule.Length {
  override fun invoke() = TextInputValidation.Rule.Length()
}
