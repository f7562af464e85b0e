package survey.error

/**
 * A failure of an SDK task outside a survey run, e.g. while uploading respondents.
 */
class SdkException(message: String) : Exception(message)
