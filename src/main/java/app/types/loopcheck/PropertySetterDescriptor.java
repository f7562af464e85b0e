/*
 * Marker ParameterDescriptor subtype, returned by PropertyAccessorDescriptor.getSetter.
 */
package app.types.loopcheck;

public interface PropertySetterDescriptor extends ParameterDescriptor {
}
