/*
 * Empty base type that BatchedEvents extends; it declares no fields or methods.
 */
package uk.co.ixrivan.mobilesdk.event.batched;

public class BaseBatchedEvents {
}
