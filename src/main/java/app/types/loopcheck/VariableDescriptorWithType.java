/*
 * Marker subtype of VariableDescriptor that declares no members of its own.
 */
package app.types.loopcheck;

public interface VariableDescriptorWithType extends VariableDescriptor {
}
