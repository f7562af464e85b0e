package app.types.loopcheck;

public interface DeclarationDescriptorWithSource2 extends AnnotatedDescriptor {
  /**
   * Source element that the declaration came from.
   */
  SourceElement getSource();
}
