/*
 * Returns a new Value validation rule built from constructor defaults on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object ValueRuleFactory : () -> TextInputValidation.Rule.Value {
  override fun invoke() = TextInputValidation.Rule.Value()
}
