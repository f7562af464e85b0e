package survey.core

/**
 * An engine feature that a survey platform may offer (registered per platform id on attach).
 */
enum class Feature {
    RESOURCE_MANAGER
}
