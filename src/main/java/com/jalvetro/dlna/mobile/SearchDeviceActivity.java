/*
 * Lists the devices found by DeviceManager after DlnaProxy.searchDevices, and connects to the one
 * the user taps. The activity registers itself as the manager's callback. onDone copies the
 * manager's list into deviceList and posts message 0 to listUpdateHandler, and onDestroy removes
 * the callback. Tapping a device with a password stored in ConfigStore starts
 * SearchDeviceConnectTask on a new thread. Without a stored password, the password panel and soft
 * keyboard are shown instead.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvetro.dlna.app.callback.Callback;
import com.jalvetro.dlna.app.command2.ConfigStore;
import com.jalvetro.dlna.app.proxy.DlnaProxy;
import com.jalvetro.dlna.mobile.media.DeviceManager;
import com.jalvetro.dlna.model.OdsDevice;

import java.util.ArrayList;
import java.util.List;

public class SearchDeviceActivity extends Activity implements Callback {
	DeviceManager deviceManager;
	private DlnaProxy proxyManager;
	private Button backButton;
	private TextView searchingText;
	ListView deviceListView;
	List<OdsDevice> deviceList = new ArrayList<OdsDevice>();
	OdsDevice defaultDevice;
	private OdsDevice currentDevice;
	SearchDeviceListAdapter deviceAdapter;
	
	boolean searching;
	//查看是否正在进行搜索
	
	String savedPassword;
	//最近密码
	
	private AnimationDrawable loadingAnimation;
	private ImageView loadingImage;
	
	/**
	 * Runs the delayed start-up runnables posted in onCreate.
	 */
	private Handler delayHandler = new SearchDeviceHandler(this);
	Handler refreshHandler = new ConnectResultHandler(this);
	
	private View progressLinear;
	
	View connectContent;
	
	OdsDevice selectedDevice;
	
	int selectedPosition;
	
	ImageView passwordDigitOne;
	ImageView passwordDigitTwo;
	ImageView passwordDigitThree;
	ImageView passwordDigitFour;
	
	EditText passwordEdit;
	CheckBox resultCheckBox;
	
	/**
	 * Receives the message 0 that onDone sends after refilling deviceList.
	 */
	private Handler listUpdateHandler = new DeviceListHandler(this);
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_device);
		
		defaultDevice = DeviceManager.getInstance().getRemoteDevice();
		
		loadingImage = (ImageView)this.findViewById(R.id.set__progressimg);
		loadingImage.setBackgroundResource(R.anim.setting_loading);
		loadingAnimation = (AnimationDrawable)loadingImage.getBackground();
		// The loading animation runs until showDeviceList stops it.
		loadingAnimation.start();
		
		progressLinear = this.findViewById(R.id.progress_linear);
		
		connectContent = this.findViewById(R.id.rl_connect_content);
		
		//view
		backButton = (Button)this.findViewById(R.id.device_searching_back_button);
		searchingText = (TextView)this.findViewById(R.id.device_searching_text);
		deviceListView = (ListView)this.findViewById(R.id.search_listview);
		
		//connect
		passwordEdit = (EditText)this.findViewById(R.id.setting_connect_pass_content);
		passwordDigitOne = (ImageView)this.findViewById(R.id.setting_connect_pass_noone_image);
		passwordDigitTwo = (ImageView)this.findViewById(R.id.setting_connect_pass_notwo_image);
		passwordDigitThree = (ImageView)this.findViewById(R.id.setting_connect_pass_nothree_image);
		passwordDigitFour = (ImageView)this.findViewById(R.id.setting_connect_pass_nofour_image);
		resultCheckBox = (CheckBox)this.findViewById(R.id.setting_result_content);
		// Transparent background with text; showDeviceList later swaps this for the retreat icon.
		backButton.setBackgroundColor(0x00000000);
		backButton.setText("返回");
		backButton.setOnClickListener(new SearchCloseClickListener(this));
		
		searching = true;
		
		resultCheckBox.setOnCheckedChangeListener(new TvCheckedListener(this));
		
		//获取管理中心
		proxyManager = DlnaProxy.getInstance(this);
		deviceManager = DeviceManager.getInstance();
		// Registered before searchDevices starts, so results arrive through onDone.
		deviceManager.setListener(this);
		
		proxyManager.searchDevices();
		
		List<OdsDevice> s = deviceManager.getDeviceList();
		currentDevice = deviceManager.getLocalDevice();
		// Devices already known are shown after 1 s; with none, the no-device runnable fires after
		// 2.5 s instead.
		if(s.size() > 0){
			this.deviceList.clear();
			if(deviceAdapter != null){
				deviceAdapter.notifyDataSetChanged();
				 this.deviceList.addAll(s);
			}
			this.deviceList.addAll(s);
			//初始化设备列表
			deviceAdapter = new SearchDeviceListAdapter(this, this, deviceList);
			//等待1秒后刷新
			delayHandler.postDelayed(new RefreshDevicesRunnable(this), 1000);
		}else{
			//还没有找到设备时，延迟2.5秒后处理
			delayHandler.postDelayed(new NoDeviceToastRunnable(this), 2500);
		}
		
		// When no device was known yet, deviceAdapter is still null here.
		deviceListView.setAdapter(deviceAdapter);
		
		deviceListView.setOnItemClickListener(new DeviceItemClickListener(this));
		
		passwordEdit.addTextChangedListener(new SearchCodeWatcher(this));
	}
	
	/**
	 * The position indexes deviceList, and the stored password is looked up by the device's uuid.
	 * Both branches switch to the connect panel and relabel the back button.
	 */
	public final void onDeviceSelected(int position){
		this.selectedPosition = position;
		this.selectedDevice = deviceList.get(position);
		searchingText.setText(this.selectedDevice.deviceName);
		String password = ConfigStore.getInstance(this).getDevicePassword(selectedDevice.uuid);
		if(password != null){
			this.connectContent.setVisibility(View.VISIBLE);
			deviceListView.setVisibility(View.GONE);
			backButton.setBackgroundColor(0x00000000);
			backButton.setText("取消");
			this.adjustTitleWidth();
			
			// All four digit images are shown and the check box ticked before the automatic
			// connect starts.
			passwordDigitOne.setVisibility(View.VISIBLE);
			passwordDigitTwo.setVisibility(View.VISIBLE);
			passwordDigitThree.setVisibility(View.VISIBLE);
			passwordDigitFour.setVisibility(View.VISIBLE);
			
			resultCheckBox.setChecked(true);
			savedPassword = password;
			// The connect task runs off the UI thread with the saved position.
			new Thread(new SearchDeviceConnectTask(this, this.selectedPosition)).start();
		}else{
			this.connectContent.setVisibility(View.VISIBLE);
			deviceListView.setVisibility(View.GONE);
			backButton.setBackgroundColor(0x00000000);
			backButton.setText("取消");
			this.adjustTitleWidth();
			// With no stored password, the soft keyboard is toggled so the user can type one into
			// passwordEdit.
			InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	/**
	 * Ends the loading state: the animation stops, the progress view hides and the list appears.
	 */
	public final void showDeviceList(){
		loadingAnimation.stop();
		progressLinear.setVisibility(View.GONE);
		backButton.setBackgroundResource(R.drawable.retreat);
		backButton.setText("");
		deviceListView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public final void onDone() {
		List<OdsDevice> s = deviceManager.getDeviceList();
		this.deviceList.clear();
		for(int i = 0;i < s.size();i++){
			OdsDevice device = s.get(i);
			this.deviceList.add(device);
		}
		
		listUpdateHandler.sendEmptyMessage(0);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// the device manager outlives this screen: it stops calling onDone here
		deviceManager.setListener(null);
	}

	/**
	 * One CJK glyph measured at size 48 serves as the width per character of the title.
	 */
	private void adjustTitleWidth(){
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
		int buttonWidth = backButton.getWidth();
		Paint paint = new Paint();
		Rect rect = new Rect();
		paint.setTextSize(48f);
		paint.getTextBounds("啊", 0, 1, rect);
		Log.e("rect.width()", new StringBuilder(String.valueOf(rect.width())).toString());
		Log.e("string-string", searchingText.getText().toString());
		Log.e("length_lengtsh", new StringBuilder(String.valueOf(searchingText.getText().toString().length())).toString());
		
		// With a 46 px glyph, 22 characters, a 120 px button and a 1080 px screen: 46*22/2 + 60 =
		// 566 > 540, so the title is moved. With 20 characters, 520 stays within bounds.
		if(rect.width() * (searchingText.getText().toString().length()) / 2 + (buttonWidth / 2) > screenWidth / 2){
			//需要调整宽度
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)searchingText.getLayoutParams();
			// With a 120 px button and 20 px padding the new margin is (120 + 20) * 2 + 10 = 290.
			layoutParams.leftMargin = (buttonWidth + this.getResources().getDimensionPixelSize(R.dimen.title_top_padding_left)) * 2 + 10;
			layoutParams.width = screenWidth;
			searchingText.setLayoutParams(layoutParams);
		}
	}
	
}
