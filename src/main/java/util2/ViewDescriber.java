/*
 * Builds a debug label for a view from its simple class name, a dot plus its tag when the tag is a
 * String, and a hash plus its id's entry name, e.g. Button.ok#submit.
 */
package util2;

import android.content.res.Resources;
import android.view.View;

public class ViewDescriber {

    public static String describe(View view){
        String type = view.getClass().getSimpleName();

        String tag = view.getTag() instanceof String?
                "."+(String)view.getTag() : "";

        String name = getIdName(view);
        String id = name.isEmpty() ? "":
                "#" + name ;

        return type + tag + id;
    }

    public static String getIdName(View view) {
        try {
            // An id without a resource name throws NotFoundException and yields an empty name.
            String[] split = view.getResources().getResourceName(view.getId()).split(":id/");
            if( split.length == 2){
                return split[1];
            }
        } catch (Resources.NotFoundException e) {
            return "";
        }

        return "";
    }
}
