package survey.model

/**
 * A question item with no validations of its own.
 */
class SimpleQuestion : Question2()
