/*
 * Returns a new LocalizedStringsEntry, the type nested in JavaScriptChallenge, from its
 * no-argument constructor each time this function object is invoked.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

public object ChallengeJavaScriptLocalizedStringsEntryDefaultFactory : () -> ChallengePane.Rendering.JavaScriptChallenge.LocalizedStringsEntry {
    override
    fun invoke(): ChallengePane.Rendering.JavaScriptChallenge.LocalizedStringsEntry = ChallengePane.Rendering.JavaScriptChallenge.LocalizedStringsEntry()
}
