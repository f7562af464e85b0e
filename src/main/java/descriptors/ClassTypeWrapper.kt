/*
 * Wraps a class descriptor so that it can be supplied both as a type, using the descriptor's
 * default type, and as the descriptor itself.
 */
package descriptors

import app.types.KotlinType
import app.types.loopcheck.ClassDescriptor

open class ClassTypeWrapper(private val classDescriptor: ClassDescriptor, original: ClassTypeWrapper?) : TypeProvider,
    ClassDescriptorProvider {
    private val originalClassDescriptor: ClassDescriptor = classDescriptor
    override val type: KotlinType
        get() = classDescriptor.defaultType

    /**
     * Equality and hashCode depend only on the descriptor, so two wrappers around the same
     * descriptor are equal under this method.
     */
    override fun equals(other: Any?): Boolean {
        return this.classDescriptor == (other as? ClassTypeWrapper)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    final override fun getClassDescriptor(): ClassDescriptor {
        return classDescriptor
    }

    override fun toString(): String {
        return "Class{$type}"
    }
}
