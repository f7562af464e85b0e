/*
 * Returns a new RoutingNumber validation rule built from constructor defaults on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object RoutingNumberRuleFactory : () -> TextInputValidation.Rule.RoutingNumber {
  override fun invoke() = TextInputValidation.Rule.RoutingNumber()
}
