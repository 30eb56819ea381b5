/*
 * Screen that registers itself as the device manager's callback and gives each of its five buttons
 * its own click listener holding this activity. When the manager reports completion, onDone asks
 * for the device list and posts message 1 to the handler.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.jalvetro.dlna.app.callback.Callback;
import com.jalvetro.dlna.app.proxy.DlnaProxy;
import com.jalvetro.dlna.media.MediaLoader;

public class MainActivity extends Activity implements Callback{
	
	com.jalvetro.dlna.app.proxy.DlnaProxy proxy;
	com.jalvetro.dlna.mobile.media.DeviceManager deviceManager;
	
	private Button firstButton;
	private Button secondButton;
	private Button thirdButton;
	private Button fourthButton;
	private Button fifthButton;
	
	@Override
	public final void onDone() {		
		deviceManager.getDeviceList();
		handler.sendEmptyMessage(1);
	}
	
	public Handler handler = new DeviceAddedHandler(this);
	
	String pendingMessage;
	int pendingCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		MediaLoader.loadMedia(this);
		
		proxy = DlnaProxy.getInstance(getApplicationContext());
		deviceManager = com.jalvetro.dlna.mobile.media.DeviceManager.getInstance();
		deviceManager.setListener(this);
		firstButton = (Button)findViewById(R.id.button1);
		firstButton.setOnClickListener(new EmptyClickListener(this));
		secondButton = (Button)findViewById(R.id.button2);
		secondButton.setOnClickListener(new StartScanClickListener(this));
		thirdButton = (Button)findViewById(R.id.button3);
		thirdButton.setOnClickListener(new SendCode1234ClickListener(this));
		fourthButton = (Button)findViewById(R.id.button4);
		fourthButton.setOnClickListener(new SendCode5678ClickListener(this));
		fifthButton = (Button)findViewById(R.id.button7);
		fifthButton.setOnClickListener(new OpenIndexClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// the device manager outlives this screen: it stops calling onDone here
		deviceManager.setListener(null);
	}
	
	
	
}
