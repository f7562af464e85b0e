package util.comparison;

/**
 * Empty layer under ComparatorUtils; the comparison functions themselves come from ComparisonsKt.
 */
class ComparatorUtilsBase {
}
