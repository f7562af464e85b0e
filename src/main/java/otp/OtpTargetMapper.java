package otp;

import com.ts.mobile.sdk.OtpTarget;

import java.util.ArrayList;
import java.util.List;

import jk0.p_2;

/**
 * Converts a list of {@link OtpTarget}s into channel/description pairs.
 */
public final class OtpTargetMapper {
    /**
     * Null and empty input both yield the list from kk0.p_2.g() instead of a new ArrayList, so
     * callers must not assume the result is mutable.
     */
    public static final List<p_2<String, String>> toChannelDescriptions(List<? extends OtpTarget> from) {
        List<p_2<String, String>> channelDescriptions;
        if (from == null || from.isEmpty()) {
            channelDescriptions = kk0.p_2.g();
        } else {
            channelDescriptions = new ArrayList<>();

            for (OtpTarget otpTarget : from) {
                // Pairs hold the channel enum constant's name and the target's description, in
                // input order.
                channelDescriptions.add(new p_2<>(otpTarget.getChannel().name(), otpTarget.getDescription()));
            }
        }

        return channelDescriptions;
    }

    /**
     * False for a null pair or a null or empty c() value.
     */
    public static final boolean hasContent(p_2<String, String> pair) {
        return !(pair == null || (pair.c() == null || ((CharSequence) pair.c()).length() == 0) || (pair.c() == null || ((CharSequence) pair.c()).length() == 0));
    }
}
