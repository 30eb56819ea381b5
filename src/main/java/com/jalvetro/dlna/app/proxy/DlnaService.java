/*
 * Runs this phone's UPnP root device and a ControlPoint, doing all their work on one worker
 * thread: onCreate queues the start, each onStartCommand queues an announce and a search, and
 * onDestroy queues the stop. The single-thread executor runs tasks in order, so the stop comes
 * after any pending search. shutdown() still lets that queued stop run. Connectivity broadcasts
 * become message 1 to the handler.
 */
package com.jalvetro.dlna.app.proxy;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.jalvetro.dlna.network.SystemHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.cybergarage.upnp.ControlPoint;

/**
 * Runs this phone's UPnP device and the control point that finds the others; each start
 * command announces the device and searches again.
 */
public class DlnaService extends Service {

	DlnaProxy dlnaProxy;

	final ControlPoint controlPoint = new ControlPoint();

	private final ExecutorService worker = Executors.newSingleThreadExecutor();

	ServiceMessageHandler handler;

	private final BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

	@Override
	public void onCreate() {
		super.onCreate();
		dlnaProxy = DlnaProxy.getInstance(getApplicationContext());
		handler = new ServiceMessageHandler(this);
		SystemHelper.acquireLocks(this);
		controlPoint.addDeviceChangeListener(new ServiceDeviceListener(this));
		registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		worker.execute(new DeviceStartRunnable(this));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		worker.execute(new DeviceSearchRunnable(this));
		// START_STICKY lets the system restart the service after killing it; the intent is not
		// read, so the null intent of such a restart leads to the same search.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(networkReceiver);
		worker.execute(new DeviceStopRunnable(this));
		worker.shutdown();
		SystemHelper.releaseLocks();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
