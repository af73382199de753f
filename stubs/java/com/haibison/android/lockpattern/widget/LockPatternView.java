// Stand-in for haibison android-lockpattern's LockPatternView, which no registry serves: only what this app calls.
package com.haibison.android.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots; the user draws a pattern by dragging across them. {@link #onPatternListener}
 * hears when a pattern is started and when it is finished; {@link #inputEnabled} says whether touch
 * input is accepted.
 */
public class LockPatternView extends View {
    public static final int SIZE = 3;

    /**
     * One dot of the grid, by row and column (0 to 2).
     */
    public static class Cell {
        public final int row;
        public final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            if (row < 0 || row >= SIZE || column < 0 || column >= SIZE) {
                throw new IllegalArgumentException("cell out of range: " + row + "," + column);
            }
            return new Cell(row, column);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Cell && ((Cell) o).row == row && ((Cell) o).column == column;
        }

        @Override
        public int hashCode() {
            return row * SIZE + column;
        }

        @Override
        public String toString() {
            return "(" + row + "," + column + ")";
        }
    }

    /**
     * Animate is drawn here just like Correct, as a still pattern; the library's view plays the
     * pattern back dot by dot in that mode.
     */
    public enum DisplayMode { Correct, Animate, Wrong }

    /**
     * Hears when a pattern is started and receives the finished pattern.
     */
    public interface OnPatternListener {
        void onPatternStart();

        void onPatternDetected(List<Cell> pattern);
    }

    public OnPatternListener onPatternListener;
    /** Whether touch input is accepted. */
    public boolean inputEnabled = true;

    /**
     * Neither the pattern nor the display mode is saved with the view's instance state, so
     * recreating the view, as on rotation, empties the grid; the library's view saves and restores
     * them.
     */
    private final List<Cell> pattern = new ArrayList<>();
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inStealthMode;
    private boolean tactileFeedbackEnabled = true;
    private boolean inProgress;
    private float touchX;
    private float touchY;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Shows the given pattern in the given mode; an empty list clears the grid.
     */
    public void setPattern(DisplayMode displayMode, List<Cell> pattern) {
        this.pattern.clear();
        this.pattern.addAll(pattern);
        this.displayMode = displayMode;
        inProgress = false;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        displayMode = DisplayMode.Correct;
        inProgress = false;
        invalidate();
    }

    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: the smaller of the two sides the parent allows.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int side = Math.min(width, height);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            side = width;
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            side = height;
        }
        setMeasuredDimension(side, side);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    /** The cell under (x, y) when the point is near enough to its centre, else null. */
    private Cell hitCell(float x, float y) {
        float radius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= radius * radius) {
                    return Cell.of(row, column);
                }
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        if (!pattern.isEmpty()) {
            // A dot passed over on a straight line between two chosen dots is taken too.
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.row - last.row;
            int dColumn = cell.column - last.column;
            if (dRow % 2 == 0 && dColumn % 2 == 0) {
                Cell middle = Cell.of(last.row + dRow / 2, last.column + dColumn / 2);
                if (!pattern.contains(middle)) {
                    pattern.add(middle);
                }
            }
        } else if (onPatternListener != null) {
            onPatternListener.onPatternStart();
        }
        pattern.add(cell);
        if (tactileFeedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                displayMode = DisplayMode.Correct;
                inProgress = true;
                // fall through: the first dot may be under the finger already
            case MotionEvent.ACTION_MOVE:
                if (inProgress) {
                    Cell cell = hitCell(touchX, touchY);
                    if (cell != null && !pattern.contains(cell)) {
                        addCell(cell);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (inProgress) {
                    inProgress = false;
                    if (!pattern.isEmpty()) {
                        if (onPatternListener != null) {
                            onPatternListener.onPatternDetected(new ArrayList<>(pattern));
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                pattern.clear();
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float unit = Math.min(cellWidth(), cellHeight());
        // Both colours are fixed here, and dots and path are plain circles and lines; the
        // library's view takes its dot and path look from its own resources and theme.
        int color = displayMode == DisplayMode.Wrong ? Color.rgb(0xE5, 0x39, 0x35) : Color.rgb(0x3F, 0x84, 0xC5);
        // In stealth mode the drawn path stays hidden, except for a wrong pattern.
        boolean showPath = !inStealthMode || displayMode == DisplayMode.Wrong;

        if (showPath && !pattern.isEmpty()) {
            pathPaint.setColor(color);
            pathPaint.setAlpha(128);
            pathPaint.setStrokeWidth(unit * 0.08f);
            Cell previous = null;
            for (Cell cell : pattern) {
                if (previous != null) {
                    canvas.drawLine(centerX(previous.column), centerY(previous.row),
                            centerX(cell.column), centerY(cell.row), pathPaint);
                }
                previous = cell;
            }
            if (inProgress && previous != null) {
                canvas.drawLine(centerX(previous.column), centerY(previous.row), touchX, touchY, pathPaint);
            }
        }

        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                boolean selected = showPath && pattern.contains(Cell.of(row, column));
                dotPaint.setColor(selected ? color : Color.GRAY);
                canvas.drawCircle(centerX(column), centerY(row), unit * (selected ? 0.1f : 0.06f), dotPaint);
            }
        }
    }
}
