/*
 * Returns a new ButtonFourTapAction from its no-argument constructor each time, so callers never
 * share an instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonListPane.Actions.ButtonFourTapAction

public object ButtonFourTapActionFactory : () -> ButtonFourTapAction {
    public override operator fun invoke(): ButtonFourTapAction = ButtonFourTapAction()
}
