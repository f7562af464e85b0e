/*
 * Runtime exception carrying an StkErrorResponse, with its errorDescription as message.
 */
package app.error2

import com.dralevan.api.velrerio.remote.model.base.StkErrorResponse

class ApiErrorException(val errorResponse: StkErrorResponse) : RuntimeException(errorResponse.errorDescription)
