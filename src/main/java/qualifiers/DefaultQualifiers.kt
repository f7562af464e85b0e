/*
 * Maps each ExternalLinkDialog key to a Conversation; absent keys return null.
 */
package qualifiers

import java.util.EnumMap

class DefaultQualifiers(val qualifiers: EnumMap<ExternalLinkDialog, Conversation>) {
    fun getQualifier(key: ExternalLinkDialog) = qualifiers[key]
}
