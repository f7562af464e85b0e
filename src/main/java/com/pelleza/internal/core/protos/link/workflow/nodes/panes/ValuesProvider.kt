/*
 * Supplies the seven known TextInputType constants, in value order 0 through 6, for the
 * companion's lazily built values list.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object ValuesProvider : () -> kotlin.collections.List<TextInputType> {
  override fun invoke(): kotlin.collections.List<TextInputType> = listOf(
    TextInputType.UNKNOWN,
    TextInputType.TEXT,
    TextInputType.NUMERIC,
    TextInputType.CURRENCY,
    TextInputType.MICRODEPOSIT,
    TextInputType.EMAIL,
    TextInputType.DATE
  )
}
