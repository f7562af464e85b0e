/*
 * Models a member as a name plus a descriptor string in two printed forms: one joins them
 * directly, the other puts a colon between them. Equality is per subclass, so equal fields in
 * different forms never compare equal.
 */
package codec

sealed class Descriptor {
    abstract fun getMemberDesc(): String
    abstract fun getMemberName(): String
    abstract fun toDescriptorString(): String
    /**
     * Final, so every subclass prints as its descriptor string and none can change that.
     */
    final override fun toString(): String = toDescriptorString()

    class ConcatDescriptor(private val name: String, private val desc: String) : Descriptor() {

        override fun getMemberDesc(): String = desc

        override fun getMemberName(): String = name

        override fun toDescriptorString(): String {
            // For ("run", "()V") this gives "run()V". With no separator, ("ab", "c") and ("a",
            // "bc") print alike but are not equal, because equals compares the fields.
            return getMemberName() + getMemberDesc()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The class is final, so this check matches only ConcatDescriptor and never a
            // ColonDescriptor.
            if (other !is ConcatDescriptor) return false

            if (name != other.name) return false
            if (desc != other.desc) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            // Combines the same two fields that equals compares, in order, so equal objects hash
            // alike.
            result = 31 * result + desc.hashCode()
            return result
        }
    }

    class ColonDescriptor(val name: String, val desc: String) : Descriptor() {
        override fun getMemberDesc(): String = desc

        override fun getMemberName(): String = name

        override fun toDescriptorString(): String {
            // For ("run", "()V") this gives "run:()V".
            return getMemberName() + ":" + getMemberDesc()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ColonDescriptor) return false

            if (name != other.name) return false
            if (desc != other.desc) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + desc.hashCode()
            return result
        }
    }
}
