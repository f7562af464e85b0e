/*
 * Declares the queries a type-system implementation must answer about type constructors, type
 * parameters and types. These cover denotability, Nothing checks, lower and upper bounds, class
 * checks by FqName, and descriptor and name lookups. Only lowerBoundOrSelf has a body: it uses the
 * captured lower bound when asCapturedType returns a captured type, and otherwise the type itself.
 */
package app.types

import app.descriptors.ClassifierDescriptor
import app.names.FqName
import app.names.FqNameUnsafe
import app.types.model.KotlinTypeMarker
import app.types.model.TypeConstructorMarker
import app.types.model.TypeParameterMarker
import app.types.model.TypeSystemCommonBase

interface TypeSystemContext : TypeSystemCommonBase {
    fun isDenotable(constructor: TypeConstructorMarker): Boolean

    fun isNothing(constructor: TypeConstructorMarker): Boolean

    fun lowerBound(type: KotlinTypeMarker): KotlinTypeMarker

    fun upperBound(type: KotlinTypeMarker): KotlinTypeMarker

    fun isTypeOfClass(type: KotlinTypeMarker, fqName: FqName): Boolean

    /**
     * Non-null here, unlike getDeclarationDescriptor, which may return null.
     */
    fun getClassDescriptor(constructor: TypeConstructorMarker): ClassifierDescriptor

    fun getTypeParameterUpperBound(typeParameter: TypeParameterMarker): KotlinTypeMarker

    fun getParameter(constructor: TypeConstructorMarker): TypeParameterMarker

    /**
     * A constructor may have no fully qualified name, in which case null is returned.
     */
    fun getFqName(constructor: TypeConstructorMarker): FqNameUnsafe?

    fun getDeclarationDescriptor(constructor: TypeConstructorMarker): ClassifierDescriptor?

    fun KotlinTypeMarker.lowerBoundOrSelf(): KotlinTypeMarker =
        asCapturedType()?.captureLowerBound(true) ?: this
}
