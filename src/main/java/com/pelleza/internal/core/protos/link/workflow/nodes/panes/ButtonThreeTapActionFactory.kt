/*
 * Returns a new ButtonThreeTapAction from its no-argument constructor each time, so callers never
 * share an instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonListPane.Actions.ButtonThreeTapAction

public object ButtonThreeTapActionFactory : () -> ButtonThreeTapAction {
    public override operator fun invoke(): ButtonThreeTapAction = ButtonThreeTapAction()
}
