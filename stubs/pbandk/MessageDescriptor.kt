// Stand-in for pbandk, a Kotlin protobuf runtime that no registry serves: what a message class is made of.
package pbandk

import kotlin.reflect.KClass

class MessageDescriptor<M : Message>(
    val messageClass: KClass<M>,
    val messageCompanion: Message.Companion<M>,
    val fields: Collection<FieldDescriptor<M, *>>
)
