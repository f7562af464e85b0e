/*
 * Returns a new TextInputValidation.Rule built from constructor defaults on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object RuleFactory : () -> TextInputValidation.Rule {
  override fun invoke() = TextInputValidation.Rule()
}
