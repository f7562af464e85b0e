/*
 * Four payment modes, REQUEST, SPLIT, SEND and SETTINGS; the enum carries no data.
 */
package app.payment;

public enum RequestMode
{
    REQUEST,
    SPLIT,
    SEND,
    SETTINGS
}
