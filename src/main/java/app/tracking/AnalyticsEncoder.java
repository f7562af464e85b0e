/*
 * Builds URL query strings for analytics log entries. buildBaseParams writes the fixed application
 * fields, a timestamp and two slash-joined path segments. appendEventParams packs each form
 * attribute into a semicolon-separated record under the single "cs" parameter. Every value goes
 * through encodeValue, and user-input values are first masked, passed through or SHA-256 hashed by
 * maskValue according to bits of the scope mask. One MessageDigest instance is shared by all
 * callers and guarded by synchronization.
 */
package app.tracking;

import com.ixmefen.android.dependencies.FormControlType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Class to encode parts of an analytics log entry
 */
public class AnalyticsEncoder {
    private static final MessageDigest sha256Digest;
    static {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            Csa.getLogger().logException(e);
        }
        sha256Digest = messageDigest;
    }

    public static void appendDouble(final StringBuilder sb, final CharSequence param, double value) {
        appendParam(sb, param, String.valueOf(value));
    }

    public static void appendLong(final StringBuilder sb, final CharSequence param, final long value) {
        appendParam(sb, param, String.valueOf(value));
    }

    /**
     * Skips the whole pair when value is null, and writes "&" only between pairs. Example: with sb
     * "a=1", param "n" and value "x y", the result is "a=1&n=x%20y". The name gets only its q
     * replaced, not full encoding.
     */
    public static void appendParam(final StringBuilder sb, final CharSequence param, final CharSequence value) {
        if (value != null) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(
                    TrackingUtils.toStringOrNull(param).replaceAll("q", "%71"));
            sb.append("=");
            sb.append(AnalyticsEncoder.encodeValue(value));
        }
    }

    public static void appendBoolean(final StringBuilder sb, final CharSequence param, final boolean value) {
        appendParam(sb, param, String.valueOf(value));
    }

    /**
     * Creates the event params part of the log entry
     */
    public static void appendEventParams(RequestMode privacyLevel, long sensitiveScopes, StringBuilder baseParams, final Attribute... parameters) {
        if (null == parameters) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        for (Attribute parameter : parameters) {
            if (null != parameter) {
                // A null type leaves the first field empty, and masking then treats the attribute
                // as TEXT.
                if (null != parameter.getType()) {
                    sb.append(parameter.getType().getType());
                }
                sb.append(";");
                sb.append(parameter.getName());
                sb.append(";");
                sb.append(parameter.getId());
                sb.append(";");
                final FormControlType controlType = (null == parameter.getType()) ? FormControlType.TEXT : parameter.getType();
                // user input values are masked
                final CharSequence paramValue = (controlType.isUserInput()) ? maskValue(sensitiveScopes, parameter.getValue()) : parameter.getValue();
                // The value is encoded here and again when the record list passes through
                // appendParam, so a space becomes %20 here and %2520 in the final string.
                sb.append(encodeValue(paramValue));

                sb.append(";");
                // Each record ends in ";&", which the outer encoding turns into %3B%26.
                sb.append("&");
            }
        }
        // Runs even when every attribute is null, adding cs with an empty value.
        appendParam(baseParams, "cs", sb.toString());
    }

    static String encodeValue(final CharSequence value) {
        if (null == value) {
            return "";
        }
        // Example: "a q" becomes "a+q" from URLEncoder, then "a+%71", then "a%20%71"; only a
        // lowercase q is rewritten.
        return urlEncode(TrackingUtils.toStringOrNull(value))
                .replaceAll("!", "%21")
                .replaceAll("'", "%27")
                .replaceAll("~", "%7E")
                .replaceAll("q", "%71")
                .replaceAll("&", "%26")
                .replaceAll("\\+", "%20");
    }

    static String urlEncode(String value) {
        if (null == value) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF8");
        } catch (final UnsupportedEncodingException e) {
            return URLEncoder.encode(value);
        }
    }

    /**
     * Null parts are left empty: (null, "Home") gives "//Home/".
     */
    static String buildPathSegment(final CharSequence tu, final CharSequence an) {
        final StringBuilder sb = new StringBuilder("/");
        if (null != tu) {
            sb.append(tu);
        }
        sb.append("/");
        if (null != an) {
            sb.append(an);
        }
        sb.append("/");
        return sb.toString();
    }


    /**
     * Returns "***" unless bit 0x10 is set; otherwise returns the value,
     * hashed when bit 0x1000000000 is also set
     **/
    public static CharSequence maskValue(final long privacyLevel, final CharSequence value) {
        // Example: scope 0x10 returns the value unchanged, 0x1000000010 returns the 64 hex
        // characters of its SHA-256, and 0 returns "***"; the hash bit alone, without 0x10, still
        // masks.
        if ((privacyLevel & 0x10L) == 0x10L) {
            if ((privacyLevel & 0x1000000000L) != 0L) {
                return toHex(sha256(value));
            } else {
                return value;
            }
        } else {
            return "***";
        }
    }

    static byte[] sha256(final CharSequence value) {
        if (null == value) {
            return null;
        }
        // The shared digest keeps state between update and digest, so the lock stops concurrent
        // callers from mixing their input.
        synchronized (sha256Digest) {
            try {
                // Resetting before the update and again in finally leaves the digest empty for the
                // next caller, even after an exception.
                sha256Digest.reset();
                sha256Digest.update(value.toString().getBytes("UTF8"));
                return sha256Digest.digest();
            } catch (final UnsupportedEncodingException e) {
                sha256Digest.reset();
                return null;
            } finally {
                sha256Digest.reset();
            }
        }
    }


    /**
     * Fields are appended in the fixed order aE, aD, an, ai, av, tu, uv, aN, aI and optionally aT.
     * Null inputs drop their pair, but aN and aI are always present.
     */
    public static StringBuilder buildBaseParams(final CharSequence aE, final CharSequence an, final CharSequence ai,
                                                final CharSequence av, final CharSequence tu, final CharSequence uv) {

        final StringBuilder sb = new StringBuilder();

        AnalyticsEncoder.appendParam(sb, "aE", TrackingUtils.toStringOrNull(aE));
        AnalyticsEncoder.appendLong(sb, "aD", System.currentTimeMillis());
        AnalyticsEncoder.appendParam(sb, "an", TrackingUtils.toStringOrNull(an));
        AnalyticsEncoder.appendParam(sb, "ai", TrackingUtils.toStringOrNull(ai));
        AnalyticsEncoder.appendParam(sb, "av", TrackingUtils.toStringOrNull(av));
        AnalyticsEncoder.appendParam(sb, "tu", TrackingUtils.toStringOrNull(tu));
        AnalyticsEncoder.appendParam(sb, "uv", TrackingUtils.toStringOrNull(uv));

        // Example: tu "Main" and an "Home" give aN "/Main/Home/", which encodeValue sends as
        // %2FMain%2FHome%2F.
        final String aN = buildPathSegment(TrackingUtils.toStringOrNull(tu), TrackingUtils.toStringOrNull(an));
        final String aI = buildPathSegment(TrackingUtils.toStringOrNull(uv), TrackingUtils.toStringOrNull(ai));

        AnalyticsEncoder.appendParam(sb, "aN", aN);
        AnalyticsEncoder.appendParam(sb, "aI", aI);

        // aT=text is added only when aE is exactly the one-character string T.
        if ("T".contentEquals(aE)) {
            AnalyticsEncoder.appendParam(sb, "aT", "text");
        }
        return sb;
    }

    /**
     * Returns a hash digested value into a Hex String
     */
    static CharSequence toHex(final byte[] bytes) {
        if (null == bytes) {
            return null;
        }
        StringBuilder hexString = new StringBuilder();
        for (final byte b : bytes) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff", and a
            // single digit like 5 is padded to "05", so 32 digest bytes always give 64 characters.
            final String s = Integer.toHexString((int) b & 0xFF);
            if (1 == s.length()) {
                hexString.append('0');
            }
            hexString.append(s);
        }
        return hexString.toString();
    }
}
