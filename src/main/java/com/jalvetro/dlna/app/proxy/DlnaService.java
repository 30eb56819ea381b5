package com.jalvetro.dlna.app.proxy;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.jalvetro.dlna.network.SystemHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.cybergarage.d.ControlPoint;

/**
 * Runs this phone's UPnP device and the control point that finds the others; each start
 * command announces the device and searches again.
 */
public class DlnaService extends Service {

	DlnaProxy dlnaProxy;

	private final ControlPoint controlPoint = new ControlPoint();

	private final ExecutorService worker = Executors.newSingleThreadExecutor();

	private ServiceMessageHandler handler;

	private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			handler.sendEmptyMessage(1);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		dlnaProxy = DlnaProxy.getInstance(getApplicationContext());
		handler = new ServiceMessageHandler(this);
		SystemHelper.acquireLocks(this);
		controlPoint.addDeviceChangeListener(new ServiceDeviceListener(this));
		registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		worker.execute(new Runnable() {
			public void run() {
				try {
					dlnaProxy.getRootDevice().start();
					controlPoint.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		worker.execute(new Runnable() {
			public void run() {
				dlnaProxy.getRootDevice().announce();
				controlPoint.search();
			}
		});
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(networkReceiver);
		worker.execute(new Runnable() {
			public void run() {
				controlPoint.stop();
				dlnaProxy.getRootDevice().stop();
			}
		});
		worker.shutdown();
		SystemHelper.releaseLocks();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
