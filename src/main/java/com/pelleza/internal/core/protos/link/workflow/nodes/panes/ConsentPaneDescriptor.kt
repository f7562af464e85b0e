/*
 * Builds a new pbandk descriptor for ConsentPane from its class and companion, listing no fields.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.MessageDescriptor

public object ConsentPaneDescriptor : Function0<MessageDescriptor<ConsentPane>> {
  override operator fun invoke(): MessageDescriptor<ConsentPane> = MessageDescriptor(
    ConsentPane::class,
    ConsentPane.Companion,
    emptyList()
  )
}
