/*
 * Visitor over descriptor kinds: each visit method takes one descriptor plus a caller-chosen D
 * value and returns R, pairing with AnnotatedDescriptor.accept(visitor, data). Two visited types,
 * TypeAliasDescriptor and PackageFragmentDescriptor, come from the Kotlin reflection descriptor
 * library rather than from this package.
 */
package app.types.loopcheck;

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;

public interface DescriptorVisitor<R, D> {

    /**
     * Adding a method to this interface forces every implementing visitor to handle it.
     */
    R visitClassDescriptor(ClassDescriptor classDescriptor, D data);

    R visitClassifierDescriptorWithTypeParameters(ClassifierDescriptorWithTypeParameters classifierDescriptorWithTypeParameters, D data);

    R visitConstructorDescriptor(ConstructorDescriptor constructorDescriptor, D data);

    R visitPropertyAccessorDescriptor(PropertyAccessorDescriptor propertyAccessorDescriptor, D data);

    R visitPropertyDescriptor(PropertyDescriptor propertyDescriptor, D data);

    R visitPropertyGetterDescriptor(PropertyGetterDescriptor propertyGetterDescriptor, D data);

    R visitPropertySetterDescriptor(PropertySetterDescriptor propertySetterDescriptor, D data);

    R visitReceiverParameterDescriptor(ReceiverParameterDescriptor receiverParameterDescriptor, D data);

    R visitTypeAliasDescriptor(TypeAliasDescriptor typeAliasDescriptor, D data);

    R visitTypeParameterDescriptor(TypeParameterDescriptor typeParameterDescriptor, D data);

    R visitValueDescriptor(ValueDescriptor valueDescriptor, D data);

    R visitValueParameterDescriptor(ValueParameterDescriptor valueParameterDescriptor, D data);

    /**
     * The only visit method here whose argument type neither comes from this package nor appears
     * elsewhere in it.
     */
    R visitPackageFragmentDescriptor(PackageFragmentDescriptor packageFragmentDescriptor, D data);
}
