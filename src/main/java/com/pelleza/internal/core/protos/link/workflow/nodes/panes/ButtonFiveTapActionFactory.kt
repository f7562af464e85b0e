/*
 * Returns a new ButtonFiveTapAction from its no-argument constructor each time, so callers never
 * share an instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonListPane.Actions.ButtonFiveTapAction

public object ButtonFiveTapActionFactory : () -> ButtonFiveTapAction {
    public override operator fun invoke(): ButtonFiveTapAction = ButtonFiveTapAction()
}
