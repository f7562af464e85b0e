/*
 * Lookup contract for a scope: find one classifier by name, or collect member descriptors accepted
 * by both a kind filter and a name predicate. The nested DefaultImpls helper lets Java code call
 * the collecting lookup with Kotlin-style default arguments, filling in any omitted filter before
 * delegating to the instance.
 */
package app.model2;

import app.descriptors.DescriptorHolder;
import app.types.loopcheck.DeclarationDescriptor;
import app.types.loopcheck.MemberDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

public interface ContributedScope {

    public abstract DeclarationDescriptor getContributedClassifier(Name name,
            DescriptorHolder descriptorHolder);

    public abstract Collection<MemberDescriptor> getContributedDescriptors(
            DescriptorKindFilter descriptorKindFilter,
            Function1<? super Name, Boolean> nameFilter);

    final class DefaultImpls {
        public static Collection getContributedDescriptors(ContributedScope instance,
                DescriptorKindFilter descriptorKindFilter, Function1 nameFilter, int defaultsMask, Object marker) {
           // A non-null marker means a super call, which this path rejects outright.
           if (marker != null) {
               throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContributedDescriptors");
           } else {

               // Bit 0 of defaultsMask marks the kind filter as omitted, falling back to ALL; bit
               // 1 marks the name filter as omitted, accepting all names. A mask of 3 resets both,
               // and 0 keeps the caller's values.
               if ((defaultsMask & 1) != 0) {
                   descriptorKindFilter = DescriptorKindFilter.ALL;
               }

               if ((defaultsMask & 2) != 0) {
                   nameFilter = NameFilters.Companion.getAllNames();
               }

               return instance.getContributedDescriptors(descriptorKindFilter, nameFilter);
           }
        }
    }
}
