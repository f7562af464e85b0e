/*
 * Returns a new Equality validation rule built from constructor defaults on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object EqualityRuleFactory : () -> TextInputValidation.Rule.Equality {
  override fun invoke() = TextInputValidation.Rule.Equality()
}
