package app.survey.rules;

/**
 * Base constraint without extra values
 */
public final class BaseConstraint extends Constraint {

}
