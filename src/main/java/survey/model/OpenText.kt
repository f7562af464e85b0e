package survey.model

/**
 * A question item read only for its id and type; items of other types stay in this form.
 */
class OpenText : Question2()
