/*
 * Five plain constants with no fields or parsing methods.
 */
package chat.session;

public enum TtrType
{
    CUSTOM, NORMAL, PRIORITIZED, URGENT, NIGHT;
}
