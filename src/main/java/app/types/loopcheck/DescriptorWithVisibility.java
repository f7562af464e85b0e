package app.types.loopcheck;

public interface DescriptorWithVisibility extends AnnotatedDescriptor {
  /**
   * Visibility of this descriptor; shared by callables and class-like descriptors.
   */
  DescriptorVisibility getVisibility();
}
