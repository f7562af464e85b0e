// Stand-in for pbandk, a Kotlin protobuf runtime that no registry serves: a bytes field's value, equal by content.
package pbandk

class ByteArr(val bytes: ByteArray) {
    override fun equals(other: Any?): Boolean = other is ByteArr && bytes.contentEquals(other.bytes)
    override fun hashCode(): Int = bytes.contentHashCode()
    override fun toString(): String = "ByteArr(size=${bytes.size})"
}
