/*
 * Lookup contract over Kotlin reflection descriptors: resolving a ClassId to a ClassDescriptor,
 * testing a member name under a qualified name, and collecting descriptors for a package name.
 */
package reflect.classid;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ClassResolver {
    ClassDescriptor resolveClass(ClassId classId);

     boolean hasMember(FqName name, Name member);

    Collection<ClassDescriptor> findSubclasses(FqName packageFqName);
}
