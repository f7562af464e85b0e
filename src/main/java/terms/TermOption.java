package terms;

import java.io.Serializable;

/**
 * One CD term a maturing CD can renew into (the "select term" list of the maturity options
 * screen): the product it stands for and the name shown in the list. Written from its callers
 * (app.cd.management.MaturityOptionsPresenter, CdDisplayHelper, EditMaturityOptionsActivity).
 * Serializable, so EditMaturityOptionsActivity can keep the term list across its recreation.
 */
public class TermOption implements Serializable {

    private String productId;
    private String productTerm;
    private String productTermDescription;
    private String termName;
    private String termLength;
    private boolean promotional;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductTerm() {
        return productTerm;
    }

    public void setProductTerm(String productTerm) {
        this.productTerm = productTerm;
    }

    public String getProductTermDescription() {
        return productTermDescription;
    }

    public void setProductTermDescription(String productTermDescription) {
        this.productTermDescription = productTermDescription;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    /** The term as the rate table writes it (e.g. "12M"), formatted by CdRateTableBuilder.formatTermFromString. */
    public String getTermLength() {
        return termLength;
    }

    public void setTermLength(String termLength) {
        this.termLength = termLength;
    }

    public boolean isPromotional() {
        return promotional;
    }

    public void setPromotional(boolean promotional) {
        this.promotional = promotional;
    }

    /** The text of this term's row in the term picker: the term's name. */
    public String getLabel() {
        return termName;
    }
}
