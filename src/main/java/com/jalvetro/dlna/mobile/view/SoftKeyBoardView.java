/*
 * Presents an on-screen keyboard of 40 keys: the 26 letters, the digits 0 to 9, and enter, delete,
 * space and dot. Each constructor inflates the keyboard layout and attaches one shared
 * SoftKeyBoardTouchListener, built with this view, to every key. The key buttons live only in
 * local variables, so after construction they are reachable through the layout rather than through
 * fields. A RemoteManager instance is fetched and kept in a package-private field.
 */
package com.jalvetro.dlna.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jalvetro.dlna.app.command2.RemoteManager;
import com.jalvetro.dlna.mobile.R;

public class SoftKeyBoardView extends RelativeLayout {

    public SoftKeyBoardView(Context context) {
        super(context);
        initViews(context);
    }

    public SoftKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SoftKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * A single listener object shared by all forty keys, created once per keyboard view in
     * initViews.
     */
    private SoftKeyBoardTouchListener keyListener;

    private void initViews(Context context) {

        // Fetched before inflating, from the same context the superclass received.
        remoteManager = RemoteManager.getInstance(getContext());
        LayoutInflater layoutInflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root makes the keys children of this view, which lets the
        // unqualified findViewById calls below find them.
        layoutInflater.inflate(R.layout.soft_keyboard_control, this);

        // Every letter ID must exist in the layout. A null result makes its setOnTouchListener
        // call throw a NullPointerException during construction.
        Button keyA = (Button)findViewById(R.id.btn_softkeyboard_char_a);
        Button keyB = (Button)findViewById(R.id.btn_softkeyboard_char_b);
        Button keyC = (Button)findViewById(R.id.btn_softkeyboard_char_c);
        Button keyD = (Button)findViewById(R.id.btn_softkeyboard_char_d);
        Button keyE = (Button)findViewById(R.id.btn_softkeyboard_char_e);
        Button keyF = (Button)findViewById(R.id.btn_softkeyboard_char_f);
        Button keyG = (Button)findViewById(R.id.btn_softkeyboard_char_g);
        Button keyH = (Button)findViewById(R.id.btn_softkeyboard_char_h);
        Button keyI = (Button)findViewById(R.id.btn_softkeyboard_char_i);
        Button keyJ = (Button)findViewById(R.id.btn_softkeyboard_char_j);
        Button keyK = (Button)findViewById(R.id.btn_softkeyboard_char_k);
        Button keyL = (Button)findViewById(R.id.btn_softkeyboard_char_l);
        Button keyM = (Button)findViewById(R.id.btn_softkeyboard_char_m);
        Button keyN = (Button)findViewById(R.id.btn_softkeyboard_char_n);
        Button keyO = (Button)findViewById(R.id.btn_softkeyboard_char_o);
        Button keyP = (Button)findViewById(R.id.btn_softkeyboard_char_p);
        Button keyQ = (Button)findViewById(R.id.btn_softkeyboard_char_q);
        Button keyR = (Button)findViewById(R.id.btn_softkeyboard_char_r);
        Button keyS = (Button)findViewById(R.id.btn_softkeyboard_char_s);
        Button keyT = (Button)findViewById(R.id.btn_softkeyboard_char_t);
        Button keyU = (Button)findViewById(R.id.btn_softkeyboard_char_u);
        Button keyV = (Button)findViewById(R.id.btn_softkeyboard_char_v);
        Button keyW = (Button)findViewById(R.id.btn_softkeyboard_char_w);
        Button keyX = (Button)findViewById(R.id.btn_softkeyboard_char_x);
        Button keyY = (Button)findViewById(R.id.btn_softkeyboard_char_y);
        Button keyZ = (Button)findViewById(R.id.btn_softkeyboard_char_z);
        // The digit keys 0 to 9 follow the same rule as the letters.
        Button key0 = (Button) findViewById(R.id.btn_softkeyboard_0);
        Button key1 = (Button) findViewById(R.id.btn_softkeyboard_1);
        Button key2 = (Button) findViewById(R.id.btn_softkeyboard_2);
        Button key3 = (Button) findViewById(R.id.btn_softkeyboard_3);
        Button key4 = (Button) findViewById(R.id.btn_softkeyboard_4);
        Button key5 = (Button) findViewById(R.id.btn_softkeyboard_5);
        Button key6 = (Button) findViewById(R.id.btn_softkeyboard_6);
        Button key7 = (Button) findViewById(R.id.btn_softkeyboard_7);
        Button key8 = (Button) findViewById(R.id.btn_softkeyboard_8);
        Button key9 = (Button) findViewById(R.id.btn_softkeyboard_9);
        // Enter, delete, space and dot get the same shared listener as the character keys, with no
        // separate handling in this class.
        Button enter = (Button)findViewById(R.id.btn_softkeyboard_enter);
        Button del = (Button)findViewById(R.id.btn_softkeyboard_del);
        Button space = (Button)findViewById(R.id.btn_softkeyboard_space);
        Button dot = (Button)findViewById(R.id.btn_softkeyboard_dot);
        
        // One instance rather than one per key, unlike the per-area listeners in
        // RemoteControlView, so any state it keeps spans all keys.
        keyListener = new SoftKeyBoardTouchListener(this);
        // These are touch listeners rather than click listeners, so the listener receives each
        // key's raw MotionEvents, such as down and up.
        keyA.setOnTouchListener(keyListener);
        keyB.setOnTouchListener(keyListener);
        keyC.setOnTouchListener(keyListener);
        keyD.setOnTouchListener(keyListener);
        keyE.setOnTouchListener(keyListener);
        keyF.setOnTouchListener(keyListener);
        keyG.setOnTouchListener(keyListener);
        keyH.setOnTouchListener(keyListener);
        keyI.setOnTouchListener(keyListener);
        keyJ.setOnTouchListener(keyListener);
        keyK.setOnTouchListener(keyListener);
        keyL.setOnTouchListener(keyListener);
        keyM.setOnTouchListener(keyListener);
        keyN.setOnTouchListener(keyListener);
        keyO.setOnTouchListener(keyListener);
        keyP.setOnTouchListener(keyListener);
        keyQ.setOnTouchListener(keyListener);
        keyR.setOnTouchListener(keyListener);
        keyS.setOnTouchListener(keyListener);
        keyT.setOnTouchListener(keyListener);
        keyU.setOnTouchListener(keyListener);
        keyV.setOnTouchListener(keyListener);
        keyW.setOnTouchListener(keyListener);
        keyX.setOnTouchListener(keyListener);
        keyY.setOnTouchListener(keyListener);
        keyZ.setOnTouchListener(keyListener);
        key0.setOnTouchListener(keyListener);
        key1.setOnTouchListener(keyListener);
        key2.setOnTouchListener(keyListener);
        key3.setOnTouchListener(keyListener);
        key4.setOnTouchListener(keyListener);
        key5.setOnTouchListener(keyListener);
        key6.setOnTouchListener(keyListener);
        key7.setOnTouchListener(keyListener);
        key8.setOnTouchListener(keyListener);
        key9.setOnTouchListener(keyListener);
        enter.setOnTouchListener(keyListener);
        del.setOnTouchListener(keyListener);
        space.setOnTouchListener(keyListener);
        // After this call the local Button variables go out of scope; the keys stay alive as
        // children of this view.
        dot.setOnTouchListener(keyListener);
    }
    
    /**
     * Assigned in initViews even though it is declared after it. It has no initializer, so nothing
     * overwrites the value set during construction.
     */
    RemoteManager remoteManager;

}
