/*
 * Holds an outcome, success or failure, together with a list of restrictions and a flag saying
 * whether that list was supplied. Instances come only from the three static factories: failure and
 * success get a new empty list with listed false, while withRestrictions marks the result as a
 * success and sets listed. Each Restriction pairs a type, resolved from a string by fromString,
 * with a JSON object whose string values are read by key through getValue.
 */
package app.persistence;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BatchSink {

    private final Outcome outcome;

    private final List<Restriction> restrictions;

    /**
     * True only for instances built by withRestrictions, even when the list passed there is empty.
     */
    private final boolean listed;

    private BatchSink(Outcome outcome, List<Restriction> restrictions, boolean listed) {
        this.outcome = outcome;
        this.restrictions = restrictions;
        this.listed = listed;
    }

    /**
     * Backs success and failure, so each of those gets its own new, empty, mutable list.
     */
    private BatchSink(Outcome outcome) {
        this(outcome, new ArrayList<>(), false);
    }

    public static BatchSink failure() {
        return new BatchSink(Outcome.Failure);
    }

    public static BatchSink success() {
        return new BatchSink(Outcome.Success);
    }

    /**
     * The caller's list is stored as given, so getRestrictions returns that same reference and
     * later changes to it show through.
     */
    public static BatchSink withRestrictions(List<Restriction> restrictions) {
        return new BatchSink(Outcome.Success, restrictions, true);
    }

    public List<Restriction> getRestrictions() {
        return restrictions;
    }

    public boolean isListed() {
        return listed;
    }

    public boolean isFailure() {
        return this.outcome == Outcome.Failure;
    }

    public boolean isSuccess() {
        return this.outcome == Outcome.Success;
    }

    public enum Outcome {
        Success, Failure
    }

    public static class Restriction {

        private final RestrictionType type;

        private final JSONObject json;

        public enum RestrictionType {
            QUOTA_EXCEEDED,
            USER_QUOTA_EXCEEDED,
            APP_QUOTA_EXCEEDED,
            BLOCK_RECORDING,
            PAUSE_RECORDING,
            ANDROID_RECORDING_ENABLED,
            DASHBOARD_URL;

            /**
             * Two inputs map to QUOTA_EXCEEDED, "QUOTA_EXCEEDED" and "MOBILE_QUOTA_EXCEEDED"; any
             * unmatched string returns null, and a null argument throws NullPointerException from
             * the string switch.
             */
            public static RestrictionType fromString(String string) {
                switch (string) {
                    case "QUOTA_EXCEEDED":
                    case "MOBILE_QUOTA_EXCEEDED":
                        return QUOTA_EXCEEDED;
                    case "USER_QUOTA_EXCEEDED":
                        return USER_QUOTA_EXCEEDED;
                    case "APP_QUOTA_EXCEEDED":
                        return APP_QUOTA_EXCEEDED;
                    case "PAUSE_RECORDING":
                        return PAUSE_RECORDING;
                    case "BLOCK_RECORDING":
                        return BLOCK_RECORDING;
                    case "DASHBOARD_URL":
                        return DASHBOARD_URL;
                    case "ANDROID_RECORDING_ENABLED":
                        return ANDROID_RECORDING_ENABLED;
                    default:
                        return null;

                }
            }
        }

        public Restriction(RestrictionType type, JSONObject json) {
            this.type = type;
            this.json = json;
        }

        /**
         * Returns null both when no JSON object is held and when getString throws JSONException,
         * such as for an absent key, so callers can't tell these cases apart.
         */
        public String getValue(String key) {
            if (json != null) {
                try {
                    return json.getString(key);
                } catch (JSONException e) {
                    return null;
                }
            }
            return null;
        }

        public RestrictionType getType() {
            return type;
        }

    }

}
