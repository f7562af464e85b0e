/*
 * Mutable fingerprint prompt state whose fields are private and change only through setters; as a
 * data class, its equality, hashing and toString still cover all five fields.
 */
package fingerprint.model

data class FingerprintPromptData(
    private var title: String? = "",
    private var promptText: String? = "",
    private var isError: Boolean = false,
    private var isShown: Boolean = false,
    private var isUserCancelled: Boolean = false
) {

    fun setTitle(value: String?) {
        this.title = value
    }

    fun setPromptText(value: String?) {
        this.promptText = value
    }

    fun setError(value: Boolean) {
        this.isError = value
    }

    fun setShown(value: Boolean) {
        this.isShown = value
    }
}
