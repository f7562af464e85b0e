/*
 * Returns a new ButtonContent from its no-argument constructor on each call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ButtonContentFactory : () -> ButtonContent {
    public override operator fun invoke(): ButtonContent = ButtonContent()
}
