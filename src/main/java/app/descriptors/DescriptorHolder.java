/*
 * Anything that can report the named declaration giving its location.
 */
package app.descriptors;

public interface DescriptorHolder {

    NamedDeclaration getLocation();
}
