package reportlost;

import app.reportlost.ReportLostFragment;

/**
 * Subcomponent of the debit card graph for the report lost or stolen screen; Factory makes a new one for each screen.
 */
public interface ReportLostComponent {

    interface Factory {

        ReportLostComponent create();
    }

    void inject(ReportLostFragment fragment);
}
