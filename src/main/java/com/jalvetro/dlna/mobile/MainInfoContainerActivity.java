/*
 * Hosts five tab pages in one container and swaps the shown view in showPage by index, keeping the
 * title, tab highlight and action button in step. The page views are built once in onCreate and
 * reused, and the start page comes from the "PageName" extra. Sub-activities started by startPage
 * return on request code 0, and their "type" extra picks which transfer state the transfer page
 * shows. A transfer-progress broadcast receiver is registered in onStart and unregistered in
 * onStop, and on the projection page back asks for confirmation while streaming.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvetro.dlna.mobile.media.TransferManager;

public class MainInfoContainerActivity extends Activity {
	/**
	 * Holds the current page. showPage empties it before adding the next view, so at most one page
	 * view is attached at a time.
	 */
	private ViewGroup contentContainer = null;
	private TabBarMain tabBar = null;
	private ImageView backButton = null;
	private SyncMenuView syncPlayView = null;
	private DeviceListView deviceListView = null;
	private BreakPointView multiScreenView = null;
	TransferPanelView mediaTransferView = null;
	ProjectionToggleView projectionView = null;
	private TextView actionButton = null;
	private TextView titleText = null;
	// 当前index
	int currentIndex;
	/**
	 * Pending counters for three features. Each has a reset method that sets it back to zero, and
	 * nothing in this class raises them.
	 */
	int pendingSyncCount = 0;
	int pendingBrowseCount = 0;
	int pendingCastCount = 0;

	// 页面切换
	private void showPage(int index) {
		Log.e("switch_index", String.valueOf(index));
		currentIndex = index;
		// Because the container is emptied first, an index outside 0..4 leaves it empty while the
		// old title and tab highlight stay.
		contentContainer.removeAllViews();
		if (index == 0) {
			titleText.setText("同步播放");
			contentContainer.addView(syncPlayView);
			tabBar.highlight(tabBar.getPlayView());
			actionButton.setVisibility(View.GONE);
		} else if (index == 1) {
			titleText.setText("远程管理");
			actionButton.setVisibility(View.GONE);
			contentContainer.addView(deviceListView);
			tabBar.highlight(tabBar.getManageView());
		} else if (index == 2) {
			titleText.setText("多屏续播");
			actionButton.setVisibility(View.VISIBLE);
			// Unlike the other pages, the multi-screen page is cleared and re-initialised on every
			// visit. It is also the only page that shows the action button.
			multiScreenView.removeAllViews();
			multiScreenView.init(MainInfoContainerActivity.this);
			contentContainer.addView(multiScreenView);
			tabBar.highlight(tabBar.getConnectionView());
		} else if (index == 3) {
			titleText.setText("媒体传输");
			actionButton.setVisibility(View.GONE);
			contentContainer.addView(mediaTransferView);
			tabBar.highlight(tabBar.getTransferView());
		} else if (index == 4) {
			titleText.setText("投屏");
			actionButton.setVisibility(View.GONE);
			contentContainer.addView(projectionView);
			tabBar.highlight(tabBar.getForScreenView());
		}

	}

	/**
	 * Tab callbacks go through a BackKeyHandler that holds this activity.
	 */
	private OnTabSelectedListener tabListener = new BackKeyHandler(this);

	/**
	 * Static wrapper that lets other classes in the package reach the private showPage; for
	 * example, startPageHelper(a, 3) shows the media transfer page.
	 */
	static void startPageHelper(MainInfoContainerActivity activity, int args) {
		activity.showPage(args);
	}

	public final void resetSyncCount() {
		MainInfoContainerActivity.this.pendingSyncCount = 0;
	}

	/**
	 * onActivityResult checks for request code 0, so results from pages started here are routed to
	 * the transfer panel.
	 */
	public final <T> void startPage(Class<T> cls) {
		Intent intent = new Intent();

		intent.setClass(getApplicationContext(), cls);
		startActivityForResult(intent, 0);
	}

	public final void resetBrowseCount() {
		MainInfoContainerActivity.this.pendingBrowseCount = 0;
	}

	public final void resetCastCount() {
		MainInfoContainerActivity.this.pendingCastCount = 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results for request code 0 are handled. The "type" extra maps video to
		// state 2, audio to 3 and image to 1, and any other type is ignored.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			String type = data.getStringExtra("type");
			if ("mediaTransferVideoIntent".equals(type)) {
				mediaTransferView.showTransferState(2);
			}else if ("mediaTransferAudioIntent".equals(type)) {
				mediaTransferView.showTransferState(3);
			}else if("mediaTransferImageIntent".equals(type)){
				mediaTransferView.showTransferState(1);
			}
		}		
	}

	@Override
	public void onBackPressed() {
		// Only the projection page (index 4) can hold the user back. While TransferManager reports
		// streaming, a dialog offers stop-and-exit or cancel; in every other case back finishes
		// the activity.
		if (currentIndex == 4) {
			if (TransferManager.getInstance().isStreaming()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("系统提示");
				builder.setMessage("是否退出投屏");
				builder.setPositiveButton("确定", new ExitStopOkListener(this));
				builder.setNegativeButton("取消", new ExitDialogDismissListener(this));
				builder.create().show();
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_info_layoul);
		// All five page views must exist before showPage runs, since showPage adds one of them to
		// the container.
		syncPlayView = new SyncMenuView(this);
		deviceListView = new DeviceListView(this);
		multiScreenView = new BreakPointView(this);
		mediaTransferView=new TransferPanelView(this);
		projectionView = new ProjectionToggleView(this);
		contentContainer = (ViewGroup) findViewById(R.id.main_info_container);
		tabBar = (TabBarMain) findViewById(R.id.main_info_tab);
		tabBar.setTabListener(tabListener);
		titleText = (TextView) findViewById(R.id.main_info_title_name);
		actionButton = (TextView) findViewById(R.id.main_info_button);
		actionButton.setOnClickListener(new OpenMoreScreenClickListener(this));

		// 返回
		backButton = (ImageView) findViewById(R.id.main_info_layoul_back);
		backButton.setOnClickListener(new BackPressClickListener(this));
		Intent intent = getIntent();

		// When the "PageName" extra is missing, this defaults to 0, the sync play page.
		showPage(intent.getIntExtra("PageName", 0));
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The multi-screen view is rebuilt on each resume, even when another page is showing.
		multiScreenView.removeAllViews();
		multiScreenView.init(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	private TransferProgressReceiver receiver;
	@Override
	protected void onStart() {
		super.onStart();
		// A new receiver is made on each start and unregistered on each stop, so the registration
		// follows the visible lifetime of the activity.
		receiver = new TransferProgressReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("mediaTransferVideoProgress");
		filter.addAction("mediaTransferAudioProgress");
		filter.addAction("mediaTransferImageProgress");
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		

	}

}
