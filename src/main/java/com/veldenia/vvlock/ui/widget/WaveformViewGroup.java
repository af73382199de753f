/*
 * Shows a bar graph by adding one child view per value in levels, laid side by side along the
 * bottom. Each bar is its value times a fixed graph height tall. The bars are built once, after
 * levels is set and the view has a measured width, and the playing flag picks their background at
 * that moment. levels starts null, so nothing is shown until a caller fills it.
 */
package com.veldenia.vvlock.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.veldenia.tsapplock.R;

import sensory.FileParser;

public class WaveformViewGroup extends LinearLayout {


    public static final double[] sampleHeights = new double[]{
            1.0 /*base*/, 0.9, 0.8, 0.3, 0.4, 0.5, 1.0 /*tip*/,
            0.85, 0.75, .95, 1.0, .5, .15, .1, .2, .55,
            1.0 /*base*/, 0.9, 0.8, 0.3, 0.4, 0.5, 1.0 /*tip*/,
            0.8, 0.7, .9, 1.0, .5, .2, .1, .2, .5,
            1.0 /*base*/, 0.9, 0.7, 0.4, 0.5, 0.6, 1.0 /*tip*/,
            0.8, 0.7, .9, 1.0, .5, .3, .15, .2, .5,
            1.0 /*base*/, 0.9};


    public double[] levels;

    /**
     * Once true, rebuildBars returns at once; it must be reset to false for new levels or a new
     * playing state to show.
     */
    public boolean barsBuilt;

    private int graphHeight;

    private Paint barPaint;
    public FileParser waveFile;
    private int position;


    /**
     * Read only while the bars are being built, so changing it later has no visible effect unless
     * they are rebuilt.
     */
    private boolean playing;

    public WaveformViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        graphHeight = getResources().getDimensionPixelSize(R.dimen.voice_lib_graph_height);
        setFocusable(false);

        barPaint = new Paint();
        barPaint.setAntiAlias(false);
        barPaint.setColor(ContextCompat.getColor(context, R.color.waveform_unselected));

        waveFile = null;
        position = 0;

        invalidate();
    }

    public void setIsPlaying(boolean play) {
        playing = play;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        rebuildBars();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rebuildBars();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        rebuildBars();
    }
    public void rebuildBars() {
        // Called from attach, measure and draw; this guard makes every call after the first
        // successful build return at once.
        if(barsBuilt || null == levels || levels.length <= 0) {
            return;
        }

        final int width = getMeasuredWidth();
        final int height = graphHeight;

        // Integer division, e.g. a width of 500 over 48 levels gives 10 px bars with 20 px left
        // over.
        int barWidth = width / levels.length;
        if (height == 0 || 0 == width) return;
        removeAllViews();

        for(double h : levels) {
            final View v = inflate(getContext(), R.layout.graph_bar, null);
            if(playing) {
                v.setBackgroundResource(R.drawable.primary_bar_bg);
            } else {
                v.setBackgroundResource(R.drawable.gray_bar_bg);
            }
            // A level of 0.5 with a graph height of 120 px gives a bar 60 px tall.
            this.addView(v, new LayoutParams(barWidth, (int) (h * height)));
        }
        barsBuilt = true;
    }

}
