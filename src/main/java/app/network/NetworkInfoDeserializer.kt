/*
 * Reads a stored string back into a NetworkInfo through its JSON parser, acting as the store's
 * item reader. Gson parse errors and IllegalStateException are logged together with the offending
 * text and then turned into a null result, so callers must handle null. Other exceptions
 * propagate.
 */
package app.network

import app.logging.InternalLogger

import app.model.NetworkInfo

import app.store2.ItemReader

import java.util.Locale

/**
 * Deserializes the NetworkInfo from [String] to a [NetworkInfo].
 *
 * @param internalLogger the internal logger.
 */
internal class NetworkInfoDeserializer(private val internalLogger: InternalLogger) : ItemReader<NetworkInfo>
{
    override fun parse(model: String): NetworkInfo? = try {
        NetworkInfo.fromJson(model)
    } catch (jsonParseException: com.google.gson.JsonParseException) {
        internalLogger.e(
            String.format(Locale.US, "Error while trying to deserialize the serialized NetworkInfo: %s", model),
            jsonParseException
        )
        null
    } catch (illegalStateException: IllegalStateException) {
        internalLogger.e(
            String.format(Locale.US, "Error while trying to deserialize the serialized NetworkInfo: %s", model),
            illegalStateException
        )
        null
    }
}
