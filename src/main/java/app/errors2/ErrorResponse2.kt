/*
 * Gson model of one API error, with code, description and fields all nullable. equals compares all
 * three values, with null equal only to null, and hashCode mixes the same three so that equal
 * objects hash alike.
 */
package app.errors2

import com.google.gson.annotations.Expose

class ErrorResponse2 {
    @Expose
    var errorCode: String? = null

    @Expose
    var errorDescription: String? = null

    @Expose
    var errorFields: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is ErrorResponse2)
            return false
        if (errorCode != other.errorCode)
            return false
        if (errorDescription != other.errorDescription)
            return false
        return if (errorFields != other.errorFields) false else true
    }

    override fun hashCode(): Int {
        // A null field adds 0 at its step. For example, code "A" alone hashes to "A".hashCode() *
        // 961, from two multiplications by 31.
        var result = if (errorCode != null) errorCode!!.hashCode() else 0
        result = 31 * result + (errorDescription?.hashCode() ?: 0)
        result = 31 * result + (errorFields?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ErrorResponse(errorCode=" + this.errorCode + ", errorDescription=" + this.errorDescription + ", errorFields=" + this.errorFields + ")"
    }
}
