package app.res.xml;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;

import androidx.annotation.AnyRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.R;

import androidx.core.provider.FontRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a font-family resource into either a downloadable-font request or the list of bundled font
 * files.
 */
public class FontResourceParser {

    /**
     * Marker type. Callers tell the two results apart with instanceof.
     */
    public interface FontFamilyResult {}

    /**
     * Result object for a font family made of font files listed in the XML.
     */
    public static final class FontFamilyFiles implements FontFamilyResult {
        private final FontFile[] mFonts;

        /**
         * Stores the caller's array as is, and getFonts returns that same array.
         */
        public FontFamilyFiles(@NonNull FontFile[] fonts) {
            mFonts = fonts;
        }

        /**
         * Returns the array of font files defined in the xml.
         */
        public FontFile[] getFonts() {
            return mFonts;
        }
    }

    /**
     * Represents a font entry in XML.
     */
    public static final class FontFile {
        private final String mFileName;
        private int mWeight;
        private boolean mItalic;
        private String mVariationSettings;
        private int mTtcIndex;
        private int mResourceId;

        public FontFile(@NonNull String fileName, int weight, boolean italic,
                @Nullable String variationSettings, int ttcIndex, int resourceId) {
            mFileName = fileName;
            mWeight = weight;
            mItalic = italic;
            mVariationSettings = variationSettings;
            mTtcIndex = ttcIndex;
            mResourceId = resourceId;
        }

        /**
         * Returns the file name for the xml entry.
         */
        public String getFileName() {
            return mFileName;
        }

        /**
         * Returns the resource id for the file.
         */
        public @AnyRes int getResourceId() {
            return mResourceId;
        }


        /**
         * Returns the ttc index for the file.
         */
        public int getTtcIndex() {
            return mTtcIndex;
        }


        public @Nullable String getVariationSettings() {
            return mVariationSettings;
        }


        public int getWeight() {
            return mWeight;
        }


        public boolean isItalic() {
            return mItalic;
        }
    }

    /**
     * Place holder for a provider file defined in XML.
     *
     */
    public static final class FontFamilyProvider implements FontFamilyResult {

        @NonNull
        private final FontRequest mRequest;
        private final int mTimeoutMs;
        private final int mStrategy;

        /**
         * Strategy comes before timeout in this constructor's parameters, so callers must not swap
         * the two ints.
         */
        public FontFamilyProvider(@NonNull FontRequest request, int strategy, int timeoutMs) {
            mRequest = request;
            mStrategy = strategy;
            mTimeoutMs = timeoutMs;
        }

        /**
         * Returns the fetch strategy.
         */
        public int getFetchStrategy() {
            return mStrategy;
        }

        /**
         * Returns the request dictated by the xml entry.
         */
        @NonNull
        public FontRequest getRequest() {
            return mRequest;
        }


        /**
         * Returns the timeout as defined by the xml entry.
         */
        public int getTimeoutMs() {
            return mTimeoutMs;
        }
    }

