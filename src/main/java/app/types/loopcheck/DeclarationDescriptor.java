/*
 * Member descriptor that also exposes a default UnwrappedType and a KotlinType2 from
 * getTypeConstructor.
 */
package app.types.loopcheck;

import app.types.KotlinType2;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;

public interface DeclarationDescriptor extends MemberDescriptor {

    DeclarationDescriptor getOriginal();

    UnwrappedType getDefaultType();

    KotlinType2 getTypeConstructor();
}
