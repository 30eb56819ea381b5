/*
 * Inflates the hand_shank_control layout, which holds the joystick surface and five buttons, and
 * gives each button its own touch listener class constructed with this view. The joystick surface
 * is placed above the window with a translucent pixel format.
 */
package com.jalvetro.dlna.mobile.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jalvetro.dlna.mobile.R;

public class HandShankView extends RelativeLayout {

    private HandShankSurfaceView surfaceView;

    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;
    private Button fourthButton;
    private Button fifthButton;

    public HandShankView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public HandShankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HandShankView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.hand_shank_control, this);

        surfaceView = (HandShankSurfaceView) findViewById(R.id.hssv_hand_shank);
        fifthButton = (Button) findViewById(R.id.button5);
        fourthButton = (Button) findViewById(R.id.button4);
        thirdButton = (Button) findViewById(R.id.button3);
        secondButton = (Button) findViewById(R.id.button2);
        firstButton = (Button) findViewById(R.id.button1);

        // A surface on top of the window covers what lies under it in its bounds; the translucent
        // format, together with the clear at the start of each frame in HandShankSurfaceView.run,
        // leaves only the drawn ring and knob opaque.
        surfaceView.setZOrderOnTop(true);
        surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        
        fifthButton.setOnTouchListener(new HandShankFifthTouchListener(this));
        fourthButton.setOnTouchListener(new HandShankFourthTouchListener(this));
        thirdButton.setOnTouchListener(new HandShankThirdTouchListener(this));
        secondButton.setOnTouchListener(new HandShankSecondTouchListener(this));
        firstButton.setOnTouchListener(new HandShankFirstTouchListener(this));
    }

    /**
     * Returns the surface found during construction; every constructor calls initViews, so it is
     * set once the view exists.
     */
    public final HandShankSurfaceView getSurfaceView() {
        return this.surfaceView;
    }
}
