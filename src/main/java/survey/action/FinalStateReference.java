/*
 * Adds no fields; it carries only the state id inherited from StateReference.
 */
package survey.action;

public final class FinalStateReference extends StateReference {
}