    /**
     * TypedArray.getType exists only from Lollipop. Older versions read the type from a TypedValue
     * instead.
     */
    private static int getAttributeType(TypedArray typedArray, int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return typedArray.getType(index);
        } else {
            TypedValue typedValue = new TypedValue();
            typedArray.getValue(index, typedValue);
            return typedValue.type;
        }
    }

    /**
     * Read an XML font-family resource from the XML Pull Parser.
     *
     * If the font-family sets a provider authority, package and query, a
     * {@link FontFamilyProvider} is returned. Otherwise the nested &lt;font&gt; elements are
     * read into a {@link FontFamilyFiles}; null is returned if there are none.
     *
     * @param parser The XML parser at the root of the font-family definition
     * @param resources The Resources to read the font resources from
     * @return the parsed font family, or null
     */
    @Nullable
    public static FontFamilyResult parse(@NonNull XmlPullParser parser,
                                         @NonNull Resources resources)
                                         throws XmlPullParserException, IOException {
        int type;
        // Skips to the first element. A document without one fails below.
        while ((type = parser.next()) != XmlPullParser.START_TAG &&
                type != XmlPullParser.END_DOCUMENT) {
            // Empty loop.
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        return parseRoot(parser, resources);
    }

    @Nullable
    private static FontFamilyResult parseRoot(@NonNull XmlPullParser parser,
                                              @NonNull Resources resources)
                                              throws XmlPullParserException, IOException {
        // Throws XmlPullParserException unless the parser sits on a font-family start tag.
        parser.require(XmlPullParser.START_TAG, null, "font-family");
        final String tag = parser.getName();
        if (tag.equals("font-family")) {
            return parseFontFamily(parser, resources);
        }
        skip(parser);
        return null;
    }

    @Nullable
    private static FontFamilyResult parseFontFamily(@NonNull XmlPullParser parser,
                                                    @NonNull Resources resources)
                                                    throws XmlPullParserException, IOException {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        // Read without a theme, so only plain resource values apply.
        TypedArray array = resources.obtainAttributes(attrs, R.styleable.FontFamily);
        String authority = array.getString(R.styleable.FontFamily_fontProviderAuthority);
        String providerPackage = array.getString(R.styleable.FontFamily_fontProviderPackage);
        String query = array.getString(R.styleable.FontFamily_fontProviderQuery);
        int certsId = array.getResourceId(R.styleable.FontFamily_fontProviderCerts, 0);
        // Defaults when absent: fetch strategy 1 and a 500 ms timeout.
        int strategy = array.getInteger(R.styleable.FontFamily_fontProviderFetchStrategy, 1);
        int timeoutMs = array.getInteger(R.styleable.FontFamily_fontProviderFetchTimeout, 500);
        // All values are already copied into locals, so the array can go back before children are
        // parsed.
        array.recycle();

        // All three of authority, package and query are needed. If any is missing, provider
        // settings are ignored and font children are read instead.
        if (authority != null && providerPackage != null && query != null) {

            // Children of a provider family are not read, only stepped over until the family's end
            // tag.
            while (parser.next() != XmlPullParser.END_TAG) {
                skip(parser);
            }

            // A certsId of 0 gives an empty certificate list.
            List<List<byte[]>> certs = loadCertificates(resources, certsId);
            return new FontFamilyProvider(new FontRequest(
                    authority, providerPackage, query, certs), strategy, timeoutMs);
        }

        List<FontFile> fonts = new ArrayList<>();
        // Reads children until the family's end tag. Elements other than font are skipped whole,
        // and text is ignored.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equals("font")) {
                    // parseFont consumes everything through the font's end tag, so the next loop
                    // step lands on the following sibling.
                    fonts.add(parseFont(parser, resources));
                } else {
                    skip(parser);
                }
            }
        }

        // A family with no font children gives null, not an empty FontFamilyFiles.
        if (fonts.isEmpty()) {
            // No fonts. :-(
            return null;
        }

        return new FontFamilyFiles(fonts.toArray(new FontFile[fonts.size()]));
    }

    /**
     * The certs resource is either one string-array, giving one set, or an array of references to
     * string-arrays, giving one set each. Each string is Base64 decoded into bytes.
     */
    public static List<List<byte[]>> loadCertificates(Resources resources, int certsId) {
        if (certsId == 0) {
            return Collections.emptyList();
        }

        TypedArray typedArray = resources.obtainTypedArray(certsId);
        // The finally recycles the array on every path, including the early return and decode
        // failures.
        try {
            if (typedArray.length() == 0) {
                return Collections.emptyList();
            }

            List<List<byte[]>> result = new ArrayList<>();

            // Only the first element's type decides which form the whole array is treated as.
            if (getAttributeType(typedArray, 0) == TypedValue.TYPE_REFERENCE) {
                // An array of references to string arrays of certificates.
                for (int i = 0; i < typedArray.length(); ++i) {
                    int certId = typedArray.getResourceId(i, 0);
                    // Entries that do not resolve to a resource id are dropped. The result can
                    // therefore hold fewer sets than the array has entries.
                    if (certId != 0) {
                        List<byte[]> values = decodeCertificates(resources.getStringArray(certId));
                        result.add(values);
                    }
                }
            } else {
                // Here certsId itself is read as the single string-array.
                List<byte[]> values = decodeCertificates(resources.getStringArray(certsId));
                result.add(values);
            }
            return result;
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Convert a List of Strings generated from string-array to a List of byte[].
     */
    private static List<byte[]> decodeCertificates(String[] array) {
        List<byte[]> result = new ArrayList<>();
        for (String value : array) {
            // Base64.decode throws IllegalArgumentException on malformed input, which aborts the
            // whole certificate load.
            byte[] convertedValue = Base64.decode(value, Base64.DEFAULT);
            result.add(convertedValue);
        }

        return result;
    }

    /**
     * Parse a single font in the xml file. This finds the font, style and weight of a single font.
     *
     * &lt;font
     * android:weight="400"
     * android:fontStyle="italic"
     * android:font="@font/font_file" /&gt;
     */
    @NonNull
    private static FontFile parseFont(@NonNull XmlPullParser parser,
                                      @NonNull Resources resources)
                                      throws XmlPullParserException, IOException {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        TypedArray array = resources.obtainAttributes(attrs, R.styleable.FontFamilyFont);
        // For each attribute below, the app-namespace version wins, and the android: one is used
        // only when it is missing.
        int weightId = R.styleable.FontFamilyFont_fontWeight;
        if (!array.hasValue(weightId)) {
            weightId = R.styleable.FontFamilyFont_android_fontWeight;
        }
        // Weight defaults to 400 when neither attribute is set.
        int weight = array.getInt(weightId, 400);

        int styleId = R.styleable.FontFamilyFont_fontStyle;
        if (!array.hasValue(styleId)) {
            styleId = R.styleable.FontFamilyFont_android_fontStyle;
        }
        // A font style of 1 means italic.
        boolean isItalic = (1 == array.getInt(styleId, 0));

        int ttcIndexId = R.styleable.FontFamilyFont_ttcIndex;
        if (!array.hasValue(ttcIndexId)) {
            ttcIndexId = R.styleable.FontFamilyFont_android_ttcIndex;
        }

        int varSettingsId = R.styleable.FontFamilyFont_fontVariationSettings;
        if (!array.hasValue(varSettingsId)) {
            varSettingsId = R.styleable.FontFamilyFont_android_fontVariationSettings;
        }

        String variationSettings = array.getString(varSettingsId);
        // Collection index defaults to 0.
        int ttcIndex = array.getInt(ttcIndexId, 0);

        int fontFamilyId = R.styleable.FontFamilyFont_font;
        if (!array.hasValue(fontFamilyId)) {
            fontFamilyId = R.styleable.FontFamilyFont_android_font;
        }
        // 0 when neither font attribute names a resource.
        int resourceId = array.getResourceId(fontFamilyId, 0);

        // The same attribute is also read as a string, giving the referenced file's path alongside
        // its id.
        String filename = array.getString(fontFamilyId);
        // Recycled only after the last read from the array.
        array.recycle();

        // Skip to the end of the file entry: "</font>"
        while (parser.next() != XmlPullParser.END_TAG) {
            skip(parser);
        }

        return new FontFile(filename, weight, isItalic, variationSettings, ttcIndex, resourceId);
    }

    /**
     * Skip the current element.
     */
    private static void skip(@NonNull XmlPullParser parser) throws XmlPullParserException,
            IOException {
        // Must be called with the parser on a start tag. Depth counts open elements, and the loop
        // returns after consuming the matching end tag, leaving the parser on it.
        int depth = 1;
        while (depth > 0) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
            }
        }
    }
}
