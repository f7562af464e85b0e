/*
 * Declares a sink for diagnostics tied to a file position, a named scope and its kind, plus a
 * Disabled instance that ignores every report.
 */
package app.descriptors

interface DiagnosticReporter {
    fun report(
        filePath: String,
        position: Position,
        scopeFqName: String,
        scopeKind: DescriptorKind,
        name: String
    )

    val isEnabled: Boolean

    object Disabled : DiagnosticReporter {
        override val isEnabled: Boolean
            get() = false

        override fun report(filePath: String, position: Position, scopeFqName: String, scopeKind: DescriptorKind, name: String) {
            // No op
        }
    }
}
