package otp;

import com.ts.mobile.sdk.OtpTarget;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Converts a list of {@link OtpTarget}s into channel/description pairs.
 */
public final class OtpTargetMapper {
    /**
     * Null and empty input both yield the list from kotlin.collections.CollectionsKt.emptyList() instead of a new ArrayList, so
     * callers must not assume the result is mutable.
     */
    public static final List<Pair<String, String>> toChannelDescriptions(List<? extends OtpTarget> from) {
        List<Pair<String, String>> channelDescriptions;
        if (from == null || from.isEmpty()) {
            channelDescriptions = kotlin.collections.CollectionsKt.emptyList();
        } else {
            channelDescriptions = new ArrayList<>();

            for (OtpTarget otpTarget : from) {
                // Pairs hold the channel enum constant's name and the target's description, in
                // input order.
                channelDescriptions.add(new Pair<>(otpTarget.getChannel().name(), otpTarget.getDescription()));
            }
        }

        return channelDescriptions;
    }

    /**
     * False for a null pair or a null or empty first or second value.
     */
    public static final boolean hasContent(Pair<String, String> pair) {
        return !(pair == null || (pair.getFirst() == null || ((CharSequence) pair.getFirst()).length() == 0) || (pair.getSecond() == null || ((CharSequence) pair.getSecond()).length() == 0));
    }
}
