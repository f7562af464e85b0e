/*
 * Unrelated static view helpers: applying a font named in a styled attribute, counting emojis in
 * short strings, and starting an endless spin on an image.
 */
package app.util5;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.account.support.Logger;

public class ProgressAnimator {
    public final static String TAG = "b";

    public static void applyCustomFont(TextView customFontTextView, Context context, AttributeSet attrs, int[] attributeId, int fontId) {
        // Create the Typeface from an asset file or a font family name
        Typeface tf;

        // Reads one attribute from the given set; recycling in finally frees the TypedArray even
        // if reading throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, attributeId, 0, 0);
        String fontAsset;
        try {
            fontAsset = a.getString(fontId);
        } finally {
            a.recycle();
        }
        // Skipped in the layout editor, and also when the attribute is absent or empty.
        if (!customFontTextView.isInEditMode() && !TextUtils.isEmpty(fontAsset))
        {
            try {
                // A value containing a dot is treated as an asset file path. Anything else is
                // treated as a font family name, created in the view's current style.
                if (fontAsset.toLowerCase().contains(".")) {
                    tf = Typeface.createFromAsset(context.getAssets(), fontAsset);
                } else {
                    tf = Typeface.create(fontAsset, customFontTextView.getTypeface().getStyle());
                }
                customFontTextView.setTypeface(tf, customFontTextView.getTypeface().getStyle());

            } catch (Exception e) {
                Logger.warn(TAG, "applyCustomFont: Error setting custom font: " + fontAsset, e);
            }
        }
    }

    /**
     * Returns 0 unless the whole string matches the emoji pattern and is shorter than 5 chars. In
     * that case, each char that matches on its own counts once, and each surrogate pair counts
     * once and is stepped over. For example, two emojis each made of one surrogate pair give 2.
     */
    public static int countEmojis(final String messagePart){

        int len = messagePart.length();

        if (containsEmoji(messagePart) && len < 5) {
            int enmojisCountCount = 0;

            for (int i = 0; i < len; ) {
                String str = "" + messagePart.charAt(i);
                if (containsEmoji(str)) {
                    ++enmojisCountCount;
                } else if(i < len-1){
                    if (Character.isSurrogatePair(messagePart.charAt(i), messagePart.charAt(i+1))) {
                        ++enmojisCountCount;
                        ++i;
                    }
                }
                i++;
            }
            return enmojisCountCount;
        }
        return 0;
    }

    private static boolean containsEmoji(String source) {
        // The pattern is written as escaped UTF-16 code units, so characters outside the basic
        // plane appear as surrogate pairs. The trailing + lets a run of several matches count as
        // one whole-string match.
        String pattern = "(?:[\uD83C\uDF00-\uD83D\uDDFF]|[\uD83E\uDD00-\uD83E\uDDFF]|[\uD83D\uDE00-\uD83D\uDE4F]|[\uD83D\uDE80-\uD83D\uDEFF]|[\u2600-\u26FF]\uFE0F?|[\u2700-\u27BF]\uFE0F?|\u24C2\uFE0F?|[\uD83C\uDDE6-\uD83C\uDDFF]{1,2}|[\uD83C\uDD70\uD83C\uDD71\uD83C\uDD7E\uD83C\uDD7F\uD83C\uDD8E\uD83C\uDD91-\uD83C\uDD9A]\uFE0F?|[#*0-9]\uFE0F?\u20E3|[\u2194-\u2199\u21A9-\u21AA]\uFE0F?|[\u2B05-\u2B07\u2B1B\u2B1C\u2B50\u2B55]\uFE0F?|[\u2934\u2935]\uFE0F?|[\u3030\u303D]\uFE0F?|[\u3297\u3299]\uFE0F?|[\uD83C\uDE01\uD83C\uDE02\uD83C\uDE1A\uD83C\uDE2F\uD83C\uDE32-\uD83C\uDE3A\uD83C\uDE50\uD83C\uDE51]\uFE0F?|[\u203C\u2049]\uFE0F?|[\u25AA\u25AB\u25B6\u25C0\u25FB-\u25FE]\uFE0F?|[\u00A9\u00AE]\uFE0F?|[\u2122\u2139]\uFE0F?|\uD83C\uDC04\uFE0F?|\uD83C\uDCCF\uFE0F?|[\u231A\u231B\u2328\u23CF\u23E9-\u23F3\u23F8-\u23FA]\uFE0F?)+";

        // true only if the whole string consists of emojis
        return source.matches(pattern);
    }

    public static void startSpin(ImageView imageView, int spinnerRefreshImage) {
        // Rotates a full turn about the view's centre.
        RotateAnimation anim = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setFillEnabled(true);
        // Fill after keeps the end state of the rotation when the animation stops.
        anim.setFillAfter(true);
        // Each turn lasts 1000 ms at constant speed, and the spin repeats until the animation is
        // cleared.
        anim.setDuration(1000);
        anim.setRepeatCount(Animation.INFINITE);
        imageView.setImageResource(spinnerRefreshImage);
        imageView.startAnimation(anim);
    }
}
