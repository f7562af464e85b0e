/*
 * Groups API error code string constants, each holding exactly its own name as its value.
 */
package com.dralevan.velrerio.network.exception

/**
 * Api error codes
 */
object ApiErrorCode {
    const val USB_COM_529 = "USB_COM_529"
    const val USB_BUS_125 = "USB_BUS_125"
    const val USB_BUS_129 = "USB_BUS_129"
    const val USB_BUS_678 = "USB_BUS_678"
    const val USB_BUS_704 = "USB_BUS_704"
    const val USB_BUS_042 = "USB_BUS_042"
}
