/*
 * Represents a type as an expanded form plus its abbreviation. The expanded form is the delegate
 * that DelegatingType forwards to. Every replace or refine operation returns a new AbbreviatedType
 * and never mutates this one.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

class AbbreviatedType(delegate: SimpleType, abbreviation: SimpleType) : DelegatingType() {
    private val expandedType: SimpleType = delegate

    private val abbreviation: SimpleType = abbreviation

    override fun getDelegate(): SimpleType = expandedType


    fun getExpandedType(): SimpleType = getDelegate()


    fun getAbbreviation(): SimpleType = abbreviation


    /**
     * The abbreviation is carried over unchanged.
     */
    override fun replaceDelegate(delegate: SimpleType): AbbreviatedType =
        AbbreviatedType(delegate, abbreviation)

    /**
     * Nullability is applied to both parts so the expanded form and the abbreviation stay in step.
     */
    override fun makeNullableAsSpecified(nullable: Boolean): AbbreviatedType =
        AbbreviatedType(
            getDelegate().makeNullableAsSpecified(nullable),
            abbreviation.makeNullableAsSpecified(nullable),
        )

    /**
     * Only the expanded form takes the new annotations; the abbreviation keeps its own.
     */
    override fun replaceAnnotations(newAnnotations: Annotations): AbbreviatedType = AbbreviatedType(
        getDelegate().replaceAnnotations(newAnnotations),
        abbreviation,
    )

    /**
     * Each result of g is cast to SimpleType; a result of any other kind throws
     * ClassCastException.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): AbbreviatedType = AbbreviatedType(
        kotlinTypeRefiner.g(getDelegate()) as SimpleType,
        kotlinTypeRefiner.g(abbreviation) as SimpleType,
    )

}
