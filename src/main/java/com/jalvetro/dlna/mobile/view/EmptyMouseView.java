/*
 * Inflates the emptymouse_control layout into this RelativeLayout, sizes its main area to 92% of
 * the screen height, and hands touch input on the panel and on the right-hand text to separate
 * listener objects that receive this view. The hovering flag is set from outside through
 * setHovering and read back through isTouching.
 */
package com.jalvetro.dlna.mobile.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvetro.dlna.app.MsiApplication;
import com.jalvetro.dlna.mobile.R;

public class EmptyMouseView extends RelativeLayout {

    private RelativeLayout mouseLayout;

    private FrameLayout touchPanel;
    TextView rightText;
    boolean touchActive;
    boolean dragging;

    int counter = 0;

    private boolean hovering = false;

    public final void setHovering(boolean hovering) {
        this.hovering = hovering;
    }

    /**
     * Returns the hovering flag, not any separate touch state.
     */
    public final boolean isTouching() {
        return hovering;
    }

    public EmptyMouseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public EmptyMouseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public EmptyMouseView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.emptymouse_control, this);
        mouseLayout = (RelativeLayout) findViewById(R.id.rlyt_empty_mouse);
        touchPanel = (FrameLayout) findViewById(R.id.touch_panel);
        rightText = (TextView) findViewById(R.id.txt_right);

        // Height is a fixed fraction of the screen: a 1920-pixel-high screen gives int(1766.4) =
        // 1766 pixels.
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                (int) (MsiApplication.getInstance().getScreenHeight() * 0.92));
        mouseLayout.setLayoutParams(lp);

        touchPanel.setOnTouchListener(new EmptyMouseTouchListener(this));
        rightText.setOnTouchListener(new EmptyMouseButtonTouchListener(this));

    }

    /**
     * As a field initializer this runs before the rest of any constructor body, so the handler
     * already exists when initViews creates the listeners.
     */
    Handler uiHandler = new EmptyMouseHandler(this);
}
