package app.types.loopcheck;

/**
 * The field behind a property accessor: its backing field or its delegate field.
 */
public interface BackingField {
}
