/*
 * Property-base descriptor that adds an isLateInit flag.
 */
package app.types.loopcheck;

public interface LateInitable extends PropertyDescriptorBase {
  boolean isLateInit();
}
