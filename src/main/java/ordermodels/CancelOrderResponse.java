package ordermodels;

import java.util.List;

import app.galretro.PortfolioStatus;

/**
 * The order service's answer to a cancel request: its statuses (the first tells whether the
 * cancel was taken). Read by the order detail screen (OrderDetailPresenterImpl).
 */
public class CancelOrderResponse {

    public List<PortfolioStatus> statuses;
}
