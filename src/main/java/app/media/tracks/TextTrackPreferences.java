/*
 * Immutable, Parcelable set of six track preferences: audio and text languages, role flags,
 * ignored and disabled text selection flags, and whether undetermined text languages are selected.
 * Instances are built through Builder, which starts from empty lists, zeros and false, and can
 * then pull text preferences from the system captioning service. equals and hashCode cover the
 * same six fields, and writeToParcel and the Parcel constructor must keep one field order.
 */
package app.media.tracks;

import android.content.Context;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.accessibility.CaptioningManager;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Locale;

import com.google.android.exoplayer2.util.Util;

/**
 * Language, role and selection preferences for audio and text tracks.
 */
public class TextTrackPreferences implements Parcelable {

    /**
     * Built with the no-arg Builder, so it holds empty language lists, all flags 0 and false, and
     * never reads system captioning.
     */
    public static final TextTrackPreferences DEFAULT = new Builder().build();
    /**
     * Rebuilds instances through the Parcel constructor, which reads fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<TextTrackPreferences> CREATOR = new Parcelable.Creator<TextTrackPreferences>() {
        @Override
        public TextTrackPreferences createFromParcel(Parcel in) {
            return new TextTrackPreferences(in);
        }

        @Override
        public TextTrackPreferences[] newArray(int size) {
            return new TextTrackPreferences[size];
        }
    };
    // Language, role and selection preference fields.
    public final ImmutableList<String> preferredAudioLanguages;
    public final int roleFlags;
    public final ImmutableList<String> preferredTextLanguages;
    /**
     * Set by the Builder to 1088 when system captioning is enabled; 0 otherwise.
     */
    public final int ignoredTextSelectionFlags;
    public final boolean selectUndeterminedTextLanguage;
    public final int disabledTextTrackSelectionFlags;

    /**
     * Stores the lists as given; being package-private, instances outside this package come only
     * from Builder or a Parcel.
     */
    TextTrackPreferences(
            ImmutableList<String> preferredAudioLanguages,
            int roleFlags,
            ImmutableList<String> preferredTextLanguages,
            int ignoredTextSelectionFlags,
            boolean selectUndeterminedTextLanguage,
            int disabledTextTrackSelectionFlags) {
        this.preferredAudioLanguages = preferredAudioLanguages;
        this.roleFlags = roleFlags;
        this.preferredTextLanguages = preferredTextLanguages;
        this.ignoredTextSelectionFlags = ignoredTextSelectionFlags;
        this.selectUndeterminedTextLanguage = selectUndeterminedTextLanguage;
        this.disabledTextTrackSelectionFlags = disabledTextTrackSelectionFlags;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TextTrackPreferences other = (TextTrackPreferences) obj;
        // Compares all six fields; list equality is element by element in order, so ["en","fr"]
        // and ["fr","en"] are not equal.
        return preferredAudioLanguages.equals(other.preferredAudioLanguages)
                && roleFlags == other.roleFlags
                && preferredTextLanguages.equals(other.preferredTextLanguages)
                && ignoredTextSelectionFlags == other.ignoredTextSelectionFlags
                && selectUndeterminedTextLanguage == other.selectUndeterminedTextLanguage
                && disabledTextTrackSelectionFlags == other.disabledTextTrackSelectionFlags;
    }

    @Override
    public int hashCode() {
        // Mixes the same six fields as equals with the multiplier 31, the boolean counting as 1 or
        // 0. For DEFAULT the empty lists hash to 1, giving 32, 992, 30753, 953343, 29553633 and
        // finally 916162623.
        int result = 1;
        result = 31 * result + preferredAudioLanguages.hashCode();
        result = 31 * result + roleFlags;
        result = 31 * result + preferredTextLanguages.hashCode();
        result = 31 * result + ignoredTextSelectionFlags;
        result = 31 * result + (selectUndeterminedTextLanguage ? 1 : 0);
        result = 31 * result + disabledTextTrackSelectionFlags;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly;
        // swapping two ints would silently mix up their values.
        dest.writeList(preferredAudioLanguages);
        dest.writeInt(roleFlags);
        dest.writeList(preferredTextLanguages);
        dest.writeInt(ignoredTextSelectionFlags);
        Util.writeBoolean(dest, selectUndeterminedTextLanguage);
        dest.writeInt(disabledTextTrackSelectionFlags);
    }

