/*
 * Seven plain event constants with no fields, values or parsing methods.
 */
package chat.session;

public enum ChatEvent
{
    ACCEPT,
    READ,
    VIEWED,
    ERROR,
    ABORTED,
    SUBMITTED,
    ACTION
}
