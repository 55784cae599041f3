// Stand-in for the zoom library's image touch handler: a two-finger pinch scales the touched
// ImageView's image about the pinch's focus, between its fitted size and five times that.
package com.bogdwellers.pinchtozoom;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class ImageMatrixTouchHandler implements View.OnTouchListener {
    private static final float MAX_ZOOM = 5f;

    private final ScaleGestureDetector detector;
    private final Matrix matrix = new Matrix();
    private ImageView imageView;
    private float zoom = 1f;

    public ImageMatrixTouchHandler(Context context) {
        detector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector d) {
                        scale(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                        return true;
                    }
                });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!(view instanceof ImageView)) {
            return false;
        }
        ImageView touched = (ImageView) view;
        if (touched != imageView && touched.getDrawable() != null) {
            // Start from the image as it is shown now, then take over its matrix.
            imageView = touched;
            matrix.set(touched.getImageMatrix());
            zoom = 1f;
            touched.setScaleType(ImageView.ScaleType.MATRIX);
            touched.setImageMatrix(matrix);
        }
        detector.onTouchEvent(event);
        return true;
    }

    private void scale(float factor, float focusX, float focusY) {
        if (imageView == null) {
            return;
        }
        float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        float applied = newZoom / zoom;
        zoom = newZoom;
        matrix.postScale(applied, applied, focusX, focusY);
        imageView.setImageMatrix(matrix);
    }
}
