package com.veldenia.tsapplock.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * {@code SnappyRecyclerView} settles on the child nearest its start, where the settings screen
 * scrolls the chosen value to, and reports that child's adapter position to
 * {@link #snapperListener} whenever scrolling stops.
 */
public class SnappyRecyclerView extends RecyclerView {

    public OnSnapListener snapperListener;

    private final LinearSnapHelper snapHelper = new LinearSnapHelper() {
        @Override
        public int[] calculateDistanceToFinalSnap(LayoutManager layoutManager, View targetView) {
            return new int[] {startOffset(layoutManager, targetView), 0};
        }

        @Override
        public View findSnapView(LayoutManager layoutManager) {
            View nearest = null;
            int nearestDistance = Integer.MAX_VALUE;
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                View child = layoutManager.getChildAt(i);
                int distance = Math.abs(startOffset(layoutManager, child));
                if (distance < nearestDistance) {
                    nearest = child;
                    nearestDistance = distance;
                }
            }
            return nearest;
        }
    };

    /** How far the child's left edge is from the start of the list. */
    private static int startOffset(LayoutManager layoutManager, View child) {
        return layoutManager.getDecoratedLeft(child) - layoutManager.getPaddingLeft();
    }

    private boolean snapEnabled;

    public SnappyRecyclerView(Context context) {
        super(context);
        initView();
    }

    public SnappyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SnappyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (snapEnabled && newState == SCROLL_STATE_IDLE && snapperListener != null
                        && getLayoutManager() != null) {
                    View snapView = snapHelper.findSnapView(getLayoutManager());
                    if (snapView != null) {
                        snapperListener.onSnap(getChildAdapterPosition(snapView));
                    }
                }
            }
        });
    }

    /**
     * @param enabled      report the settled position when scrolling stops
     * @param centerOnIdle also scroll the nearest child to the start when scrolling stops
     */
    public void setSnapEnabled(boolean enabled, boolean centerOnIdle) {
        snapEnabled = enabled;
        snapHelper.attachToRecyclerView(enabled && centerOnIdle ? this : null);
    }

    public interface OnSnapListener {
        void onSnap(int position);
    }
}
