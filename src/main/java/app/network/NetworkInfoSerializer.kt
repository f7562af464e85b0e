package app.network

import app.model.NetworkInfo

import app.store2.Serializer

/**
 * Serializes a [NetworkInfo] to the [String].
 */
internal class NetworkInfoSerializer: Serializer<NetworkInfo> {
    /**
     * Serializes a model to a [String] representation.
     *
     * @param model the model to be serialized.
     * @return the serialized model as a [String].
     */
    override fun serialize(model: NetworkInfo): String
    {
        // Assumes toJson returns a JSON object; asJsonObject throws otherwise.
        return model.toJson().asJsonObject.toString()
    }
}
