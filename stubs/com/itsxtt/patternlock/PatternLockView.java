/*
 * Stand-in for com.itsxtt:pattern-lock's PatternLockView, which the registries here do not serve:
 * a 3x3 grid of dots that follows touch, collects the cells it passes through (0 to 8, row by
 * row), reports them to its OnPatternListener and clears itself when the pattern is done.
 */
package com.itsxtt.patternlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class PatternLockView extends View {

    public interface OnPatternListener {
        void onStarted();

        void onProgress(ArrayList<Integer> ids);

        boolean onComplete(ArrayList<Integer> ids);
    }

    private final ArrayList<Integer> selected = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(8);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selected.clear();
                if (listener != null) listener.onStarted();
                select(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                select(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                // The boolean that onComplete returns is ignored; the library uses it to mark the
                // pattern right or wrong.
                if (listener != null && !selected.isEmpty()) listener.onComplete(new ArrayList<>(selected));
                // fall through: the view is cleared for the next pattern
            case MotionEvent.ACTION_CANCEL:
                selected.clear();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Adds the cell whose dot is under the point, once; points between dots add nothing. */
    private void select(float x, float y) {
        float cellWidth = getWidth() / 3f, cellHeight = getHeight() / 3f;
        int column = (int) (x / cellWidth), row = (int) (y / cellHeight);
        if (x < 0 || y < 0 || column > 2 || row > 2) return;
        float dx = x - (column + 0.5f) * cellWidth, dy = y - (row + 0.5f) * cellHeight;
        float radius = Math.min(cellWidth, cellHeight) / 3;
        int cell = row * 3 + column;
        if (dx * dx + dy * dy <= radius * radius && !selected.contains(cell)) {
            selected.add(cell);
            if (listener != null) listener.onProgress(new ArrayList<>(selected));
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 3f, cellHeight = getHeight() / 3f;
        float radius = Math.min(cellWidth, cellHeight) / 8;
        paint.setColor(Color.rgb(0x15, 0x65, 0xC0));
        for (int i = 1; i < selected.size(); i++) {
            int from = selected.get(i - 1), to = selected.get(i);
            canvas.drawLine((from % 3 + 0.5f) * cellWidth, (from / 3 + 0.5f) * cellHeight,
                    (to % 3 + 0.5f) * cellWidth, (to / 3 + 0.5f) * cellHeight, paint);
        }
        for (int cell = 0; cell < 9; cell++) {
            paint.setColor(selected.contains(cell) ? Color.rgb(0x15, 0x65, 0xC0) : Color.GRAY);
            canvas.drawCircle((cell % 3 + 0.5f) * cellWidth, (cell / 3 + 0.5f) * cellHeight, radius, paint);
        }
    }
}
