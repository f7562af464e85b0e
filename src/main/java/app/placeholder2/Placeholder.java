/*
 * Empty class with no fields or methods, so it carries no behavior.
 */
package app.placeholder2;

public class Placeholder {
}
