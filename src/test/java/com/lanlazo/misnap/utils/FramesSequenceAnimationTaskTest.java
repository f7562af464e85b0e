package com.lanlazo.misnap.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Frame animation: the task built on a view and its frames shows every frame in turn, each once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FramesSequenceAnimationTaskTest {

    @Test
    public void showsEachFrameInTurn() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Integer> shown = new ArrayList<>();
        ImageView view = new ImageView(app) {
            @Override
            public void setImageResource(int resId) {
                shown.add(resId);
                super.setImageResource(resId);
            }
        };
        int[] frames = {android.R.drawable.btn_star, android.R.drawable.ic_delete, android.R.drawable.ic_menu_add};

        FramesSequenceAnimationTask task = new FramesSequenceAnimationTask(view, frames, 100);
        // The background loop runs here; the frames it publishes reach the view as the main looper runs.
        task.doInBackground(new Object[0]);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(frames[0], frames[1], frames[2]), shown);
        assertFalse(task.isRunning());
    }
}
