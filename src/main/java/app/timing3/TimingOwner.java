package app.timing3;

/**
 * The owner a {@link TimingComponent} is attached to.
 */
public interface TimingOwner {
}
