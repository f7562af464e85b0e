/*
 * Returns a new ButtonOneTapAction from its no-argument constructor each time, so callers never
 * share an instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonListPane.Actions.ButtonOneTapAction

public object ButtonOneTapActionFactory : () -> ButtonOneTapAction {
    public override operator fun invoke(): ButtonOneTapAction = ButtonOneTapAction()
}
