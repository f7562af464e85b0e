/*
 * Supplies an access token string through a single read-only property.
 */
package com.brabelia.mobilesdk

interface AccessTokenProvider {
    val accessToken : String
}
