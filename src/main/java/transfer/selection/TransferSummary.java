package transfer.selection;

import java.util.Map;

/** Holdings and transfer events of the invest accounts, each keyed by account id (built by QuoteLoaderImpl). */
public class TransferSummary {
    private final Map holdingsByAccountId;
    private final Map transferEventsByAccountId;

    public TransferSummary(Map holdingsByAccountId, Map transferEventsByAccountId) {
        this.holdingsByAccountId = holdingsByAccountId;
        this.transferEventsByAccountId = transferEventsByAccountId;
    }

    public Map getHoldingsByAccountId() {
        return holdingsByAccountId;
    }

    public Map getTransferEventsByAccountId() {
        return transferEventsByAccountId;
    }
}
