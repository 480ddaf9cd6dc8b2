/*
 * A touch listener that lets one finger pan and two fingers pinch-zoom an ImageView by editing a
 * shared Matrix. A gesture's start records a snapshot in savedMatrix. Each move event then
 * rebuilds matrix from that snapshot plus the total offset or scale since the start, so per-event
 * changes never compound. The mode field moves from NONE to DRAG on the first touch and to ZOOM on
 * a second touch, and returns to NONE when any finger lifts.
 */
package com.evnelia.nba.drawer.lib;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ImageViewTouch implements View.OnTouchListener {


        /**
         * Holds the image's current transform. It persists between gestures, so each new pan or
         * zoom starts from where the last one left off.
         */
        Matrix matrix = new Matrix();
        Matrix savedMatrix = new Matrix();

        int mode = NONE;

        static final int NONE = 0;

        static final int DRAG = 1;

        static final int ZOOM = 2;
        //捏

        PointF start = new PointF();
        PointF mid = new PointF();

        float oldDist = 1.0f;

        @SuppressLint("ClickableViewAccessibility")
        @Override

        public boolean onTouch(View v, MotionEvent event) {
            ImageView view = (ImageView) v;
            // The scale type is set to MATRIX on every touch, because setImageMatrix has an effect
            // only in that mode.
            view.setScaleType(ImageView.ScaleType.MATRIX);

            switch (event.getAction() & MotionEvent.ACTION_MASK) {

                //第一个点按下事件
                case MotionEvent.ACTION_DOWN:

                    savedMatrix.set(matrix);

                    start.set(event.getX(), event.getY());

                    mode = DRAG;

                    break;


                //当第二个点按下，获得两指之间的距离

                case MotionEvent.ACTION_POINTER_DOWN:

                    oldDist = spacing(event);

                    // Zoom starts only if the fingers are more than 10 pixels apart. This avoids
                    // dividing by a tiny oldDist, which would make the scale jump.
                    if (oldDist > 10f) {

                        savedMatrix.set(matrix);

                        // The midpoint of the two fingers becomes the fixed pivot for the whole
                        // pinch.
                        midPoint(mid, event);

                        mode = ZOOM;

                    }

                    break;


                /*无论是第一个还是第二个点放开，都是模式放开*/

                case MotionEvent.ACTION_UP:

                case MotionEvent.ACTION_POINTER_UP:

                    mode = NONE;

                    break;


                //移动时，按模式平移或缩放

                case MotionEvent.ACTION_MOVE:

                    if (mode == DRAG) {

                        matrix.set(savedMatrix);

                        // The translation is the total movement since ACTION_DOWN, applied to the
                        // saved matrix. For example, moving from (100,100) to (130,90) shifts the
                        // image by (30,-10).
                        matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);

                    }

                    else if (mode == ZOOM) {

                        float newDist = spacing(event);

                        if (newDist > 10f) {

                            matrix.set(savedMatrix);

                            // The scale is relative to the starting finger distance. For example,
                            // oldDist 100 and newDist 150 give a scale of 1.5 about the midpoint.
                            float scale = newDist / oldDist;

                            matrix.postScale(scale, scale, mid.x, mid.y);

                        }

                    }

                    break;

            }


            view.setImageMatrix(matrix);

            // Returning true consumes the event, which keeps the later move and up events of the
            // gesture coming to this listener.
            return true;

        }

        //两指之间的距离方法 勾三股四玄五
        private float spacing(MotionEvent event) {

            // This uses pointers 0 and 1, so it must only be called while two or more pointers are
            // down. For example, offsets of 3 and 4 give a distance of 5.
            float x = event.getX(0) - event.getX(1);

            float y = event.getY(0) - event.getY(1);

            return (float) Math.sqrt(x * x + y * y);

        }

        //中点坐标取值

        private void midPoint(PointF point, MotionEvent event) {

            float x = event.getX(0) + event.getX(1);

            float y = event.getY(0) + event.getY(1);

            point.set(x / 2, y / 2);

        }

    }
