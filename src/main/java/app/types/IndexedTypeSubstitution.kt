package app.types

import app.types.loopcheck.TypeParameterDescriptor

/**
 * Maps type parameters to arguments by each parameter's declared index, so both arrays must line
 * up position by position.
 */
class IndexedTypeSubstitution(val parameters: Array<TypeParameterDescriptor>, val arguments: Array<TypeProjection>, private val isNullable: Boolean = false) :
    TypeSubstitution() {

    constructor(parameters: List<TypeParameterDescriptor>, arguments: List<TypeProjection>) : this(
        parameters.toTypedArray(),
        arguments.toTypedArray()
    )

    override fun isEmpty() = arguments.isEmpty()

    override fun isNullable() = isNullable

    override fun substitute(key: KotlinType): TypeProjection? {
        val parameterDescriptor = key.constructor.declarationDescriptor as? TypeParameterDescriptor ?: return null
        val index = parameterDescriptor.index
        // The descriptor equality check rejects a parameter from another declaration that merely shares the
        // index; a miss returns null.
        return if (index < parameters.size && parameters[index] == parameterDescriptor) {
            arguments[index]
        } else null
    }
}
