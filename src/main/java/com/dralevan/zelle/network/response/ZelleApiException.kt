/*
 * Wraps an error response in an unchecked exception whose message is its statusDescription.
 */
package com.dralevan.zelle.network.response

import androidx.annotation.Keep

@Keep
class ZelleApiException(val error: ZelleBaseResponse) : RuntimeException(error.statusDescription)
