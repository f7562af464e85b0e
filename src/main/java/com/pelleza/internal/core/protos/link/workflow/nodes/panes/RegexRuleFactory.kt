/*
 * Returns a new Regex validation rule built from constructor defaults on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object RegexRuleFactory : () -> TextInputValidation.Rule.Regex {
  override fun invoke() = TextInputValidation.Rule.Regex()
}
