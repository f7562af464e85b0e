/*
 * Returns a new AttributedLocalizedString from its no-argument constructor on every invocation.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object AttributedLocalizedStringFactory : () -> AttributedLocalizedString {
    public override operator fun invoke(): AttributedLocalizedString = AttributedLocalizedString()
}
