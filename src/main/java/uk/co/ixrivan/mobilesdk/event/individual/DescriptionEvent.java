/*
 * Event subclass with a description field and a null action.
 */
package uk.co.ixrivan.mobilesdk.event.individual;

public class DescriptionEvent extends Event {
    @SuppressWarnings("FieldCanBeLocal")
    private String description;

    protected DescriptionEvent() {
        super(null);
    }
}
