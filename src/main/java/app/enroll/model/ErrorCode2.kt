package app.enroll.model

/**
 * Zelle service error codes that have their own message; the entry name is the code the service
 * sends and the name of the string resource holding the message.
 */
enum class ErrorCode2 {
    GENERIC_ERROR,
    USB_BUS_653,
    USB_BUS_657,
    USB_BUS_662,
    USB_BUS_664,
    USB_BUS_665,
    USB_BUS_700,
    USB_BUS_824,
    USB_BUS_825,
    USB_BUS_1034
}
