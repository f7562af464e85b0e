package com.brabelia.mobilesdk.core

/**
 * The SDK's databases; each is stored as "<fileName>.sqlite" under its own folder.
 */
enum class DatabaseType(val fileName: String) {
    CORE("core"),
    TRIGGER("trigger"),
    SURVEY("survey"),
    RESPONSE("response")
}
