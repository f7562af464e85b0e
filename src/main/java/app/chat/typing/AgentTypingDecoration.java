/*
 * Draws an animated typing bubble with an avatar below the last list item of a RecyclerView,
 * without adding an item to its adapter. setTyping stores the flag and the avatar URL.
 * getItemOffsets then reserves room under the last adapter position, and onDraw paints one
 * inflated bubble view at the bottom of the last visible child. That view is shared by both
 * methods and is created by whichever of them runs first. While typing is shown, onDraw
 * invalidates the parent after each pass, so drawing repeats and drawTypingFrame can step through
 * four frames.
 */
package app.chat.typing;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config.RuntimeConfig;

import com.bumptech.glide.Glide;

import com.evdedex.infra.messaging_ui.R;


public class AgentTypingDecoration extends RecyclerView.ItemDecoration
{
    private boolean showTyping = false;
    /**
     * Uptime in ms of the last frame change; starting at 0 makes the first draw switch frames at
     * once.
     */
    private long lastFrameTime = 0;
    /**
     * Frame to show next, cycling through 0 to 3.
     */
    private int frameIndex = 0;
    /**
     * Inflated once and then reused; it is never attached to the parent, only drawn by hand.
     */
    private View typingView = null;
    private String avatarUrl;

    /**
     * Animates the image frames depicting a balloon with three dots
     *
     * @param canvas - the canvas to draw on
     */
    private void drawTypingFrame(Canvas canvas, View typingView)
    {
        long now = SystemClock.uptimeMillis();
        // Frames change at most every 200 ms, and draws in between repeat the current image. For
        // example, with lastFrameTime at 1000, a draw at 1150 keeps the frame and one at 1201
        // advances it.
        if (lastFrameTime + 200 < now)
        {
            lastFrameTime = now;
            ImageView animatedView = typingView.findViewById(R.id.lpui_agent_is_typing_animated_indicator);
            int drawableResId = R.drawable.lp_messaging_ui_ic_agent_typing_frame_00;
            // Shows the image for the current frameIndex and moves the index on: 0 to 1, 1 to 2, 2
            // to 3, then 3 back to 0.
            switch (frameIndex)
            {
                case 3:
                    drawableResId = R.drawable.lp_messaging_ui_ic_agent_typing_frame_03;
                    frameIndex = 0;
                    break;
                case 2:
                    drawableResId = R.drawable.lp_messaging_ui_ic_agent_typing_frame_02;
                    frameIndex = 3;
                    break;
                case 1:
                    drawableResId = R.drawable.lp_messaging_ui_ic_agent_typing_frame_01;
                    frameIndex = 2;
                    break;
                case 0:
                    drawableResId = R.drawable.lp_messaging_ui_ic_agent_typing_frame_00;
                    frameIndex = 1;
                    break;
            }
            animatedView.setImageDrawable(typingView.getResources().getDrawable(drawableResId));
        }
        // The view is drawn on every call, whether or not the frame changed.
        typingView.draw(canvas);
    }

    /**
     * Helper method for laying out the typing indication view
     *
     * @param view   the view to lay out
     * @param parent the parent to take width and height measurements from
     */
    private void measureAndLayout(View view, RecyclerView parent)
    {
        // getChildMeasureSpec below reads width and height from the layout params, so a view
        // without them gets WRAP_CONTENT in both.
        if (view.getLayoutParams() == null)
        {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // Height is UNSPECIFIED so the bubble takes whatever height its content asks for.
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        // The parent's padding is subtracted, so with WRAP_CONTENT the child gets at most the
        // parent width less its left and right padding.
        final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);

        view.measure(childWidthSpec, childHeightSpec);

        // The view is laid out at the origin; onDraw positions it by translating the canvas.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

    }

    private void loadAvatar(ImageView avatarView, String url)
    {
        // With no URL, the default icon is shown, tinted by multiplying it with the configured
        // avatar colour.
        if (TextUtils.isEmpty(url))
        {
            avatarView.setImageResource(R.drawable.lp_messaging_ui_ic_agent_avatar);
            avatarView.setColorFilter(RuntimeConfig.getColorConfig(R.color.agent_avatar_icon_color), PorterDuff.Mode.MULTIPLY);
            return;
        }
        // Clears any tint left from the empty-URL case, then shows the default icon until Glide
        // finishes loading.
        avatarView.setColorFilter(null);
        var placeHolderImageResId = R.drawable.lp_messaging_ui_ic_agent_avatar;
        avatarView.setImageResource(placeHolderImageResId);
        // Glide's circle crop: the centred square of the image masked to a circle.
        Glide.with(avatarView.getContext())
                .load(url)
                .circleCrop()
                .into(avatarView);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getAdapter() == null)
        {
            return;
        }
        // NO_POSITION (-1) never equals the last index, so such views get no extra space.
        var itemPosition = parent.getChildAdapterPosition(view);
        // Only the last adapter item gets the extra space; for example, with 10 items only
        // position 9 does.
        if (showTyping && itemPosition == parent.getAdapter().getItemCount() - 1)
        {
            if (typingView == null)
            {
                // Inflated without attaching, so it never becomes a child of the RecyclerView.
                typingView =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.lpmessaging_ui_chat_bubble_agent_is_typing, parent, false);

                measureAndLayout(typingView, parent);
            }
            // getHeight is valid here because measureAndLayout has already laid the view out; the
            // extra 2 px add a small gap.
            outRect.bottom = typingView.getHeight() + 2;
        }
        else
        {
            // Resets the offset so that a recycled view, or a cleared flag, leaves no gap.
            outRect.bottom = 0;
        }
    }

    public void setTyping(boolean typing, String url)
    {
        this.showTyping = typing;
        this.avatarUrl = url;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        super.onDraw(c, parent, state);
        if (parent.getAdapter() == null)
        {
            return;
        }
        if (typingView == null)
        {
            typingView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.lpmessaging_ui_chat_bubble_agent_is_typing, parent, false);

            measureAndLayout(typingView, parent);
        }
        final ImageView animatedView = typingView.findViewById(R.id.lpui_agent_is_typing_animated_indicator);
        // The hidden case returns before invalidating, which ends the redraw loop.
        if (!showTyping)
        {
            animatedView.setVisibility(View.GONE);
            return;
        }
        animatedView.setVisibility(View.VISIBLE);
        final ImageView bubbleAvatarImageView = typingView.findViewById(R.id.lpui_agent_bubbleAvatar);
        // Runs on every draw pass, so the avatar follows the URL last given to setTyping.
        loadAvatar(bubbleAvatarImageView, avatarUrl);

        //draw the typing indication view at the end of the list
        var lastView = parent.getChildAt(parent.getChildCount() - 1);
        // The bubble goes under the last child in the parent's child order, which may not be the
        // last adapter item, and nothing is drawn when the list has no children.
        if (lastView != null)
        {
            // save and restore keep the translation from leaking into later drawing on this
            // canvas.
            c.save();
            c.translate(0, lastView.getBottom());
            drawTypingFrame(c, typingView);
            c.restore();
        }
        // Requests another draw so the frames keep advancing while typing is shown.
        parent.invalidate();
    }
}
