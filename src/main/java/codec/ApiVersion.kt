package codec

import versioning.Version

class ApiVersion(vararg numbers: Int) : Version(*numbers) {
    companion object {
        /**
         * Exposed as a static field so Java callers can read ApiVersion.INITIAL directly.
         */
        @JvmField
        val INITIAL = ApiVersion(1, 0, 3)

        init {
            // An empty version is built here as well; the instance is not kept.
            ApiVersion()
        }
    }
}
