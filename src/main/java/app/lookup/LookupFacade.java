/*
 * Offers four static queries: record by name, record by token, name by token and token by name.
 * Each chains the same sources and ends with FallbackLookup. ExternalLookup returns KeyParameters
 * for record queries, and toRecord converts them. A null from every source, FallbackLookup
 * included, reaches the caller as null.
 */
package app.lookup;

import crypto.params.KeyParameters;
import tokens.LookupToken;
import namelookup.NameLookup;
import externallookup.ExternalLookup;
import oids.FallbackLookup;
import codelookup.CodeLookup;
import tablelookup.TableLookup;
import reflookup.RefLookup;

// Each query asks the lookup sources in a fixed order and returns the first non-null answer.
public class LookupFacade {

    /**
     * A null input gives null, so a miss from ExternalLookup lets the chain fall through to
     * FallbackLookup. The five fields are copied by position, first through fifth.
     */
    private static LookupRecord toRecord(KeyParameters kp) {
        return kp == null ? null : new LookupRecord(kp.getFirst(), kp.getSecond(), kp.getThird(), kp.getFourth(), kp.getFifth());
    }

    /**
     * For a name only RefLookup knows, LookupTable, TableLookup and CodeLookup return null,
     * RefLookup's record is returned, and the later sources are never asked.
     */
    public static LookupRecord resolve(String name) {
        LookupRecord r = LookupTable.findByName(name);
        if (r == null) r = TableLookup.findByName(name);
        if (r == null) r = CodeLookup.findByName(name);
        if (r == null) r = RefLookup.findByName(name);
        if (r == null) r = NameLookup.findByName(name);
        if (r == null) r = toRecord(ExternalLookup.findKeyParameters(name));
        // FallbackLookup's answer is returned as is, so a null here means no source knows the
        // name.
        return r == null ? FallbackLookup.findByName(name) : r;
    }

    /**
     * Unlike the other three queries, this one skips CodeLookup, going from TableLookup straight
     * to RefLookup.
     */
    public static LookupRecord resolveByToken(LookupToken token) {
        LookupRecord r = LookupTable.findByToken(token);
        if (r == null) r = TableLookup.findByToken(token);
        if (r == null) r = RefLookup.findByToken(token);
        if (r == null) r = NameLookup.findByToken(token);
        if (r == null) r = toRecord(ExternalLookup.findKeyParametersByToken(token));
        return r == null ? FallbackLookup.findByToken(token) : r;
    }

    public static String nameOf(LookupToken token) {
        String n = LookupTable.findNameByToken(token);
        if (n == null) n = TableLookup.findNameByToken(token);
        if (n == null) n = CodeLookup.findNameByToken(token);
        if (n == null) n = RefLookup.findNameByToken(token);
        if (n == null) n = NameLookup.findNameByToken(token);
        // Here ExternalLookup gives the name directly, so no toRecord conversion is needed.
        if (n == null) n = ExternalLookup.findNameByToken(token);
        return n == null ? FallbackLookup.findNameByToken(token) : n;
    }

    public static LookupToken tokenOf(String name) {
        LookupToken t = LookupTable.findTokenByName(name);
        if (t == null) t = TableLookup.findTokenByName(name);
        if (t == null) t = CodeLookup.findTokenByName(name);
        if (t == null) t = RefLookup.findTokenByName(name);
        if (t == null) t = NameLookup.findTokenByName(name);
        if (t == null) t = ExternalLookup.findTokenByName(name);
        return t == null ? FallbackLookup.findTokenByName(name) : t;
    }
}
