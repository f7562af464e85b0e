/*
 * Declares object identifier constants under ROOT, several of them computed by static helper
 * methods used as field initializers. Interface fields are initialized in textual order, so each
 * helper may use only fields declared above it: initBranch401 branches from BRANCH_301_3, and
 * initRemaining branches from BRANCH_401. INITIALIZED is set to true once the last helper has run.
 */
package oids;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface PolicyOids {

    ASN1ObjectIdentifier ROOT = new ASN1ObjectIdentifier("1.2.156.10197.1");

    /**
     * ROOT.branch appends arcs, so this becomes 1.2.156.10197.1.301.
     */
    ASN1ObjectIdentifier BRANCH_301 = initBranch301();

    // An interface has no static block, so the other branches are created here in declaration order.
    static ASN1ObjectIdentifier initBranch301() {
        ROOT.branch("101.1");
        ROOT.branch("101.2");
        ROOT.branch("101.3");
        ROOT.branch("101.4");
        ROOT.branch("102.1");
        ROOT.branch("102.2");
        ROOT.branch("102.3");
        ROOT.branch("102.4");
        ROOT.branch("102.5");
        ROOT.branch("102.6");
        ROOT.branch("103.1");
        ROOT.branch("103.2");
        ROOT.branch("103.3");
        ROOT.branch("103.4");
        ROOT.branch("103.5");
        ROOT.branch("103.6");
        ROOT.branch("104.1");
        ROOT.branch("104.2");
        ROOT.branch("104.3");
        ROOT.branch("104.4");
        ROOT.branch("104.5");
        ROOT.branch("104.6");
        ROOT.branch("104.7");
        ROOT.branch("104.8");
        ROOT.branch("104.9");
        ROOT.branch("104.10");
        ROOT.branch("104.11");
        ROOT.branch("104.12");
        ROOT.branch("104.100");
        ROOT.branch("201");
        return ROOT.branch("301");
    }

    /**
     * Must stay above BRANCH_401, since initBranch401 branches from it; placed later, it would
     * still be null there and the call would throw NullPointerException.
     */
    ASN1ObjectIdentifier BRANCH_301_3 = initBranch301Dot3();

    static ASN1ObjectIdentifier initBranch301Dot3() {
        ROOT.branch("301.1");
        ROOT.branch("301.2");
        return ROOT.branch("301.3");
    }

    /**
     * Built inline from ROOT rather than by a helper, giving 1.2.156.10197.1.301.101.
     */
    ASN1ObjectIdentifier BRANCH_301_101 = PolicyOids.ROOT.branch("301.101");

    ASN1ObjectIdentifier BRANCH_401 = initBranch401();

    static ASN1ObjectIdentifier initBranch401() {
        BRANCH_301_3.branch("1");
        BRANCH_301_3.branch("2");
        BRANCH_301_3.branch("2.1");
        BRANCH_301_3.branch("2.2");
        BRANCH_301_3.branch("2.3");
        BRANCH_301_3.branch("2.4");
        BRANCH_301_3.branch("2.5");
        BRANCH_301_3.branch("2.6");
        BRANCH_301_3.branch("2.7");
        BRANCH_301_3.branch("2.8");
        BRANCH_301_3.branch("2.9");
        BRANCH_301_3.branch("2.10");
        BRANCH_301_3.branch("2.11");
        ROOT.branch("302");
        ROOT.branch("302.1");
        ROOT.branch("302.2");
        ROOT.branch("302.3");
        return ROOT.branch("401");
    }

    /**
     * Evaluating this field runs initRemaining, which reads BRANCH_401, so it has to stay declared
     * after that field.
     */
    boolean INITIALIZED = initRemaining();

    static boolean initRemaining() {
        BRANCH_401.branch("2");
        ROOT.branch("501");
        ROOT.branch("502");
        ROOT.branch("503");
        ROOT.branch("504");
        ROOT.branch("505");
        ROOT.branch("506");
        ROOT.branch("507");
        ROOT.branch("520");
        ROOT.branch("521");
        ROOT.branch("522");
        return true;
    }
}
