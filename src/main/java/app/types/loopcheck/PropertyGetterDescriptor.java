/*
 * Marker ParameterDescriptor subtype, returned by PropertyAccessorDescriptor.getGetter.
 */
package app.types.loopcheck;

public interface PropertyGetterDescriptor extends ParameterDescriptor {
}
