/*
 * Adds a link to a PropertyAccessorDescriptor and an isDefault flag.
 */
package app.types.loopcheck;

public interface ParameterDescriptor extends ClassifierDescriptorWithTypeParameters {
  PropertyAccessorDescriptor getCorrespondingProperty();

  boolean isDefault();
}
