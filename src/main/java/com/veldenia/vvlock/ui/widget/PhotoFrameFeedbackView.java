/*
 * Draws an overlay on a preview area. Each onDraw either fills the view and centres a placeholder
 * image, or draws a rounded frame whose inside is cleared; in obscured mode an inset area is then
 * painted with a solid colour. Style attributes read once at construction fix the colours,
 * paddings, corner radius, stroke and inset. The frame rectangles are rebuilt only when the canvas
 * size changes. The placeholder bitmap is released on detach and decoded again on the next attach.
 * The public mode string picks the drawing path at the next draw.
 */
package com.veldenia.vvlock.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.veldenia.tsapplock.R;

/**
 * An overlay that draws a photo-frame around the preview.
 * <p/>
 * Available modes:
 * <h3>CLEAR (default) and DIMMED</h3>
 * A clear view into the preview is provided. Looks like a photo-frame.
 * <h3>OBSCURED</h3>
 * Like the photo-frame, but the inner area is filled with the obscured colour.
 * <h3>HIDDEN</h3>
 * The preview is covered with the fill colour and a placeholder face image.
 */
public class PhotoFrameFeedbackView extends View {


    private static final String CLEARED = "CLEAR";

    private static final String HIDDEN = "HIDDEN";

    private static final String OBSCURED = "OBSCURED";

    private static final String DIMMED = "DIMMED";

    private int fillColor;

    /**
     * Matched by value in a string switch; a value equal to none of the four constants draws
     * nothing beyond the superclass. Setting it does not invalidate, so the change appears only at
     * the next draw.
     */
    public String mode = CLEARED;
    private Paint fillPaint;
    private PorterDuffXfermode clearMode;
    private Paint strokePaint;
    private Bitmap placeholderBitmap;
    /**
     * The frame's own padding, kept apart from the View's padding.
     */
    private int paddingLeft;
    private int paddingBottom;
    private int paddingRight;
    private int paddingTop;

    /**
     * Canvas size the rectangles were last built for; a change makes onDraw rebuild them.
     */
    private int lastWidth;
    private int lastHeight;

    private int cornerRadius = 32;
    private RectF bounds;
    private RectF innerBounds;
    /**
     * -1 means unset; any other value is a fraction of the height that replaces the bottom
     * padding.
     */
    private float heightFraction;
    private RectF faceBounds;
    private int faceInset;
    private int obscureColor;

    /**
     * With no attributes, readStyleAttributes gives the paints, colours and placeholder their
     * defaults.
     */
    public PhotoFrameFeedbackView(Context context) {
        super(context);
        readStyleAttributes(context, null, 0);
    }

