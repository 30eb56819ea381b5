/*
 * Compound RelativeLayout that inflates R.layout.tv_remote_control into itself and attaches a new
 * TvRemoteTouchListener, built with this view, to each digit key and control. All three
 * constructors end in initViews, so the view is set up the same way from code or from XML.
 * remoteManager is fetched before inflation, so it is already set when the listeners are attached.
 */
package com.jalvetro.dlna.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jalvetro.dlna.app.command2.RemoteManager;
import com.jalvetro.dlna.mobile.R;

public class TvRemoteControlView extends RelativeLayout {

    /**
     * Digit keys run from 1 through 9, then 0; each gets its own listener instance.
     */
    private Button noOneButton; // 1
    private Button noTwoButton;
    private Button noThreeButton;
    private Button noFourButton;
    private Button noFiveButton;
    private Button noSixButton;
    private Button noSevenButton;
    private Button noEightButton;
    private Button noNineButton;
    private Button noZeroButton; // 0

    private Button messageButton; // message
    private Button backButton;

    /**
     * Channel and volume controls are kept as plain View, so their layout elements need not be
     * Buttons.
     */
    private View channelUpButton;
    private View channelDownButton; // channel down

    private View voiceQuietView; // quiet
    private View voiceUpButton; // volume up
    private View voiceDownButton; // volume down

    private View exitButton;
    /**
     * Public so code outside the class can reach it; initViews looks it up but attaches no
     * listener to it.
     */
    public Button addRomButton;

    /**
     * Package-private, so other classes in this package can read it; filled from
     * RemoteManager.getInstance in initViews.
     */
    RemoteManager remoteManager;

    /**
     * Each constructor calls the matching super and then initViews; the (Context, AttributeSet)
     * form is the one XML inflation calls.
     */
    public TvRemoteControlView(Context context){
        super(context);
        initViews(context);
    }

    public TvRemoteControlView(Context context, AttributeSet attrs){
        super(context,attrs);
        initViews(context);
    }

    public TvRemoteControlView(Context context,AttributeSet attrs, int style){
        super(context,attrs,style);
        initViews(context);
    }

    /**
     * Uses the passed context for the inflater and getContext() for RemoteManager; both are the
     * context handed to super.
     */
    private void initViews(Context context){
        remoteManager = RemoteManager.getInstance(this.getContext());

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated children to this layout, which is why
        // findViewById on this view finds them next.
        inflater.inflate(R.layout.tv_remote_control, this);

        // Each findViewById returns null if the layout lacks the id, and the next
        // setOnTouchListener then throws; a non-Button under a Button id fails the cast.
        noOneButton = (Button)findViewById(R.id.tv_remote_no_one_button);
        noOneButton.setOnTouchListener(new TvRemoteTouchListener(this));

        noTwoButton = (Button) findViewById(R.id.tv_remote_no_two_button);
        noTwoButton.setOnTouchListener(new TvRemoteTouchListener(this));

        noThreeButton = (Button) findViewById(R.id.tv_remote_no_three_button);
        noThreeButton.setOnTouchListener(new TvRemoteTouchListener(this));

        noFourButton = (Button) findViewById(R.id.tv_remote_no_four_button);
        noFourButton.setOnTouchListener(new TvRemoteTouchListener(this));

        noFiveButton = (Button) findViewById(R.id.tv_remote_no_five_button);
        noFiveButton.setOnTouchListener(new TvRemoteTouchListener(this));

        noSixButton = (Button) findViewById(R.id.tv_remote_no_six_button);
        noSixButton.setOnTouchListener(new TvRemoteTouchListener(this));

        noSevenButton = (Button) findViewById(R.id.tv_remote_no_seven_button);
        noSevenButton.setOnTouchListener(new TvRemoteTouchListener(this));

        noEightButton = (Button) findViewById(R.id.tv_remote_no_eight_button);
        noEightButton.setOnTouchListener(new TvRemoteTouchListener(this));

        noNineButton = (Button) findViewById(R.id.tv_remote_no_nine_button);
        noNineButton.setOnTouchListener(new TvRemoteTouchListener(this));

        noZeroButton = (Button) findViewById(R.id.tv_remote_no_zero_button);
        noZeroButton.setOnTouchListener(new TvRemoteTouchListener(this));

        messageButton = (Button) findViewById(R.id.tv_remote_message_button);
        messageButton.setOnTouchListener(new TvRemoteTouchListener(this));

        backButton = (Button) findViewById(R.id.tv_remote_back_button);
        backButton.setOnTouchListener(new TvRemoteTouchListener(this));

        channelUpButton = findViewById(R.id.tv_remote_channel_up_button);
        channelUpButton.setOnTouchListener(new TvRemoteTouchListener(this));

        channelDownButton = findViewById(R.id.tv_remote_channel_down_button);
        channelDownButton.setOnTouchListener(new TvRemoteTouchListener(this));

        voiceQuietView = findViewById(R.id.tv_remote_voice_quiet);
        voiceQuietView.setOnTouchListener(new TvRemoteTouchListener(this));

        voiceUpButton = findViewById(R.id.tv_remote_voice_up_button);
        voiceUpButton.setOnTouchListener(new TvRemoteTouchListener(this));

        voiceDownButton = findViewById(R.id.tv_remote_voice_down_button);
        voiceDownButton.setOnTouchListener(new TvRemoteTouchListener(this));

        exitButton = findViewById(R.id.tv_remote_exit_button);
        exitButton.setOnTouchListener(new TvRemoteTouchListener(this));
        addRomButton = (Button)findViewById(R.id.tv_remote_remote_addrom);
    }

}
