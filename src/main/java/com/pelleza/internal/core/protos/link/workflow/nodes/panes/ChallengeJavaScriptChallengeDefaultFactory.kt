/*
 * Returns a new ChallengePane.Rendering.JavaScriptChallenge from its no-argument constructor each
 * time it is invoked.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ChallengeJavaScriptChallengeDefaultFactory : () -> ChallengePane.Rendering.JavaScriptChallenge {
    override fun invoke(): ChallengePane.Rendering.JavaScriptChallenge = ChallengePane.Rendering.JavaScriptChallenge()
}
