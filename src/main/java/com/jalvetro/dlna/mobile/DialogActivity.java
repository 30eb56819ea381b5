/*
 * Shows a dialog-styled screen with an alert icon in its title and a fixed message saying the
 * network changed and the app needs restarting. The return button hands this activity to
 * DismissClickListener, and back finishes it.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class DialogActivity extends Activity {
	private TextView mMessage;
	private Button mReturnButton;
	 @Override
     public void onBackPressed() {
		 super.onBackPressed();
		 finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		setContentView(R.layout.dialog_activity);
		getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				android.R.drawable.ic_dialog_alert);
		mMessage = (TextView) this.findViewById(R.id.dialog_message);
		mReturnButton = (Button) this.findViewById(R.id.returnButton);
		mMessage.setText("网络变化,需要重新启动应用");
		mReturnButton.setOnClickListener(new DismissClickListener(this));
	}
}
