/*
 * Empty class with no members; TextChangeManager's constructor creates one and does not keep it.
 */
package app.analytics5;

final class Placeholder {
}
