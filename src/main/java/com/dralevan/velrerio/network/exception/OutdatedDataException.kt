package com.dralevan.velrerio.network.exception

/**
 * Indicates that cached data is outdated
 */
class OutdatedDataException : RuntimeException("Outdated data exception")
