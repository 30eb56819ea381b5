package com.jalvetro.dlna.host;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app under Robolectric: launches the launcher activity, starts
 * the services and activities the app asks for, and prints what each screen shows (title and
 * visible texts) with a screenshot under target/. Run: see the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

	/** Services started so far, by class: a second start is a start command. */
	static final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
		launcher.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
		Activity current = launch(launcher);
		long seconds = Long.getLong("start.seconds", 8);
		long end = System.currentTimeMillis() + seconds * 1000;
		while (System.currentTimeMillis() < end) {
			Activity next = step(current);
			if (next != null) {
				show(current);
				current = next;
				end = System.currentTimeMillis() + seconds * 1000;
			}
		}
		show(current);
	}

	/** Starts the app from its launcher, as a user does, and returns the home screen. */
	public static Activity startApp() throws Exception {
		Activity current = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), "com.jalvetro.dlna.mobile.LoadingActivity"));
		return runUntil(current, () -> false, 10000, "IndexActivity");
	}

	/**
	 * Plays the host for up to millis, following the activities the app starts, until done is
	 * true or (with a name) an activity of that simple name is on top; returns the top activity.
	 */
	public static Activity runUntil(Activity current, java.util.concurrent.Callable<Boolean> done, long millis,
			String... name) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end && !done.call()) {
			Activity next = step(current);
			if (next != null) {
				current = next;
			}
			if (name.length > 0 && current.getClass().getSimpleName().equals(name[0])) {
				break;
			}
		}
		return current;
	}

	/** The activities on the back stack, the top last, and what drives each one's life. */
	public static final java.util.Deque<Activity> stack = new java.util.ArrayDeque<Activity>();
	static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<Activity, ActivityController<? extends Activity>>();

	/**
	 * Runs the main looper a little and starts what the app asked for; returns the activity now
	 * on top when it changed (a new one, or the one below a finished one, given its result), else
	 * null.
	 */
	public static Activity step(Activity current) throws Exception {
		Thread.sleep(100);
		// a finished activity leaves, and its result is in, before what waits on the looper runs
		if (current.isFinishing() && stack.size() > 1 && stack.peekLast() == current) {
			stack.removeLast();
			controllers.remove(current).pause().stop().destroy();
			Activity below = stack.peekLast();
			if (shadowOf(current).getResultIntent() != null || shadowOf(current).getResultCode() != 0) {
				shadowOf(below).receiveResult(current.getIntent(), shadowOf(current).getResultCode(),
						shadowOf(current).getResultIntent());
			}
			System.out.println("back to: " + below.getClass().getSimpleName());
			topTask(below);
			return below;
		}
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		for (Intent service = app.getNextStartedService(); service != null; service = app.getNextStartedService()) {
			startService(service);
		}
		for (Intent service = app.getNextStoppedService(); service != null; service = app.getNextStoppedService()) {
			ServiceController<? extends Service> controller = services.remove(service.getComponent().getClassName());
			if (controller != null) {
				controller.destroy();
				System.out.println("service stopped: " + service.getComponent().getClassName());
			}
		}
		Intent next = shadowOf(current).peekNextStartedActivity();
		if (next != null) {
			shadowOf(current).getNextStartedActivity();
		} else {
			next = app.getNextStartedActivity();
		}
		if (next != null && next.getComponent() == null) {
			// another app's screen (the gallery, say): the host's part, answered by the test
			System.out.println("not started here: " + next);
		} else if (next != null) {
			return launch(next);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	static void startService(Intent intent) throws Exception {
		String name = intent.getComponent() != null ? intent.getComponent().getClassName()
				: RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0).serviceInfo.name;
		ServiceController<? extends Service> controller = services.get(name);
		if (controller == null) {
			controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
			services.put(name, controller);
		}
		controller.withIntent(intent).startCommand(0, services.size());
		System.out.println("service started: " + name);
	}

	@SuppressWarnings("unchecked")
	static Activity launch(Intent intent) throws Exception {
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		Activity activity = controller.get();
		stack.addLast(activity);
		controllers.put(activity, controller);
		topTask(activity);
		System.out.println("activity started: " + cls.getSimpleName());
		return activity;
	}

	/** The running task, as the host reports it: its top activity is the one on top here. */
	static void topTask(Activity top) {
		android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
		task.topActivity = top.getComponentName();
		shadowOf((android.app.ActivityManager) top.getSystemService(android.content.Context.ACTIVITY_SERVICE))
				.setTasks(java.util.Collections.singletonList(task));
	}

	/** Recreates the activity, as after a configuration change the app does not handle itself. */
	public static Activity recreate(Activity activity) {
		ActivityController<? extends Activity> controller = controllers.remove(activity);
		controller.recreate();
		Activity fresh = controller.get();
		controllers.put(fresh, controller);
		stack.remove(activity);
		stack.addLast(fresh);
		return fresh;
	}

	/** Prints the screen's title and visible texts, and saves target/screen-<Activity>.png. */
	public static void show(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		System.out.println("screen " + activity.getClass().getSimpleName() + " title=\"" + activity.getTitle() + "\"" + texts);
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File file = new File("target/screen-" + activity.getClass().getSimpleName() + ".png");
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("screenshot: " + file.getPath());
		}
	}

	static void collect(View view, StringBuilder texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n  | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}
}
