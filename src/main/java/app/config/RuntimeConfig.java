package app.config;

import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.IntegerRes;

import com.dralevan.MobileBanking.AllyBankApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * Integer, colour and dimension settings that the app keeps as resources (res/values), read through the
 * application's resources (written from its callers).
 */
public final class RuntimeConfig {

    private RuntimeConfig() {
    }

    public static int getIntegerConfig(@IntegerRes int resId) {
        return AllyBankApplication.getAppContext().getResources().getInteger(resId);
    }

    public static boolean getBooleanConfig(@BoolRes int resId) {
        return AllyBankApplication.getAppContext().getResources().getBoolean(resId);
    }

    public static int getColorConfig(@ColorRes int resId) {
        return AllyBankApplication.getAppContext().getResources().getColor(resId, null);
    }

    public static float getDimensionConfig(@DimenRes int resId) {
        return AllyBankApplication.getAppContext().getResources().getDimension(resId);
    }

    /**
     * The resource ids of an R class (e.g. R.bool.class), each with its field name.
     */
    public static HashMap<Integer, String> buildKeyNameMap(Class<?> resourceClass) {
        HashMap<Integer, String> map = new HashMap<>();
        for (Field field : resourceClass.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                try {
                    map.put(field.getInt(null), field.getName());
                } catch (IllegalAccessException e) {
                    // a field that cannot be read is left out
                }
            }
        }
        return map;
    }
}
