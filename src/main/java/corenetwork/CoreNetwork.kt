package corenetwork

import app.network.config.NetworkConfig

/**
 * Holds the network configuration that the core network layer uses; set once the log-in screen
 * has the app component.
 */
object CoreNetwork {
    @Volatile
    var config: NetworkConfig? = null
        private set

    fun init(networkConfig: NetworkConfig) {
        config = networkConfig
    }
}
