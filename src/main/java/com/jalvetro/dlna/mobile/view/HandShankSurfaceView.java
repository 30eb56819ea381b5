/*
 * Draws an on-screen joystick and turns drags on it into key codes sent through ConnectionManager.
 * onTouchEvent decides at ACTION_DOWN whether the drag started inside the ring, moves the knob,
 * maps the drag angle to one of eight sectors and presses keys 18, 20, 22 and 24 alone or in
 * pairs, sending the up code (down code plus one) when the drag leaves a sector, comes near the
 * centre or ends. A worker thread started in surfaceCreated redraws from the shared touching and
 * knob fields about every 50 ms. pressedKeys records which down codes are active so each is
 * pressed only once.
 */
package com.jalvetro.dlna.mobile.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jalvetro.dlna.app.command2.ConnectionManager;
import com.jalvetro.dlna.mobile.R;

import java.util.Vector;

public class HandShankSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /**
     * 方向分区所用的圆周率
     **/
    private static final float PI = (float) Math.PI;

    /**
     * Cleared by surfaceDestroyed; volatile so the drawing thread sees the change.
     */
    private volatile boolean running;

    /**
     * Knob centre in view pixels, written by onTouchEvent and read by run on the worker thread.
     */
    private float smallRockerX;
    private float smallRockerY;

    /**
     * Ring centre and radius come from dimension resources and stay fixed after construction.
     */
    private int rockerCircleX;
    private int rockerCircleY;

    /**
     * 摇杆圆半径
     **/
    private int rockerRadius;

    private float smallRockerRadius;
    private int activeKey = -1;
    /**
     * Angle of the previous sector-mapped move, in radians within [-π, π]; 0 marks a fresh drag,
     * so the boundary checks are skipped until a second reading.
     */
    private double lastAngle = 0;
    private SurfaceHolder holder;

    /**
     * 触摸标识
     **/
    private boolean touching = false;

    private Bitmap directionBitmap;
    private Bitmap directionHoverBitmap;
    private Bitmap movementBitmap;
    /**
     * The thread that currently owns drawing; run stops once it is no longer this one.
     */
    private volatile Thread workerThread;
    private Canvas canvas;
    private Paint paint;

    public HandShankSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.v("HandShank", "MySurfaceView");
        initBitmaps();

        setKeepScreenOn(true);

        holder = getHolder();
        holder.addCallback(this);

        paint = new Paint();
        paint.setAntiAlias(true);

        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public HandShankSurfaceView(Context context) {
        super(context);
        Log.v("HandShank", "MySurfaceView");
        initBitmaps();

        setKeepScreenOn(true);

        holder = getHolder();
        holder.addCallback(this);

        paint = new Paint();
        paint.setAntiAlias(true);

        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * 根据触屏点与圆心的位置，利用反三角函数算出弧度
     *
     * @param rockerCircleX X轴上摇杆圆的圆心坐标
     * @param rockerCircleY Y轴上摇杆圆的圆心坐标
     * @param mTouchX       触屏点X坐标
     * @param mTouchY       触屏点Y坐标
     * @return 返回的弧度
     */
    private static double computeAngle(float rockerCircleX, float rockerCircleY, float mTouchX, float mTouchY) {
        // acos of dx over the distance gives 0 to π regardless of side, and the sign is restored
        // from y, which grows downward: with centre (100,100), touch (100,50) gives acos(0) = π/2,
        // negated to -π/2, and touch (150,100) gives 0. A touch exactly on the centre divides zero
        // by zero and yields NaN, which the caller avoids by asking only at half a radius or more.
        float tempRad = 0;
        // 摇杆圆心&触屏点的角度
        tempRad = (float) Math.acos((mTouchX - rockerCircleX)
                / (float) (Math.sqrt(Math.pow((mTouchX - rockerCircleX), 2)
                + Math.pow((rockerCircleY - mTouchY), 2))));
        // 两个坐标系不一样，所以这里要反向
        if (mTouchY < rockerCircleY) {
            tempRad = -tempRad;
        }
        return tempRad;
    }

    /**
     * 初始化摇杆尺寸与图片
     */
    private void initBitmaps() {
        rockerCircleX = this.getResources().getDimensionPixelSize(R.dimen.rocker_circle_x);
        rockerCircleY = this.getResources().getDimensionPixelSize(R.dimen.rocker_circle_y);
        rockerRadius = this.getResources().getDimensionPixelSize(R.dimen.rocker_circle_r);

        smallRockerX = this.getResources().getDimensionPixelSize(R.dimen.small_rocker_circle_x);
        smallRockerY = this.getResources().getDimensionPixelSize(R.dimen.small_rocker_circle_y);
        smallRockerRadius = this.getResources().getDimensionPixelSize(R.dimen.small_rocker_circle_r);

        directionBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.direction);
        // Bitmaps are scaled to the circle diameters, so drawing them at centre minus radius lines
        // them up with the ring and the knob.
        directionBitmap = Bitmap.createScaledBitmap(directionBitmap, rockerRadius * 2, rockerRadius * 2, true);

        directionHoverBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.direction_hover);
        directionHoverBitmap = Bitmap.createScaledBitmap(directionHoverBitmap, rockerRadius * 2, rockerRadius * 2, true);


        movementBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.direction_movement);
        movementBitmap = Bitmap.createScaledBitmap(movementBitmap, (int) (smallRockerRadius * 2), (int) (smallRockerRadius * 2), true);

    }

    private Vector<Integer> pressedKeys = new Vector<Integer>();

    // 发送抬起码，并把按下码从已按下列表中移除
    private void releaseKey(int keyCode1, int keyCode2) {

        // Callers always pass a down code with its up code one higher, such as 24 and 25.
        ConnectionManager.sendKeyEvent(keyCode2, "");
        pressedKeys.removeElement(keyCode1);

        Log.d("KeyEvent", "Up       " + keyCode2);

    }

    final boolean isKeyPressed(int keyCode) {
        boolean isPressed = false;
        for (int i = 0; i < pressedKeys.size(); ++i) {
            if (pressedKeys.elementAt(i) == keyCode) {
                isPressed = true;
            }
        }
        return isPressed;
    }

    private void pressKey(int keyCode) {
        // The key is recorded before the sending thread starts, so the next move already sees it
        // as pressed even if that thread has not run yet.
        pressedKeys.addElement(keyCode);

        new Thread(new HandShankSurfaceRunnable(this, keyCode)).start();

        Log.d("KeyEvent", "Down       " + keyCode);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 按下时判断触屏点是否在摇杆圆内
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN decides whether this gesture drives the joystick; later moves
            // outside the ring still count, and a gesture starting outside is ignored until the
            // next down.
            if (Math.sqrt(Math.pow((rockerCircleX - (int) ev.getX()), 2)
                    + Math.pow((rockerCircleY - (int) ev.getY()), 2)) < rockerRadius) {
                touching = true;
            } else {
                touching = false;
            }
        }

        if (touching) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN
                    || ev.getAction() == MotionEvent.ACTION_MOVE) {

                if (Math.sqrt(Math.pow((rockerCircleX - (int) ev.getX()), 2)
                        + Math.pow((rockerCircleY - (int) ev.getY()), 2)) >= rockerRadius) {
                    // Outside the ring the knob is pinned to the ring edge along the touch angle:
                    // with centre (100,100), radius 80 and touch (100,0) the angle is -π/2 and the
                    // knob sits at (100,20).
                    double tempRad = computeAngle(rockerCircleX, rockerCircleY, ev.getX(), ev.getY());

					/* 通过半径和角度，以及圆心，算出摇杆应该到达的坐标 */
                    smallRockerX = rockerCircleX + (float) (rockerRadius
                            * Math.cos(tempRad));
                    smallRockerY = (float) (rockerRadius
                            * Math.sin(tempRad)) + rockerCircleY;
                    Log.d("TFMSI", "tempRad = " + String.valueOf(tempRad));

                } else {
                    // Inside the ring the knob follows the finger, truncated to whole pixels.
                    smallRockerX = (int) ev.getX();
                    smallRockerY = (int) ev.getY();
                }
                // 偏离圆心超过半径一半时，按角度发送方向按键
                if (Math.sqrt(Math.pow((rockerCircleX - (int) ev.getX()), 2)
                        + Math.pow((rockerCircleY - (int) ev.getY()), 2)) >= rockerRadius / 2) {
                    // 触屏点&摇杆圆心的角度
                    double tempRad = computeAngle(rockerCircleX, rockerCircleY,
                            ev.getX(), ev.getY());

                    {
                        // 跨过分区边界时先释放旧的按键，一次移动可跨过几条边界
                        if (lastAngle != 0) {
                            // Past ±π the short way round passes the boundaries outside the two
                            // angles, not those between them.
                            boolean wrap = Math.abs(tempRad - lastAngle) > PI;
                            // Each test releases the key that stops applying once that boundary is
                            // passed. Going from 2.5 to -3.0 the gap exceeds π, so wrap is true;
                            // only 5π/6 fails the plain between-test and so passes the XOR,
                            // releasing 20. Going from 3.0 to -3.0 every boundary lies between the
                            // two values, all tests cancel, and nothing is released since both
                            // stay in the same sector.
                            if (((lastAngle <= -PI / 3 && tempRad >= -PI / 3)
                                    || (tempRad <= -PI / 3 && lastAngle >= -PI / 3)) != wrap) {
                                if (isKeyPressed(24)) {
                                    releaseKey(24, 25);
                                }
                            }
                            if (((lastAngle <= -PI / 6 && tempRad >= -PI / 6)
                                    || (tempRad <= -PI / 6 && lastAngle >= -PI / 6)) != wrap) {
                                if (isKeyPressed(18)) {
                                    releaseKey(18, 19);
                                }
                            }
                            if (((lastAngle <= PI / 6 && tempRad >= PI / 6)
                                    || (tempRad <= PI / 6 && lastAngle >= PI / 6)) != wrap) {
                                if (isKeyPressed(20)) {
                                    releaseKey(20, 21);
                                }
                            }
                            if (((lastAngle <= PI / 3 && tempRad >= PI / 3)
                                    || (tempRad <= PI / 3 && lastAngle >= PI / 3)) != wrap) {
                                if (isKeyPressed(24)) {
                                    releaseKey(24, 25);
                                }
                            }
                            if (((lastAngle <= 2 * PI / 3 && tempRad >= 2 * PI / 3)
                                    || (tempRad <= 2 * PI / 3 && lastAngle >= 2 * PI / 3)) != wrap) {
                                if (isKeyPressed(22)) {
                                    releaseKey(22, 23);
                                }
                            }
                            if (((lastAngle <= 5 * PI / 6 && tempRad >= 5 * PI / 6)
                                    || (tempRad <= 5 * PI / 6 && lastAngle >= 5 * PI / 6)) != wrap) {
                                if (isKeyPressed(20)) {
                                    releaseKey(20, 21);
                                }
                            }
                            if (((lastAngle <= -5 * PI / 6 && tempRad >= -5 * PI / 6)
                                    || (tempRad <= -5 * PI / 6 && lastAngle >= -5 * PI / 6)) != wrap) {
                                if (isKeyPressed(18)) {
                                    releaseKey(18, 19);
                                }
                            }
                            if (((lastAngle <= -2 * PI / 3 && tempRad >= -2 * PI / 3)
                                    || (tempRad <= -2 * PI / 3 && lastAngle >= -2 * PI / 3)) != wrap) {
                                if (isKeyPressed(22)) {
                                    releaseKey(22, 23);
                                }
                            }
                        }
                        // Sectors in radians: (-2π/3, -π/3) presses 18, (-π/6, π/6) presses 24,
                        // (π/3, 2π/3) presses 20, beyond ±5π/6 presses 22, and the four narrower
                        // sectors between them press both neighbours, e.g. (-π/3, -π/6) presses 18
                        // and 24. An angle exactly on a boundary matches no branch and presses
                        // nothing new; -π/2 presses only 18.
                        if (tempRad > -2 * PI / 3 && tempRad < -PI / 3) {// -2/3&--->-1/3
                            if (!isKeyPressed(18)) {
                                pressKey(18);
                            }
                        } else if (tempRad > -PI / 3 && tempRad < -PI / 6) {// -1/3&--->-1/6
                            if (!isKeyPressed(18)) {
                                pressKey(18);
                            }
                            if (!isKeyPressed(24)) {
                                pressKey(24);
                            }
                        } else if (tempRad > -PI / 6 && tempRad < PI / 6) {// -1/6&--->1/6
                            if (!isKeyPressed(24)) {
                                pressKey(24);
                            }
                        } else if (tempRad > PI / 6 && tempRad < PI / 3) {// 1/6&--->1/3
                            if (!isKeyPressed(20)) {
                                pressKey(20);
                            }
                            if (!isKeyPressed(24)) {
                                pressKey(24);
                            }
                        } else if (tempRad > PI / 3 && tempRad < 2 * PI / 3) {// 1/3&--->2/3
                            if (!isKeyPressed(20)) {
                                pressKey(20);
                            }
                        } else if (tempRad > 2 * PI / 3 && tempRad < 5 * PI / 6) {// 2/3&--->5/6
                            if (!isKeyPressed(20)) {
                                pressKey(20);
                            }
                            if (!isKeyPressed(22)) {
                                pressKey(22);
                            }
                        } else if ((tempRad > 5 * PI / 6 && tempRad <= PI)
                                || (tempRad >= -PI && tempRad < -5 * PI / 6)) {// 5/6&--->1
                            if (!isKeyPressed(22)) {
                                pressKey(22);
                            }
                        } else if (tempRad > -5 * PI / 6 && tempRad < -2 * PI / 3) {// -5/6&--->-2/3
                            if (!isKeyPressed(18)) {
                                pressKey(18);
                            }
                            if (!isKeyPressed(22)) {
                                pressKey(22);
                            }
                        }
                    }

                    // Remembered for the next move's boundary checks; only set while the finger is
                    // at least half a radius out.
                    lastAngle = tempRad;
                    Log.d("TFMSI", "tempRad = " + String.valueOf(tempRad));
                }
                // 靠近圆心时释放所有按键
                else {
                    smallRockerX = (int) ev.getX();
                    smallRockerY = (int) ev.getY();
                    // 释放按键
                    if (isKeyPressed(22)) {
                        // Up codes are sent directly rather than through releaseKey, and the whole
                        // list and lastAngle are then reset at once.
                        ConnectionManager.sendKeyEvent(23, "");
                    }
                    if (isKeyPressed(18)) {
                        ConnectionManager.sendKeyEvent(19, "");
                    }
                    if (isKeyPressed(24)) {
                        ConnectionManager.sendKeyEvent(25, "");
                    }
                    if (isKeyPressed(20)) {
                        ConnectionManager.sendKeyEvent(21, "");
                    }

                    lastAngle = 0;
                    pressedKeys.removeAllElements();
                }

            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                // 触屏UP或手势取消后摇杆复位并释放按键
                touching = false;
                // Resets the knob to a fixed pixel position; the next accepted ACTION_DOWN sets it
                // again before it is drawn with the hover ring.
                smallRockerX = 300;
                smallRockerY = 300;
                if (isKeyPressed(22)) {
                    ConnectionManager.sendKeyEvent(23, "");
                }
                if (isKeyPressed(18)) {
                    ConnectionManager.sendKeyEvent(19, "");
                }
                if (isKeyPressed(24)) {
                    ConnectionManager.sendKeyEvent(25, "");
                }
                if (isKeyPressed(20)) {
                    ConnectionManager.sendKeyEvent(21, "");
                }
                lastAngle = 0;
                pressedKeys.removeAllElements();
            }
        }

        // Returning true for every event keeps the gesture's later events coming to this view,
        // including gestures that start outside the ring.
        return true;

    }

    @Override
    public void run() {
        // Redraws about every 50 ms until surfaceDestroyed clears running, or a newer surface's
        // thread takes over.
        while (running && workerThread == Thread.currentThread()) {
            try {
                // lockCanvas can return null when the surface is not ready; drawColor then throws,
                // the catch skips the frame, and finally has nothing to unlock.
                canvas = holder.lockCanvas();

                // Clearing to transparent each frame is needed because the surface is translucent;
                // old knob positions would otherwise stay on screen.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);

                // The hover ring plus knob is drawn while touching, the plain ring otherwise.
                if (touching) {
                    canvas.drawBitmap(
                            directionHoverBitmap,
                            rockerCircleX - rockerRadius,
                            rockerCircleY - rockerRadius, paint);
                    canvas.drawBitmap(
                            movementBitmap,
                            smallRockerX - smallRockerRadius,
                            smallRockerY - smallRockerRadius,
                            paint);
                } else {
                    canvas.drawBitmap(
                            directionBitmap,
                            rockerCircleX - rockerRadius,
                            rockerCircleY - rockerRadius, paint);
                }
            } catch (Exception e) {
                // 绘制失败时跳过本帧
            } finally {
                try {
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                } catch (Exception e) {
                }
            }
            try {
                // The sleep paces redraws to about 20 per second regardless of touch activity.
                Thread.sleep(50);
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        Log.v("HandShank", "surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new thread is started on each surface creation. The previous one ends once running was
        // cleared or it sees it is no longer workerThread.
        workerThread = new Thread(this);
        running = true;
        workerThread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag; the worker leaves its loop after its current frame and sleep, and
        // is not joined here.
        running = false;
        Log.v("HandShank", "surfaceDestroyed");
    }

}
