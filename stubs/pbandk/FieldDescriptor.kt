// Stand-in for pbandk, a Kotlin protobuf runtime that no registry serves: one field of a message, by name and number.
package pbandk

class FieldDescriptor<M : Message, T>(val name: String, val number: Int)