    TextTrackPreferences(Parcel in) {
        ArrayList<String> preferredAudioLanguages = new ArrayList<>();
        // Reads the list in the order it was written, passing a null class loader.
        in.readList(preferredAudioLanguages, /* loader= */ null);
        // Copies the read list into an ImmutableList so the field cannot be changed after
        // construction.
        this.preferredAudioLanguages = ImmutableList.copyOf(preferredAudioLanguages);
        roleFlags = in.readInt();
        ArrayList<String> preferredTextLanguages = new ArrayList<>();
        in.readList(preferredTextLanguages, /* loader= */ null);
        this.preferredTextLanguages = ImmutableList.copyOf(preferredTextLanguages);
        ignoredTextSelectionFlags = in.readInt();
        // Pairs with Util.writeBoolean in writeToParcel; the two must stay matched.
        selectUndeterminedTextLanguage = Util.readBoolean(in);
        disabledTextTrackSelectionFlags = in.readInt();
    }

    public static class Builder {

        /**
         * @deprecated Use {@link #Builder(Context)} instead.
         */
        @Deprecated
        public Builder() {
            // These defaults are the values DEFAULT carries.
            preferredAudioLanguages = ImmutableList.of();
            roleFlags = 0;
            preferredTextLanguages = ImmutableList.of();
            ignoredTextSelectionFlags = 0;
            selectUndeterminedTextLanguage = false;
            disabledTextTrackSelectionFlags = 0;
        }

        boolean selectUndeterminedTextLanguage;
        int disabledTextTrackSelectionFlags;
        int roleFlags;
        int ignoredTextSelectionFlags;
        ImmutableList<String> preferredAudioLanguages;
        ImmutableList<String> preferredTextLanguages;

        public Builder(Context context) {
            // Sets the defaults first, then lets fromContext overwrite the text fields from system
            // captioning.
            this();
            fromContext(context);
        }

        /**
         * Copies field references; sharing the lists is harmless because they are ImmutableLists.
         */
        Builder(TextTrackPreferences initialValues) {
            preferredAudioLanguages = initialValues.preferredAudioLanguages;
            roleFlags = initialValues.roleFlags;
            preferredTextLanguages = initialValues.preferredTextLanguages;
            ignoredTextSelectionFlags = initialValues.ignoredTextSelectionFlags;
            selectUndeterminedTextLanguage = initialValues.selectUndeterminedTextLanguage;
            disabledTextTrackSelectionFlags = initialValues.disabledTextTrackSelectionFlags;
        }

        /**
         * Reads the system captioning preferences.
         */
        private void setFromSystemCaptioning(Context context) {
            if (Util.SDK_INT < 23 && Looper.myLooper() == null) {
                // Before API 23 the captioning service is only queried on a Looper thread.
                return;
            }

            // Note: May be null if the service is not found.
            CaptioningManager captioningManager =
                (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);

            // Changes nothing unless the service exists and captioning is enabled; otherwise
            // earlier builder values stay.
            if (captioningManager != null && captioningManager.isEnabled()) {
                // Replaces any earlier ignored-flags value with the fixed 1088.
                ignoredTextSelectionFlags = 1088;

                Locale locale = captioningManager.getLocale();

                // A null locale leaves preferredTextLanguages as it was; otherwise the list
                // becomes a single tag from Util.getLocaleLanguageTag.
                if (locale != null) {
                    preferredTextLanguages = ImmutableList.of(Util.getLocaleLanguageTag(locale));
                }
            }
        }

        /**
         * Builds the preferences from the current builder values.
         */
        public TextTrackPreferences build() {
            // Can be called repeatedly; each call returns a new instance that shares the builder's
            // current immutable lists.
            return new TextTrackPreferences(
                preferredAudioLanguages,
                roleFlags,
                preferredTextLanguages,
                ignoredTextSelectionFlags,
                selectUndeterminedTextLanguage,
                disabledTextTrackSelectionFlags);
        }

        /**
         * Sets parameter values from the user's current settings if the API
         * and context have these settings available.
         *
         * <ul>
         *   <li>{@link Util#SDK_INT} >= 19: Captioning preferences</li>
         * </ul>
         *
         * @param context To query for user preferences.
         * @return This builder.
         */
        public Builder fromContext(Context context) {
            // Below SDK 19 the builder is left untouched; either way it returns this for chaining.
            if (Util.SDK_INT >= 19) {
                setFromSystemCaptioning(context);
            }

            return this;
        }
    }

}
