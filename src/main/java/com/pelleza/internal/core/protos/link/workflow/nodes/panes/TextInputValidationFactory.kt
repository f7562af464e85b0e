/*
 * Returns a new TextInputValidation built from constructor defaults on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object TextInputValidationFactory : () -> TextInputValidation {
  override fun invoke() = TextInputValidation()
}
