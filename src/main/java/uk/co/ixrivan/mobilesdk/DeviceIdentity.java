package uk.co.ixrivan.mobilesdk;

import android.content.res.Resources;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Identities used by the captured events: ids, times, and the xpath and id of a view.
 */
public final class DeviceIdentity {

    private static final Gson gson = new Gson();

    private DeviceIdentity() {
    }

    /** The Gson shared by the event serialisation. */
    public static Gson getGson() {
        return gson;
    }

    /** A new random id, for a batch or a session. */
    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    /** The current time as an ISO-8601 UTC string. */
    public static String currentTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** Trims the xpath, folds repeated slashes and drops a trailing one. */
    public static String normaliseXpath(String xpath) {
        String result = xpath.trim().replaceAll("/{2,}", "/");
        if (result.length() > 1 && result.endsWith("/")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * The view's path from the root of its hierarchy, one segment per view: its class name (see
     * Config.getClassName), with a 1-based index among the siblings of that name when there are several.
     */
    public static String getXpath(View view) {
        StringBuilder path = new StringBuilder();
        View current = view;
        while (current != null) {
            String name = className(current);
            ViewParent parent = current.getParent();
            String segment = name;
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                int position = 0;
                int count = 0;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    if (child != null && className(child).equals(name)) {
                        count++;
                        if (child == current) position = count;
                    }
                }
                if (count > 1) segment = name + "[" + position + "]";
            }
            path.insert(0, "/" + segment);
            current = (parent instanceof View) ? (View) parent : null;
        }
        return path.toString();
    }

    private static String className(View view) {
        Config config = Config.getInstance();
        return config != null ? config.getClassName(view.getClass()) : view.getClass().getSimpleName();
    }

    /** The resource name of the view's id, or null when the view has none. */
    public static String getViewId(View view) {
        int id = view.getId();
        if (id == View.NO_ID) return null;
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }

    /** True for password fields, whose text changes are not reported. */
    public static boolean isSensitiveInput(EditText editText) {
        int type = editText.getInputType();
        int variation = type & InputType.TYPE_MASK_VARIATION;
        int inputClass = type & InputType.TYPE_MASK_CLASS;
        if (inputClass == InputType.TYPE_CLASS_TEXT
                && (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {
            return true;
        }
        if (inputClass == InputType.TYPE_CLASS_NUMBER && variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
            return true;
        }
        return editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }
}
