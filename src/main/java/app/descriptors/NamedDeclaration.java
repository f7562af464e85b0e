/*
 * Read-only view of a declaration's name and its Position.
 */
package app.descriptors;

public interface NamedDeclaration {

    String getName();

    Position getPosition();
}
