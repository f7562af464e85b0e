/*
 * Wraps a token for NeedAttentionViewHolder, which onCreateViewHolder builds for view type 5.
 */
package app.profile.token

import app.enroll.model.Token

data class ProfileTokenNeedAttention(val token: Token) : ProfileItem(5)
