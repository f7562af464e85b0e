// Stand-in for pbandk, a Kotlin protobuf runtime that no registry serves: the message and enum types that generated code implements.
package pbandk

interface Message {
    /** Implemented by a message class's companion. */
    interface Companion<T : Message>

    /** A protobuf enum value: its number and, when known, its name. */
    interface Enum {
        val value: Int
        val name: String?

        interface Companion<T : Enum> {
            fun fromValue(value: Int): T
            fun fromName(name: String): T
        }
    }
}
