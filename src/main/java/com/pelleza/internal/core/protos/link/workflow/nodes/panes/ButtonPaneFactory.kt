/*
 * Supplies a new ButtonPane with default values each time invoke is called.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

internal object ButtonPaneFactory : Function0<ButtonPane> {
    override operator fun invoke() = ButtonPane()
}
