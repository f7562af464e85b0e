/*
 * Successful Resource holding its data. Two successes with equal data compare equal, and null data
 * hashes to 0, which keeps hashCode consistent with equals.
 */
package app.result

class Success<out T>(val data: T) : Resource<T>() {
    override val isSuccess: Boolean
        get() = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Success<*>) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SUCCESS(data=$data)"
    }
}
