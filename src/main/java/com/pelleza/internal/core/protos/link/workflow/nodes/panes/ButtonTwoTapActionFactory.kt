/*
 * Returns a new ButtonTwoTapAction from its no-argument constructor each time, so callers never
 * share an instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonListPane.Actions.ButtonTwoTapAction

public object ButtonTwoTapActionFactory : () -> ButtonTwoTapAction {
    public override operator fun invoke(): ButtonTwoTapAction = ButtonTwoTapAction()
}
