/*
 * Two descriptor categories, package and classifier, with no attached data.
 */
package app.descriptors;

public enum DescriptorKind {
    PACKAGE, CLASSIFIER
}
