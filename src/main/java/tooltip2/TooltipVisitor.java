/*
 * Walks a view tree depth first. For each visible view it looks up a coach mark by the view's
 * resource name and, if that mark has not been shown, shows a tooltip anchored to the view and
 * records it as shown. A view group is checked before its children. Hidden groups are still
 * descended into, so a visible child under a hidden parent is still checked.
 */
package tooltip2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.dalmedex.CoachMarkManager;
import app.format.ResourceUtil;

import coachmark.CoachMark;
import tooltip.TooltipView;

public class TooltipVisitor implements CoachMarkManagerImpl {
    private final Context context;
    private final CoachMarkManager tooltipRepository;
    private final CoachMarkSettingsInteractor shownStore;

    public TooltipVisitor(Context context, CoachMarkManager tooltipRepository,
                          CoachMarkSettingsInteractor shownStore) {
        this.context = context;
        this.tooltipRepository = tooltipRepository;
        this.shownStore = shownStore;
    }

    /**
     * Any value other than "TOP" or "BOTTOM" falls back to LEFT; a null value throws
     * NullPointerException from the string switch.
     */
    private int toGravity(String gravity){
        switch (gravity) {
            case "TOP": return Gravity.TOP;
            case "BOTTOM": return Gravity.BOTTOM;
            default: return Gravity.LEFT;
        }
    }

    /**
     * Title and description go from resource name to id to string through ResourceUtil.
     */
    private void showTooltip(View anchor, CoachMark coachMark) {
        final int titleId = ResourceUtil.getStringResourceId(context, coachMark.getTitleId());
        final String title = ResourceUtil.getStringOrEmpty(context, titleId);
        final int descriptionId = ResourceUtil.getStringResourceId(context, coachMark.getDescriptionId());
        final String description = ResourceUtil.getStringOrEmpty(context, descriptionId);

        int gravity = toGravity(coachMark.getGravity());

        // Built from the anchor's context rather than the stored one.
        TooltipView tooltipView = new TooltipView(anchor.getContext(), gravity);
        tooltipView.setFocusable(true);
        tooltipView.setTitle(title);
        tooltipView.setDescription(description);
        tooltipView.show(anchor);
    }

    private void maybeShowTooltip(View anchor) {
        if (anchor != null && anchor.getVisibility() == View.VISIBLE) {
            String resourceName = ResourceUtil.getResourceName(context, anchor.getId());
            CoachMark coachMark = tooltipRepository.getCoachMark(resourceName);
            if (coachMark != null && !shownStore.isShown(coachMark.getKey())) {
                showTooltip(anchor, coachMark);
                // Marked only after showing, and only in this path, so each scoped key is shown at
                // most once.
                shownStore.setShown(coachMark.getKey(), true);
            }
        }
    }

    @Override
    public void visit(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); ++i) {
            View child = parent.getChildAt(i);
            // A group is offered as an anchor first and then recursed into.
            if (child instanceof ViewGroup) {
                maybeShowTooltip(child);
                visit((ViewGroup) child);
            } else {
                maybeShowTooltip(child);
            }
        }
    }
}
