/*
 * Returns a new ChallengePane.Rendering.RecaptchaChallenge from its no-argument constructor each
 * time it is invoked.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ChallengeRecaptchaChallengeDefaultFactory : () -> ChallengePane.Rendering.RecaptchaChallenge {
    override fun invoke(): ChallengePane.Rendering.RecaptchaChallenge = ChallengePane.Rendering.RecaptchaChallenge()
}
