package app.zelle.verification

/**
 * Actions of the delete-token screen: delete one of the user's Zelle tokens.
 */
interface DeleteTokenActions {
    fun deleteToken(tokenId: String, tokenType: String)
}
