package app.invest.transfer;

public interface TransferDirectionListener {
    /**
     * Receives the new direction, which may be NONE, each time it changes.
     */
    void onDirectionChanged(TransferDirection direction);
}
