package util.comparison;

/**
 * Empty layer that only places ComparatorBase under ComparatorUtils.
 */
class ComparatorUtilsBase extends ComparatorBase {
}
