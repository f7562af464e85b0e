/*
 * Sealed outcome of a Link flow, wrapping either the success or the exit result.
 */
package app.plaid.link

import com.pelleza.link.result.LinkExit
import com.pelleza.link.result.LinkSuccess

sealed class LinkResult {
    class Success(val linkSuccess: LinkSuccess) : LinkResult()
    class Exit(val linkExit: LinkExit) : LinkResult()
}
