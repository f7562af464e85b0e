/*
 * Builds a pattern from touch events into the cells list, which onDraw paints and describe turns
 * into the result string. Touches are ignored until start() sets enabled. After that, every
 * finger-down clears the old pattern and tells the listener, moves add the dots they pass over,
 * and a lift rejects or reports the pattern. setFeedback lets the host colour a reported pattern.
 */
package com.ts.mobile.sdk.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3x3 grid on which the user draws an unlock pattern with one finger. Dots are joined in the order they are
 * touched; when the finger lifts, a pattern of at least the minimum length is handed to the listener as its
 * description (the row-major numbers of the dots, comma separated), and a shorter one is shown as wrong.
 */
public class PatternInputView extends View {

    /**
     * onPatternStarted fires on every finger-down before any dot is added; onPatternComplete fires
     * on lift only for patterns of at least minLength dots.
     */
    public interface PatternListener {
        void onPatternStarted(PatternInputView view);

        void onPatternComplete(PatternInputView view, PatternResult result);
    }

    public enum PatternFeedback {
        Correct,
        Wrong
    }

    public static class PatternResult {
        private final String pattern;

        public PatternResult(String pattern) {
            this.pattern = pattern;
        }

        public String getPattern() {
            return pattern;
        }
    }

    /**
     * Dots per side; cells are numbered 0 to 8 as row * SIZE + column.
     */
    private static final int SIZE = 3;

    /**
     * Touched cell numbers in touch order, with no repeats and never more than maxLength of them.
     */
    private final List<Integer> cells = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PatternListener listener;
    private PatternFeedback feedback;
    /**
     * Shorter patterns are marked Wrong on lift instead of being reported; the default of 1
     * reports any non-empty one.
     */
    private int minLength = 1;
    private int maxLength = SIZE * SIZE;
    /**
     * False until start(); while false, onTouchEvent returns false and consumes no touches.
     */
    private boolean enabled;

    public PatternInputView(Context context) {
        this(context, null);
    }

    public PatternInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setMaxLength(int maxLength) {
        // Capped at 9 dots, so setMaxLength(12) stores 9.
        this.maxLength = Math.min(maxLength, SIZE * SIZE);
    }

    /** Clears the grid and accepts a new pattern. */
    public void start() {
        cells.clear();
        feedback = null;
        enabled = true;
        invalidate();
    }

    /** Colours the drawn pattern green or red; the next touch clears it. */
    public void setFeedback(PatternFeedback feedback) {
        this.feedback = feedback;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Asks for a height equal to the offered width, so the grid is square unless the height
        // spec fixes another size or allows less.
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch wipes the previous pattern and its feedback colour before the
                // listener hears of it.
                cells.clear();
                feedback = null;
                if (listener != null) {
                    listener.onPatternStarted(this);
                }
                addCellAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                addCellAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                // A lift that hit no dot reports nothing and shows no feedback.
                if (cells.isEmpty()) {
                    return true;
                }
                // With minLength 4, a three-dot stroke turns red without calling the listener; the
                // dots stay until the next touch, a cancel or start().
                if (cells.size() < minLength) {
                    setFeedback(PatternFeedback.Wrong);
                } else if (listener != null) {
                    listener.onPatternComplete(this, new PatternResult(describe()));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                cells.clear();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void addCellAt(float x, float y) {
        float cellWidth = getWidth() / (float) SIZE;
        float cellHeight = getHeight() / (float) SIZE;
        // Integer division picks the cell: on a 300-pixel square view, x = 250 and y = 40 give
        // column 2, row 0, cell 2.
        int column = (int) (x / cellWidth);
        int row = (int) (y / cellHeight);
        if (column < 0 || column >= SIZE || row < 0 || row >= SIZE || cells.size() >= maxLength) {
            return;
        }
        // Only the inner part of a cell counts, so a diagonal stroke does not catch its neighbours.
        float dx = x - (column + 0.5f) * cellWidth;
        float dy = y - (row + 0.5f) * cellHeight;
        float radius = Math.min(cellWidth, cellHeight) / 3;
        int cell = row * SIZE + column;
        // In that example the hit radius is 100 / 3, about 33.3, and (250, 40) lies 10 pixels from
        // the centre (250, 50), so cell 2 is added unless it is already listed.
        if (dx * dx + dy * dy <= radius * radius && !cells.contains(cell)) {
            cells.add(cell);
            invalidate();
        }
    }

    /**
     * Joins cell numbers in touch order with bare commas, so cells 0, 4, 8 give "0,4,8".
     */
    private String describe() {
        StringBuilder description = new StringBuilder();
        for (int cell : cells) {
            if (description.length() > 0) {
                description.append(',');
            }
            description.append(cell);
        }
        return description.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) SIZE;
        float cellHeight = getHeight() / (float) SIZE;
        float radius = Math.min(cellWidth, cellHeight) / 10;
        int color = feedback == PatternFeedback.Wrong ? Color.RED
                : feedback == PatternFeedback.Correct ? Color.GREEN : Color.DKGRAY;
        // All nine dots are drawn grey first, then the chosen ones are drawn over them in the
        // feedback colour, each joined by a line to the one touched before it.
        dotPaint.setColor(Color.GRAY);
        for (int cell = 0; cell < SIZE * SIZE; cell++) {
            canvas.drawCircle((cell % SIZE + 0.5f) * cellWidth, (cell / SIZE + 0.5f) * cellHeight, radius, dotPaint);
        }
        dotPaint.setColor(color);
        linePaint.setColor(color);
        linePaint.setStrokeWidth(radius / 2);
        for (int i = 0; i < cells.size(); i++) {
            int cell = cells.get(i);
            float cx = (cell % SIZE + 0.5f) * cellWidth;
            float cy = (cell / SIZE + 0.5f) * cellHeight;
            canvas.drawCircle(cx, cy, radius, dotPaint);
            if (i > 0) {
                int previous = cells.get(i - 1);
                canvas.drawLine((previous % SIZE + 0.5f) * cellWidth, (previous / SIZE + 0.5f) * cellHeight, cx, cy, linePaint);
            }
        }
    }
}
