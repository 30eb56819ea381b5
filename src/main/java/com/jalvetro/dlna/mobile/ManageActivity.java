/*
 * Browses a device's file tree and drives copy, cut, delete and paste on selected entries.
 * onCreate picks the target device (the phone itself when the "device" extra is "MOBILE",
 * otherwise the remote from DeviceManager) and loads "/" on a background thread via
 * ListLoadRunnable; four Handler subclasses hold this activity so results can come back on the UI
 * thread. Selection lives in parallel structures: selectedFlags and existFlags are indexed like
 * items, while pathsById and namesById hold ticked entries that collectNames flattens into lists.
 * Back is routed to navigateUp, and onResume reloads the current folder unless ClipboardStore
 * holds paste paths.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvetro.dlna.app.command2.ClipboardStore;
import com.jalvetro.dlna.mobile.media.DeviceManager;
import com.jalvetro.dlna.mobile.media.RemoteActionController;
import com.jalvetro.dlna.model.ContentItem;
import com.jalvetro.dlna.model.OdsDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class ManageActivity extends Activity {
	RemoteActionController actionController;
	/**
	 * Parallel to items: index i says whether items.get(i) is ticked.
	 */
	List<Boolean> selectedFlags;
	/**
	 * Parallel to items and built by markExisting. An entry is true where that item's name matches
	 * a name held in the clipboard.
	 */
	List<Boolean> existFlags;

	ClipboardStore clipboard;

	/**
	 * Static, so the total is shared by every instance. startSelectedTasks resets it to zero
	 * before starting its size threads.
	 */
	static long totalSelectedSize;
	int checkboxMarginRight;
	int childMargin;

	// 控件宽度
	private int progressWidth;

	// 提供可用空间和总空间的条目
	ContentItem spaceItem;

	/**
	 * navigateUp reads this entry's getParent() value to choose the folder to load next.
	 */
	ContentItem parentItem;

	// 当前路径
	String currentPath;

	// 完成任务计数器
	int pendingOps = 0;

	/**
	 * Both maps are keyed by integer. clearCaches and resetSelection clear them, and collectNames
	 * reads them.
	 */
	Map<Integer, String> pathsById = new HashMap<Integer, String>();
	Map<Integer, String> namesById = new HashMap<Integer, String>();

	// 名称集合
	List<String> selectedPaths = new ArrayList<String>();
	List<String> selectedNames = new ArrayList<String>();

	// 当前选中的项目数
	int selectedCount;

	boolean initialized;
	boolean inSelection = false;

	// 为true时返回键返回上一级目录
	boolean rootMode = true;

	// 列表项目列表
	List<ContentItem> items;

	// 界面控件
	TextView titleText;
	private ImageView backButton;
	ListView fileListView;
	Button selectAllButton;

	private LinearLayout fileControlContainer,
			fileControlSureContainer;

	private Button confirmButton, cancelButton;
	private LinearLayout progressContainer;

	private TextView progressText;
	TextView describeText;
	private ProgressBar progressBar;

	// 适配器
	FileListAdapter fileAdapter;
	private Button cutButton, deleteButton, copyButton;
	private RelativeLayout progressLayout;
	// 遥控端设备
	OdsDevice remoteDevice;

	private OdsDevice localDevice;

	/**
	 * Each handler holds this activity. As field initialisers, they exist before onCreate runs.
	 */
	private Handler addDirHandler = new ManageHandler(this);
	Handler listHandler = new RefreshHandler(this);
	Handler progressHandler = new ManageCountHandler(this);
	Handler copyHandler = new DeleteResultHandler(this);


	/**
	 * Builds a prefix one character at a time and measures it with a default Paint. Once it passes
	 * 80 pixels, it appends "..." and, for sources longer than four characters, the last four
	 * characters; a long "holiday_video.mp4" therefore ends as the prefix up to the crossing
	 * character plus "....mp4". A string that never passes 80 is returned whole and trimmed, and
	 * an empty one gives "".
	 */
	public static String ellipsize(String source) {
		// 超出宽度的压缩，并保留.XXX
		Paint p = new Paint();
		int length = source.length();
		String temp = "";
		for (int i = 0; i < length; i++) {
			temp += source.charAt(i);
			if (p.measureText(temp) > 80) {
				temp += "...";

				if (length > 4) {
					String now = source.substring(length - 4, length);
					temp += now;
				}
				break;
			}
		}

		return temp != null ? temp.trim() : null;
	}

	// 获取名称
	public final void collectNames() {
		// selectedPaths and selectedNames hold just what is ticked now. HashMap iteration does not
		// follow id order.
		selectedPaths.clear();
		selectedNames.clear();
		Set<Entry<Integer, String>> set = pathsById.entrySet();
		Iterator<Entry<Integer, String>> i = set.iterator();
		while (i.hasNext()) {
			Map.Entry<Integer, String> mapE = i.next();
			String path = mapE.getValue();
			selectedPaths.add(path);
		}
		Set<Entry<Integer, String>> setTwo = namesById.entrySet();
		Iterator<Entry<Integer, String>> iTwo = setTwo.iterator();
		while (iTwo.hasNext()) {
			Map.Entry<Integer, String> mapE = iTwo.next();
			String name = mapE.getValue();
			selectedNames.add(name);
		}

	}

	// 设置进度条隐藏显示
	public final void setProgressVisible(boolean isPropressVisible) {
		if (isPropressVisible)
			progressLayout.setVisibility(View.VISIBLE);
		else
			progressLayout.setVisibility(View.GONE);
	}

	// 设置控制条
	public final void setControlBarVisible(boolean isControllVisible,
			boolean isSureVisible) {
		// Only the two mixed cases act. Calling with both true or both false, as onResume does
		// with (false, false), leaves both bars as they were.
		if (!isControllVisible && isSureVisible) {
			fileControlContainer.setVisibility(View.GONE);
			fileControlSureContainer.setVisibility(View.VISIBLE);
		} else if (isControllVisible && !isSureVisible) {
			fileControlContainer.setVisibility(View.VISIBLE);
			fileControlSureContainer.setVisibility(View.GONE);
		}
	}

	// 清除缓存
	public final void clearCaches() {
		pathsById.clear();
		selectedPaths.clear();
		namesById.clear();
		selectedNames.clear();
	}

	// 取消选择：选中计数、路径和勾选状态归零
	public final void resetSelection() {
		// Collections.fill resets the flags in place, so selectedFlags keeps its length and stays
		// aligned with items. selectedPaths and selectedNames are left as they are.
		selectedCount = 0;
		pathsById.clear();
		namesById.clear();
		Collections.fill(selectedFlags, false);
	}

	// 设置进度信息隐藏显示
	public final void setStatusVisible(boolean isStatusVisible) {
		if (isStatusVisible) {
			progressContainer.setVisibility(View.VISIBLE);
			progressText.setVisibility(View.VISIBLE);
			// While the space bar is shown, the describe text is reset to zero files and hidden.
			// Hiding the bar shows the describe text again with whatever text it holds.
			describeText.setText("0个文件，共0MB");
			describeText.setVisibility(View.GONE);
		} else {
			progressContainer.setVisibility(View.GONE);
			progressText.setVisibility(View.GONE);
			describeText.setVisibility(View.VISIBLE);
		}
	}

	// 返回上一级目录
	public final void navigateUp() {
		// When rootMode is false, back does nothing here. Otherwise: no parentItem gives a toast
		// and closes; a null or empty parent closes; a parent of "/storage" or of the external
		// storage directory counts as the top and reloads "/"; any other parent becomes
		// currentPath and is loaded.
		if (rootMode) {
			if (parentItem == null) {
				Toast.makeText(this, "无法获取上一级菜单", Toast.LENGTH_LONG).show();
				finish();
			} else {
				if (parentItem.getParent() != null
						&& !"".equals(parentItem.getParent())) {

					// 恢复初始状态
					if ("/storage".equals(parentItem.getParent())
							|| Environment.getExternalStorageDirectory()
									.getParent().equals(parentItem.getParent())) {
						// A null currentPath tells onResume that no sub-folder is open, so it
						// skips the reload.
						currentPath = null;
						new Thread(new ListLoadRunnable(ManageActivity.this, "/"))
								.start();
						setProgressVisible(false);
					} else if(parentItem.getParent().equals("")){
						currentPath = null;
						new Thread(new ListLoadRunnable(ManageActivity.this, "/"))
						.start();
						titleText.setText(remoteDevice.deviceName);
						setProgressVisible(false);

						} else {
						currentPath = parentItem.getParent();
						new Thread(new ListLoadRunnable(ManageActivity.this,
								parentItem.getParent())).start();
					}


				} else {
					finish();
				}
			}

		}
	}

	public final void showBackButton() {
		backButton.setVisibility(View.VISIBLE);
	}

	// 计算内存空间
	public final void updateSpaceText() {
		// Bytes are divided by 1048576 to get MB, rounded to hundredths, and shown as GB above
		// 1024 MB. Example: 2147483648 bytes gives apa 2048 and tempapa 204800, and 204800/102400
		// = 2.0, shown as "2.0GB"; 536870912 bytes gives 512 MB, shown as "512.0MB". spaceItem
		// must be set before this runs.
		double chu = 1048576D;
		double apa = spaceItem.getAvailableSize() / chu;
		// 保留两位小数
		long tempapa = Math.round(apa * 100);
		String available = "";
		// apa的单位是MB
		if (apa > 1024) {
			String b1 = String.valueOf((int) (tempapa / 102400f * 100) / 100f);
			available += b1 + "GB";
		} else {
			String b1 = String.valueOf((int) (tempapa / 100f * 100) / 100f);
			available += b1 + "MB";
		}
		double ttc = spaceItem.getSize() / chu;
		// 保留两位小数
		long tempttc = Math.round(ttc * 100);
		String total = "";
		// ttc的单位是MB
		if (ttc > 1024) {
			String b1 = String.valueOf((int) (tempttc / 102400f * 100) / 100f);
			total += b1 + "GB";
		} else {
			String b1 = String.valueOf((int) (tempttc / 100f * 100) / 100f);
			total += b1 + "MB";
		}
		// 进度条应该显示已使用内存
		// 设置进度条的宽度
		double used = apa / ttc;
		// 控制进度条的宽度
		double width = (1 - used) * progressWidth;
		LinearLayout.LayoutParams pb = (LinearLayout.LayoutParams) progressBar
				.getLayoutParams();
		pb.width = (int) width;
		progressBar.setLayoutParams(pb);
		// 设置提示文字
		progressText.setText(available + "可用,共" + total);
	}

	// 刷新列表
	public final void refreshList() {
		if (fileAdapter != null) {
			fileAdapter.notifyDataSetChanged();
		}
	}

	// 开始处理已选择的条目
	public final void startSelectedTasks() {
		// Counts the ticked entries and starts one SizeCalcRunnable thread per ticked item.
		// selectedCount is final when the loop ends, while the size work continues on those
		// threads.
		selectedCount = 0;
		totalSelectedSize = 0;

		for (int i = 0; i < selectedFlags.size(); i++) {
			if (selectedFlags.get(i)) {
				selectedCount++;

				ContentItem selectedItem = items.get(i);

				Thread t = new Thread(new SizeCalcRunnable(
						ManageActivity.this, selectedItem));
				t.start();
			}
		}
	}

	// 标记已存在的文件
	public final void markExisting() {
		// Appends one flag per item without clearing first, so existFlags matches items only when
		// it starts empty. A null name list from the clipboard marks every item false, and
		// matching uses exact name equality.
		List<String> oldNames = clipboard.getNames();
		for (int i = 0; i < items.size(); i++) {
			String iname = items.get(i).getName();
			if (oldNames != null) {
				existFlags.add(false);
				for (int m = 0; m < oldNames.size(); m++) {
					if (iname.equals(oldNames.get(m).toString())) {
						existFlags.set(existFlags.size() - 1, true);
						break;
					}
				}
			} else {
				existFlags.add(false);
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.manage_activity);

		actionController = RemoteActionController.getInstance();
		clipboard = ClipboardStore.getInstance();
		Intent intent = getIntent();

		// "MOBILE" switches the browser to the local device; any other value, or none, keeps the
		// remote device.
		String mode = intent.getStringExtra("device");

		checkboxMarginRight = getResources().getDimensionPixelSize(
				R.dimen.file_remote_control_progress_checkbox_show_image_margin_right);
		childMargin = getResources().getDimensionPixelSize(
				R.dimen.setting_item_child_margin);

		// Full bar width in pixels, which updateSpaceText scales against.
		progressWidth = getResources().getDimensionPixelSize(
				R.dimen.file_remote_control_progress_width);

		backButton = (ImageView) findViewById(R.id.main_info_layoul_back);
		backButton.setOnClickListener(new ActionClickListener(this));
		titleText = (TextView) findViewById(R.id.main_info_title_name);

		selectAllButton = (Button) findViewById(R.id.remote_control_selected_all);
		selectAllButton.setVisibility(View.INVISIBLE);
		selectAllButton.setOnClickListener(new ActionClickListener(this));
		fileControlContainer = (LinearLayout) findViewById(R.id.file_control_container);

		fileControlSureContainer = (LinearLayout) findViewById(R.id.file_control_sure_container);
		copyButton = (Button) findViewById(R.id.remote_control_copy);
		copyButton.setOnClickListener(new ActionClickListener(this));

		deleteButton = (Button) findViewById(R.id.remote_control_delete);
		deleteButton.setOnClickListener(new ActionClickListener(this));

		cutButton = (Button) findViewById(R.id.remote_control_cut);
		cutButton.setOnClickListener(new ActionClickListener(this));

		confirmButton = (Button) findViewById(R.id.remote_control_resure_ok);
		cancelButton = (Button) findViewById(R.id.remote_control_resure_cancel);
		fileListView = (ListView) findViewById(R.id.manage_activity_list);
		progressLayout = (RelativeLayout) findViewById(R.id.rl_layout_progress);

		progressContainer = (LinearLayout) findViewById(R.id.progress_container);

		progressBar = (ProgressBar) findViewById(R.id.container_progressbar);
		progressText = (TextView) findViewById(R.id.progress_content_text);
		describeText = (TextView) findViewById(R.id.content_describe_text);

		localDevice = DeviceManager.getInstance().getLocalDevice();
		remoteDevice = DeviceManager.getInstance().getRemoteDevice();

		if ("MOBILE".equals(mode)) {
			remoteDevice = localDevice;
		}

		// With no device, the title keeps its layout text, and the root listing still starts.
		if (remoteDevice != null) {
			titleText.setText(remoteDevice.deviceName);
		}

		// The listing runs off the UI thread, and the rest of onCreate continues without waiting
		// for it.
		Thread t = new Thread(new ListLoadRunnable(this, "/"));

		t.start();

		initialized = true;

		describeText.setText("0个文件，共0MB");

		setProgressVisible(false);

		fileListView.setOnItemClickListener(new ItemClickListener(this));

		confirmButton.setOnClickListener(new PasteClickListener(this));

		cancelButton.setOnClickListener(new CancelClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed and sent to navigateUp, so it climbs one folder instead of closing the
		// activity directly. Other keys keep the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			navigateUp();
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// No paste paths means no paste is pending: the current folder is reloaded if one was
		// entered, and the normal bar is shown. When paste paths are pending, the (false, false)
		// call changes nothing, so both bars stay as they were.
		if (clipboard.getPastePaths() == null) {
			if (currentPath != null) {
				new Thread(new ListLoadRunnable(this, currentPath)).start();
				setStatusVisible(false);
			}
			setControlBarVisible(true, false);
		} else {
			setControlBarVisible(false, false);
		}

		// pendingOps starts again from zero on every resume.
		pendingOps = 0;
	}

}
