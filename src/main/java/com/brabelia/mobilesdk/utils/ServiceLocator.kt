/*
 * Holds services in a map keyed by each type's string form; register stores one instance per type,
 * replacing any earlier one, and get reads it back.
 */
package com.brabelia.mobilesdk.utils

import app.device2.Log

/**
 * Service locator.
 */
internal open class ServiceLocator {

    private var services = mutableMapOf<String, Any>()

    /**
     * Get service key.
     */
    private fun getKey(serviceOrType: Any): String {
        // A Class argument is its own key type; any other object is keyed by its runtime class.
        val type = when (serviceOrType is Class<*>) {
            true -> serviceOrType
            else -> serviceOrType.javaClass
        }

        return type.toString()
    }

    /**
     * Get service instance by type.
     */
    fun <T> get(type: Class<T>): T {
        val key = getKey(type)
        val service = services[key] as? T ?: run {
            Log.logger.logInfo("Service is not registered: $key")
        }

        return service as T
    }

    fun <T> register(type: Class<T>, service: Any) {
        val key = getKey(type)
        services[key] = service
    }
}