    public PhotoFrameFeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(context, attrs, 0);
    }

    public PhotoFrameFeedbackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStyleAttributes(context, attrs, defStyle);
    }

    private void readStyleAttributes(Context context, AttributeSet attrs, int defStyle) {
        // With null attrs every getter below returns its default.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PhotoFrameFeedbackView, defStyle, 0);


        placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.empty_preview_face);
        fillColor = a.getColor(R.styleable.PhotoFrameFeedbackView_frameFillColor, Color.TRANSPARENT);
        int strokeColor = a.getColor(R.styleable.PhotoFrameFeedbackView_frameStrokeColor, Color.WHITE);
        cornerRadius = a.getDimensionPixelSize(R.styleable.PhotoFrameFeedbackView_frameCornerRadius, 32);
        paddingLeft = a.getDimensionPixelSize(R.styleable.PhotoFrameFeedbackView_framePaddingLeft, 0);
        paddingRight = a.getDimensionPixelSize(R.styleable.PhotoFrameFeedbackView_framePaddingRight, 0);
        paddingTop = a.getDimensionPixelSize(R.styleable.PhotoFrameFeedbackView_framePaddingTop, 0);
        paddingBottom = a.getDimensionPixelSize(R.styleable.PhotoFrameFeedbackView_framePaddingBottom, 0);
        // -1 marks the fraction as unset, and onDraw tests for it.
        heightFraction = a.getFloat(R.styleable.PhotoFrameFeedbackView_frameHeightFraction, -1);
        faceInset = a.getDimensionPixelSize(R.styleable.PhotoFrameFeedbackView_frameFaceInset, 60);
        obscureColor = a.getColor(R.styleable.PhotoFrameFeedbackView_frameObscureColor, Color.WHITE);
        // Read as a plain integer, not a dimension, so the stroke width is in raw pixels.
        int strokeWidth = a.getInt(R.styleable.PhotoFrameFeedbackView_frameStrokeWidth, 8);

        a.recycle();

        // Set up the fill and stroke paints
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        fillPaint = new Paint();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        // Copies the fill paint's antialias flag, then is restyled as the outline.
        strokePaint = new Paint(fillPaint);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Decoded again when the view comes back after onDetachedFromWindow released it.
        if (null == placeholderBitmap) {
            placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.empty_preview_face);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycling frees the pixels, and nulling the field tells onAttachedToWindow to decode the
        // image again.
        if(null != placeholderBitmap && !placeholderBitmap.isRecycled()) {
            placeholderBitmap.recycle();
            placeholderBitmap = null;
        }
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Bitmap.createBitmap in drawFrame rejects a zero width or height, so a zero-sized canvas
        // returns early.
        if (0 == width || 0 == height) {
            return;
        }

        if (null == bounds || lastHeight != height || lastWidth != width) {
            lastWidth = width;
            lastHeight = height;

            // With a fraction of 0.25 and a height of 800, paddingBottom becomes 200 and the frame
            // ends 200 px above the bottom, overwriting the attribute's bottom padding.
            if (-1 != heightFraction) {
                paddingBottom = (int) (height * heightFraction);
            }
            bounds = new RectF(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);
            // One pixel larger than bounds on each side, so the stroke sits just outside the
            // cleared area.
            innerBounds = new RectF(bounds.left - 1, bounds.top - 1, bounds.right + 1, bounds.bottom + 1);
            // For bounds spanning 0 to 600 and an inset of 60, the face area spans 60 to 540.
            faceBounds = new RectF(bounds.left + faceInset, bounds.top + faceInset, bounds.right - faceInset, bounds.bottom - faceInset);
        }

        switch (mode) {
            case HIDDEN: {
                // drawColor covers the whole canvas and the preview with it. The image is centred
                // horizontally, e.g. a width of 600 and a 200 px bitmap give x = 200, and centred
                // vertically, shifted down by the top padding.
                canvas.drawColor(fillColor);
                canvas.drawBitmap(placeholderBitmap,
                        (width - placeholderBitmap.getWidth()) >> 1,
                        paddingTop + ((height - placeholderBitmap.getHeight()) >> 1),
                        null);
            }
            break;
            case OBSCURED:
                drawFrame(canvas, width, height, true);
                break;
            case DIMMED:
            case CLEARED: {
                drawFrame(canvas, width, height, false);
            }
            break;

        }
    }

    private void drawFrame(Canvas canvas, int width, int height, boolean obscured) {
        // Drawn off-screen first so the CLEAR xfermode punches a transparent hole in this layer
        // rather than in the view's canvas.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas bitmapCanvas = new Canvas(bitmap);
        fillPaint.setColor(fillColor);
        bitmapCanvas.drawPaint(fillPaint);
        // clear the frame area so the preview shows through
        fillPaint.setXfermode(clearMode);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        bitmapCanvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);

        // The xfermode must be removed here, or every later shape would erase instead of draw.
        fillPaint.setXfermode(null);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.STROKE);
        bitmapCanvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);

        bitmapCanvas.drawRoundRect(innerBounds, cornerRadius, cornerRadius, strokePaint);
        Paint transPaint = fillPaint;
        bitmapCanvas.drawLine(innerBounds.centerX(), innerBounds.top, innerBounds.centerX(), innerBounds.bottom, transPaint);
        // The horizontal line sits 42% down the frame, e.g. 0.42 × 500 = 210 px below the top;
        // together with the vertical centre line it divides the frame into four.
        float top = innerBounds.top + bounds.height() * 0.42f;
        bitmapCanvas.drawLine(innerBounds.left, top, innerBounds.right, top, transPaint);

        if (obscured) {
            fillPaint.setColor(obscureColor);
            fillPaint.setStyle(Paint.Style.FILL);
            bitmapCanvas.drawRoundRect(faceBounds, cornerRadius, cornerRadius, fillPaint);
        }

        canvas.drawBitmap(bitmap, 0, 0, fillPaint);
        // A full-size bitmap is created and recycled on every draw.
        bitmap.recycle();
    }
}
