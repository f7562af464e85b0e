/*
 * Flattens a view hierarchy into a list in depth-first pre-order, with each parent before its
 * children and children in index order. A root with children A (which contains A1) and B gives
 * [root, A, A1, B].
 */
package app.analytics5;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

final class ViewTreeUtil {
   public static ArrayList<View> flattenViews(View rootView) throws Exception {
      ArrayList<View> flattenedViews;
      // Any non-group view, including a null root, gives a one-element list.
      if (!(rootView instanceof ViewGroup)) {
         flattenedViews = new ArrayList<View>();
         flattenedViews.add(rootView);
         return flattenedViews;
      } else {
         flattenedViews = new ArrayList<View>();
         final ViewGroup viewGroup = (ViewGroup)rootView;
         flattenedViews.add(rootView);
         for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            final ArrayList<View> childViews = new ArrayList<View>();
            // Recursion depth equals the depth of the view tree.
            childViews.addAll(flattenViews(viewGroup.getChildAt(i)));
            flattenedViews.addAll(childViews);
         }
         return flattenedViews;
      }
   }
}
