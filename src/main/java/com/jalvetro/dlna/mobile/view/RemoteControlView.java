/*
 * Lays out a TV remote. It fetches a RemoteManager, inflates the remote control layout into
 * itself, and gives the five OK and direction touch areas and most buttons their own
 * RemoteControlTouchListener, each built with this view. The panel image and the direction, OK,
 * menu, home and adrom buttons are public fields. switchToMediaMode and switchToAppMode hide and
 * reshow the menu and home buttons.
 */
package com.jalvetro.dlna.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvetro.dlna.app.command2.RemoteManager;
import com.jalvetro.dlna.mobile.R;

public class RemoteControlView extends RelativeLayout {

    public RemoteControlView(Context context) {
        super(context);
        initViews(context);
    }

    public RemoteControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RemoteControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Touch areas for OK and the four directions; these areas, not the matching buttons, receive
     * the touch listeners.
     */
    private View transOkArea;
    private View transUpArea;
    private View transDownArea;
    private View transLeftArea;
    private View transRightArea;

    public ImageView remotePanel;
    public Button upButton;
    public Button downButton;
    public Button leftButton;
    public Button rightButton;
    public Button okButton;
    private Button backButton;
    private Button volumeQuietButton;
    private Button volumeUpButton;
    private Button volumeDownButton;

    private Button playButton;
    private Button forwardButton;
    private Button backwardButton;
    private Button shutdownButton;
    
    public Button menuButton;
    public Button homeButton;
    public Button adromButton;
    /**
     * Obtained from RemoteManager.getInstance each time a view is built.
     */
    RemoteManager remoteManager;
    
    private void initViews(Context context) {
        // Fetched before inflation. getContext() returns the context handed to the superclass
        // constructor, the same one as the parameter.
        remoteManager = RemoteManager.getInstance(getContext());
        LayoutInflater layoutInflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's views as children, so the
        // findViewById calls below search this view's own subtree.
        layoutInflater.inflate(R.layout.remote_control, this);
        //OkArea
        transOkArea = findViewById(R.id.trans_ok);
        // Each area and button gets a new listener instance, and all of them hold this view. Every
        // ID here must exist in the layout, or setOnTouchListener throws a NullPointerException
        // during construction.
        transOkArea.setOnTouchListener(new RemoteControlTouchListener(this));
        //UpArea
        transUpArea = findViewById(R.id.trans_up);
        transUpArea.setOnTouchListener(new RemoteControlTouchListener(this));
        //DownArea
        transDownArea = findViewById(R.id.trans_down);
        transDownArea.setOnTouchListener(new RemoteControlTouchListener(this));
        //LeftArea
        transLeftArea = findViewById(R.id.trans_left);
        transLeftArea.setOnTouchListener(new RemoteControlTouchListener(this));
        //RightArea
        transRightArea = findViewById(R.id.trans_right);
        transRightArea.setOnTouchListener(new RemoteControlTouchListener(this));

        // These six views get no touch listener in this class. Being public, they can be changed
        // by any code holding the view.
        remotePanel = (ImageView) findViewById(R.id.image_remote_control_panel);
        upButton = (Button) findViewById(R.id.btn_remote_control_up);
        downButton = (Button) findViewById(R.id.btn_remote_control_down);
        leftButton = (Button) findViewById(R.id.btn_remote_control_left);
        rightButton = (Button) findViewById(R.id.btn_remote_control_right);
        okButton = (Button) findViewById(R.id.btn_remote_control_ok);
        
        backButton = (Button) findViewById(R.id.btn_remote_control_back);
        backButton.setOnTouchListener(new RemoteControlTouchListener(this));
        volumeQuietButton = (Button) findViewById(R.id.btn_remote_control_volume_quiet);
        volumeQuietButton.setOnTouchListener(new RemoteControlTouchListener(this));
        volumeUpButton = (Button) findViewById(R.id.btn_remote_control_volume_up);
        volumeUpButton.setOnTouchListener(new RemoteControlTouchListener(this));
        volumeDownButton = (Button) findViewById(R.id.btn_remote_control_volume_down);
        volumeDownButton.setOnTouchListener(new RemoteControlTouchListener(this));
        
        playButton = (Button) findViewById(R.id.btn_remote_control_play);
        playButton.setOnTouchListener(new RemoteControlTouchListener(this));
        forwardButton = (Button) findViewById(R.id.btn_remote_control_forward);
        forwardButton.setOnTouchListener(new RemoteControlTouchListener(this));
        backwardButton = (Button) findViewById(R.id.btn_remote_control_backward);
        backwardButton.setOnTouchListener(new RemoteControlTouchListener(this));
        shutdownButton = (Button) findViewById(R.id.btn_remote_control_shutdown);
        shutdownButton.setOnTouchListener(new RemoteControlTouchListener(this));
        
        menuButton = (Button) findViewById(R.id.btn_remote_control_menu);
        menuButton.setOnTouchListener(new RemoteControlTouchListener(this));
        homeButton = (Button) findViewById(R.id.btn_remote_control_home);
        homeButton.setOnTouchListener(new RemoteControlTouchListener(this));
        // Looked up and exposed like the direction buttons, with no listener attached here.
        adromButton = (Button) findViewById(R.id.btn_remote_control_adrom);
    }
    
    /**
     * INVISIBLE keeps the two buttons' layout space, so the other controls do not shift when the
     * mode changes.
     */
    public final void switchToMediaMode() {
    	menuButton.setVisibility(View.INVISIBLE);
    	homeButton.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Undoes switchToMediaMode.
     */
    public final void switchToAppMode() {
    	// Only visibility changes; neither mode touches the listeners or remoteManager.
    	menuButton.setVisibility(View.VISIBLE);
    	homeButton.setVisibility(View.VISIBLE);
    }
}
