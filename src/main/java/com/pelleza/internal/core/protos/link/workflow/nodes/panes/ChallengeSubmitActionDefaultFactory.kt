/*
 * Creates a new ChallengePane.Actions.SubmitAction through its no-argument constructor on every
 * call.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ChallengeSubmitActionDefaultFactory : () -> ChallengePane.Actions.SubmitAction {
    override fun invoke(): ChallengePane.Actions.SubmitAction = ChallengePane.Actions.SubmitAction()
}
