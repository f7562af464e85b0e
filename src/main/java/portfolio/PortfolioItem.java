package portfolio;

import java.io.Serializable;

/** One named item of a managed portfolio (a holding, balance or allocation), as lists and choosers show it. */
public class PortfolioItem implements Serializable {
    private final String name;

    public PortfolioItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
