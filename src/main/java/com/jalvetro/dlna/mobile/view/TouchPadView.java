/*
 * Builds the touch pad. It inflates the pad layout, sizes the pad to 92% of the screen height
 * taken from MsiApplication, and hands touches on the inner panel to a TouchPadTouchListener built
 * with this view.
 */
package com.jalvetro.dlna.mobile.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jalvetro.dlna.app.MsiApplication;
import com.jalvetro.dlna.mobile.R;

public class TouchPadView extends RelativeLayout {

    public TouchPadView(Context context) {
        super(context);
        initView(context);
    }

    public TouchPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TouchPadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private RelativeLayout padLayout;
    private FrameLayout touchPanel;

    @SuppressLint("NewApi")
    private void initView(Context context) {
        LayoutInflater layoutInflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.touchpad_control, this);

        padLayout = (RelativeLayout) findViewById(R.id.rlyt_touchpad);
        touchPanel = (FrameLayout) findViewById(R.id.touch_panel);
        // The pad fills the width and 92% of the screen height
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (MsiApplication.getInstance().getScreenHeight() * 0.92));

        // Example: a screen height of 1920 pixels gives 1766.4, which the int cast truncates to
        // 1766. These params replace any the layout gave the pad.
        padLayout.setLayoutParams(params);

        // Only the inner panel gets the listener, not the whole view.
        touchPanel.setOnTouchListener(new TouchPadTouchListener(this));
    }

    /**
     * Package-private gesture state. The handler is created during field initialization, which
     * runs before initView in every constructor.
     */
    int touchCount = 0;
    Handler handler = new TouchPadHandler(this);
    int pendingAction;
    boolean longPressed;
    boolean dragging;
}
