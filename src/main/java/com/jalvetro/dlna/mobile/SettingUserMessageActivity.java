/*
 * Settings screen that edits either the local device name or a four-digit PIN, picked by the
 * integer extra "SettingKind": 0 is the name, 1 adds a PIN, 2 changes a PIN. onCreate reads the
 * extra into mode, binds the views, and calls showMode to switch between the name layout and the
 * PIN layout. It then clears the input and schedules a keyboard task for 500 ms later. Text
 * changes in the password field go to a PasswordWatcher. The pin dots, inputStep and pinBuffer are
 * the state that checkPassword and matchesPin test against the password held by DeviceManager.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvetro.dlna.mobile.media.DeviceManager;

import java.util.Timer;

public class SettingUserMessageActivity extends Activity {

	private Button backButton = null;
	private Button okButton = null;
	private TextView titleText = null;
	private View userNameLayout = null;
	private View passwordLayout = null;
	TextView passwordTitleText = null;
	EditText usernameEdit = null;
	EditText passwordEdit = null;
	ImageView pinDot1 = null;
	ImageView pinDot2 = null;
	ImageView pinDot3 = null;
	ImageView pinDot4 = null;
	TextView resultText = null;
	/**
	 * Any SettingKind other than 1 or 2 leaves this at its default of 0, so the name screen is
	 * shown.
	 */
	int mode = 0;

	int inputStep = 0;
	/**
	 * Holds two four-digit entries back to back. Slots 0–3 are the first entry and slots 4–7 the
	 * second, which is the layout checkPassword and matchesPin index into.
	 */
	String[] pinBuffer = new String[4 * 2];
	/**
	 * In the SETPASS step, checkPassword compares this slot by slot with pinBuffer slots 4–7.
	 */
	String[] originalPin = new String[4];

	static final int MODE_SET_USERNAME = 0;
	static final int MODE_USERPASSWDCHANGE_ADD = 1;
	static final int MODE_USERPASSWDCHANGE = 2;

	/**
	 * These are the values inputStep can take; onCreate starts it at INPUTMODE_SUM.
	 */
	static final int INPUTMODE_SUM = 1;
	static final int INPUTMODE_SETPASS = 2;
	static final int INPUTMODE_REPEATPASS = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_usermessage);
		// A missing extra gives -1, which matches none of the branches, so mode keeps its default.
		int kind = getIntent().getIntExtra("SettingKind", -1);
		if (kind == 0) {
			mode = MODE_SET_USERNAME;
		}
		else if (kind == 1) {
			mode = MODE_USERPASSWDCHANGE_ADD;
		}
		else if (kind == 2) {
			mode = MODE_USERPASSWDCHANGE;
		}
		backButton = (Button) this.findViewById(R.id.usermessage_setting_back_button);
		okButton = (Button) this.findViewById(R.id.usermessage_setting_ok_button);
		titleText = (TextView) this.findViewById(R.id.usermessage_setting_top_text);
		userNameLayout = this.findViewById(R.id.rl_username_content);
		passwordLayout = this.findViewById(R.id.rl_password_content);
		passwordTitleText = (TextView) this.findViewById(R.id.setting_content_password_title);
		passwordEdit = (EditText) this.findViewById(R.id.input_password_text);
		usernameEdit = (EditText) this.findViewById(R.id.setting_content_username);
		// The current device name is shown as the hint, so an empty field still shows the name in
		// use.
		usernameEdit.setHint(DeviceManager.getInstance().getDeviceName());
		pinDot1 = (ImageView) this.findViewById(R.id.setting_pass_noone_image);
		pinDot2 = (ImageView) this.findViewById(R.id.setting_pass_notwo_image);
		pinDot3 = (ImageView) this.findViewById(R.id.setting_pass_nothree_image);
		pinDot4 = (ImageView) this.findViewById(R.id.setting_pass_nofour_image);
		resultText = (TextView) this.findViewById(R.id.setting_result_content);
		if (mode == MODE_SET_USERNAME) {
			showMode(MODE_SET_USERNAME);
		}
		else if (mode == MODE_USERPASSWDCHANGE_ADD) {
			showMode(MODE_USERPASSWDCHANGE_ADD);
			passwordTitleText.setText("请输入密码");
		}
		else if (mode == MODE_USERPASSWDCHANGE) {
			showMode(MODE_USERPASSWDCHANGE);
			passwordTitleText.setText("请输入原始密码");
		}
		inputStep = INPUTMODE_SUM;
		resetInput();
		// Name mode keeps the layout's default focus, while both PIN modes move focus to the
		// password field.
		if (mode != MODE_SET_USERNAME) {
			passwordEdit.requestFocus();
		}
		// Fires once after 500 ms on the Timer's own thread. No reference to the Timer is kept.
		new Timer().schedule(new ShowKeyboardTask(this), 500);

		passwordEdit.addTextChangedListener(new PasswordWatcher(this));
		okButton.setOnClickListener(new SaveNameClickListener(this));
		backButton.setOnClickListener(new UserMessageCancelClickListener(this));
	}

	/**
	 * Name mode shows a text cancel button and the OK button. Both PIN modes replace the cancel
	 * text with the back image and hide OK, and differ from each other only in the title text.
	 */
	private void showMode(int mode) {
		switch (mode) {
			case MODE_SET_USERNAME:
				titleText.setText("本机名称");
				backButton.setText("取消");
				// Colour 0 is fully transparent, which replaces any background drawable.
				backButton.setBackgroundColor(0);
				okButton.setVisibility(View.VISIBLE);
				userNameLayout.setVisibility(View.VISIBLE);
				passwordLayout.setVisibility(View.GONE);
				break;
			case MODE_USERPASSWDCHANGE_ADD:
				titleText.setText("本机密码");
				backButton.setText("");
				backButton.setBackgroundResource(R.drawable.retreat);
				okButton.setVisibility(View.GONE);
				userNameLayout.setVisibility(View.GONE);
				passwordLayout.setVisibility(View.VISIBLE);
				break;
			case MODE_USERPASSWDCHANGE:
				titleText.setText("修改密码");
				backButton.setText("");
				backButton.setBackgroundResource(R.drawable.retreat);
				okButton.setVisibility(View.GONE);
				userNameLayout.setVisibility(View.GONE);
				passwordLayout.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	/**
	 * In the SUM step this returns true only when both entries match digit by digit. For example,
	 * 1,2,3,4 twice gives true, while 1,2,3,4 then 1,2,3,5 gives false at i = 3. In the SETPASS
	 * step the joined first entry must equal the stored password, and the second entry must equal
	 * originalPin slot by slot. Every other step returns false.
	 */
	public static boolean checkPassword(int inputStep, String[] pinBuffer, String[] originalPin) {
		if (inputStep == INPUTMODE_SUM) {
			for (int i = 0; i < 4; i++) {
				if (!pinBuffer[i].equals(pinBuffer[i + 4])) {
					return false;
				}
			}
			return true;
		}
		else if (inputStep == INPUTMODE_SETPASS) {
			String originalPinString = DeviceManager.getInstance().getPassword();
			String inputPinString = pinBuffer[0] + pinBuffer[1] + pinBuffer[2] + pinBuffer[3];
			if (inputPinString.equals(originalPinString)) {
				for (int i = 4; i < 8; i++) {
					if (!pinBuffer[i].equals(originalPin[i - 4])) {
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Clears the typed text and hides all four dots. inputStep and pinBuffer are left untouched.
	 */
	public final void resetInput() {
		passwordEdit.setText(null);
		pinDot1.setVisibility(View.GONE);
		pinDot2.setVisibility(View.GONE);
		pinDot3.setVisibility(View.GONE);
		pinDot4.setVisibility(View.GONE);
	}

	/**
	 * Joins one half of pinBuffer and compares it with the stored password: slots 0–3 for SETPASS
	 * and slots 4–7 for REPEATPASS. The SUM step and any other value return false.
	 */
	public final boolean matchesPin(int step) {
		if (step == INPUTMODE_SETPASS) {
			String pin = DeviceManager.getInstance().getPassword();
			if (pin.equals(pinBuffer[0] + pinBuffer[1] + pinBuffer[2] + pinBuffer[3])) {
				return true;
			}
		}
		else if (step == INPUTMODE_REPEATPASS) {
			String pin = DeviceManager.getInstance().getPassword();
			if (pin.equals(pinBuffer[4] + pinBuffer[5] + pinBuffer[6] + pinBuffer[7])) {
				return true;
			}
		}
		return false;
	}
}
