/*
 * Returns a new AttributedLocalizedString.ActionsEntry, built by its no-argument constructor, on
 * every invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object AttributedLocalizedStringActionsEntryFactory : () -> AttributedLocalizedString.ActionsEntry {
    public override operator fun invoke(): AttributedLocalizedString.ActionsEntry =
        AttributedLocalizedString.ActionsEntry()
}
