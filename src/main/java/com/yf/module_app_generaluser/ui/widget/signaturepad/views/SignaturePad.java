/*
 * Collects all strokes in one Path, which onDraw and getSignatureBitmap both draw with the same
 * Paint, so the screen and the bitmap look alike. onTouchEvent extends the path as the finger
 * moves and sets empty on the first touch. clear() resets both.
 */
package com.yf.module_app_generaluser.ui.widget.signaturepad.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A view the user signs on with a finger: each touch stroke is drawn as a black line. clear()
 * wipes it, isEmpty() tells whether anything was drawn, and getSignatureBitmap() returns the
 * strokes on a white background, the size of the view.
 */
public class SignaturePad extends View {

    /**
     * Holds every stroke since the last clear(); each ACTION_DOWN starts a new sub-path with
     * moveTo.
     */
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;
    private boolean empty = true;

    public SignaturePad(Context context) {
        this(context, null);
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Scaled by density, so the line is 4 dp wide on every screen; for example, 12 pixels at
        // density 3.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the gesture while signing; this is released
                // again on ACTION_UP.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(x, y);
                // A tap without a move still leaves a dot.
                path.lineTo(x + 0.1f, y + 0.1f);
                empty = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves to the midpoint between the last and the new point, using the last point
                // as control, which smooths the line. For example, last (10, 10) and new (20, 30)
                // end the curve at (15, 20).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            // Other actions, such as ACTION_CANCEL, are not consumed and do not update lastX and
            // lastY or redraw.
            default:
                return false;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    /**
     * Removes every stroke.
     */
    public void clear() {
        path.reset();
        empty = true;
        invalidate();
    }

    public boolean isEmpty() {
        return empty;
    }

    /**
     * The strokes drawn over an opaque white background.
     */
    public Bitmap getSignatureBitmap() {
        // Before layout the size is 0, which createBitmap rejects, so at least 1 by 1 is used.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        return bitmap;
    }
}
