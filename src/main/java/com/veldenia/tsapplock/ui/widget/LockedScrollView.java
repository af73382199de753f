/*
 * A ScrollView that ignores scroll gestures until setScrollingEnabled(true) is called. Scrolling
 * starts disabled.
 */
package com.veldenia.tsapplock.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Scroll view whose scrolling gestures can be turned off.
 */
public class LockedScrollView extends ScrollView {
    private boolean scrollingEnabled = false;

    public LockedScrollView(Context context) {
        super(context);
    }

    public LockedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollingEnabled(boolean scrollingEnabled){
        this.scrollingEnabled = scrollingEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on ACTION_DOWN while disabled means this view does not claim the
                // gesture, so it receives no further events from that gesture. Every other action
                // goes straight to ScrollView.
                return scrollingEnabled && super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While scrolling is disabled, touches are never intercepted and stay with the child
        // views.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }
}
