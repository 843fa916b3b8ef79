/*
 * An ImageView that behaves normally until enable() is called. After that, every touch goes to a
 * ScaleGestureDetector that scales one shared Matrix. One-finger moves translate the same Matrix.
 * Each change is applied with setImageMatrix, so zoom and pan add up across gestures and are never
 * reset here.
 */
package com.solreno.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：enable() 之后双指缩放，单指拖动。
 */
public class PhotoView extends ImageView {
    private final Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    public PhotoView(Context context) {
        super(context);
    }

    public void enable() {
        // With any other scale type, the image matrix set below is ignored.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // Scaling around the focus point keeps the spot between the fingers fixed.
                        // Factors compound: two events of 1.1 give 1.21.
                        matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                                detector.getFocusX(), detector.getFocusY());
                        setImageMatrix(matrix);
                        return true;
                    }
                });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before enable(), touches keep ImageView's default handling.
        if (scaleDetector == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // Only single-pointer moves pan; two-finger moves are left to the scale detector.
        if (event.getPointerCount() == 1 && event.getAction() == MotionEvent.ACTION_MOVE) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(matrix);
        }
        // Recorded on every event, including the first touch, so a move measures from the previous
        // reported point.
        lastX = event.getX();
        lastY = event.getY();
        // Consumes every event once enabled, so parent views get no touches from this view.
        return true;
    }
}
