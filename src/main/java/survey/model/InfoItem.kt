package survey.model

/**
 * A page item that only shows information; it is listed on its page but never answered.
 */
class InfoItem : Question2()
