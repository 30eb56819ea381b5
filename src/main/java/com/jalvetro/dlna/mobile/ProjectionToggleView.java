/*
 * Builds a settings row with a checkbox that turns screen projection on and off. The constructor
 * inflates the layout and hides the row icon. It also hides and disables the checkbox when
 * NetUtils reports the device is not rooted. It then probes ScreenTransfer once to set
 * projectionSupported before attaching ProjectionCheckListener. The fields context, checkBox,
 * progressDialog and handler are package-visible so the listener, its threads and
 * ProjectionToggleHandler can reach them.
 */
package com.jalvetro.dlna.mobile;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvetro.dlna.app.trans.ScreenTransfer;
import com.jalvetro.dlna.network.NetUtils;

public final class ProjectionToggleView extends LinearLayout {
	Context context;
	private LayoutInflater inflater;
	private LinearLayout listLayout;
	private View itemView;
	CheckBox checkBox;
	/**
	 * whether the device supports screen transfer
	 */
	boolean projectionSupported;
	ProgressDialog progressDialog;
	/**
	 * Bound to the Looper of the thread that builds the view, which lets ConnectDeviceThread and
	 * DisconnectDeviceThread update the checkbox through it.
	 */
	Handler handler;

	public ProjectionToggleView(Context context) {
		super(context);
		this.context = context;
		projectionSupported = true;
		handler = new ProjectionToggleHandler(this);
		inflater = null;
		listLayout = null;
		itemView = null;
		inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.main_info_compoent, this);
		listLayout = (LinearLayout) findViewById(R.id.main_info_compoent_list);
		// The row is inflated without a parent and is added to listLayout only at the end of the
		// constructor, after its listener is set.
		itemView = inflater.inflate(R.layout.main_info_compoent_view, null);
		ImageView iconView = (ImageView) itemView.findViewById(R.id.compoent_view_icon);
		iconView.setVisibility(View.GONE);
		TextView nameView = (TextView) itemView.findViewById(R.id.compoent_view_name);
		nameView.setText("\u5f00\u542f\u6295\u5c4f\u529f\u80fd");
		// Reusing the existing LayoutParams keeps the other layout values and changes only the
		// left margin.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)nameView.getLayoutParams();
		layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.setting_item_child_margin);
		nameView.setLayoutParams(layoutParams);
		checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
		checkBox.setButtonDrawable(R.drawable.tv_no_checked);
		checkBox.setVisibility(View.VISIBLE);
		if (!NetUtils.isDeviceRooted()) {
			checkBox.setEnabled(false);
			nameView.setTextColor(-7829368);
			checkBox.setVisibility(View.INVISIBLE);
		}
		ScreenTransfer deviceTransfer = new ScreenTransfer();
		// The probe calls grantFramebufferAccess, nativeInit and open in that order, then closes
		// and releases. Only an open result of -1 marks projection unsupported.
		ScreenTransfer.grantFramebufferAccess();
		deviceTransfer.nativeInit();
		int deviceType = deviceTransfer.open();
		deviceTransfer.close();
		deviceTransfer.nativeRelease();
		if (deviceType == -1)
			projectionSupported = false;
		else
			projectionSupported = true;
		checkBox.setOnCheckedChangeListener(new ProjectionCheckListener(this));
		listLayout.addView(itemView);
	}

	/**
	 * The listener stays attached, so unchecking a checked box runs ProjectionCheckListener with
	 * false, just as a user untick would.
	 */
	public final void uncheck() {
		checkBox.setChecked(false);
	}

	public final void dismissProgress() {
		// Clearing the field after dismissing means a second call does nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
