/*
 * Lets the user browse the folder tree of either the local device or the remote device, and paste
 * clipboard items into the folder being shown. The "device" intent extra picks which device.
 * Folder loads run on new threads through LoadContainerTask, starting at "/", and results come
 * back through the handler fields. contentItems, checkedStates and existsFlags are lists that
 * share the same index per entry. canNavigate is cleared when a paste starts and set again when
 * its result arrives, so the back key cannot leave a folder during a paste. The static totalSize
 * and deviceType are shared by every instance of the activity.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvetro.dlna.app.command2.ClipboardStore;
import com.jalvetro.dlna.mobile.media.DeviceManager;
import com.jalvetro.dlna.mobile.media.RemoteActionController;
import com.jalvetro.dlna.model.ContentItem;
import com.jalvetro.dlna.model.OdsDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 负责文件的系统文件的浏览和移动
 * 
 */
public class ControlManageActivity extends Activity {
    ControlManageItemAdapter contentAdapter; //文件展示数据适配器
    /**
     * Both this and clipboard are singletons, fetched in onCreate rather than created per
     * activity.
     */
    RemoteActionController manager; // 远程操作管理类
    ClipboardStore clipboard; // 粘贴内容管理

    OdsDevice currentDevice; // 当前设备
    TextView titleText;
    private View backFolderView;

    private Button cancelButton;
    Button releaseButton;
    View pasteContainer; // 粘贴控制container
    private Button pasteButton;

    private View deviceContainer; // 设备container

    private LinearLayout progressContainer; // 进度显示container
    TextView describeText; // 控制描述

    ListView fileList;
    private RelativeLayout progressLayout;

    private ProgressBar progressBar;
    private TextView progressText;
    private OdsDevice localDevice;

    /**
     * Folder currently listed; its getParent() value drives navigateToParent, and null there means
     * nothing is loaded yet.
     */
    ContentItem currentFolder; // 当前文件目录
    /**
     * Gives the available and total byte counts that updateSpaceInfo turns into the space bar and
     * its text.
     */
    ContentItem currentItem; // 存储空间信息

    List<ContentItem> contentItems; // 文件目录数据

    /**
     * Set to null when returning to the device root, or to the parent path before that parent is
     * loaded.
     */
    String currentPath;

    /**
     * Like selectedNames, pastePaths and pasteNames, this is emptied only as a group by
     * clearSelection.
     */
    private Map<Integer, String> selectedPaths = new HashMap<Integer, String>();

    private Map<Integer, String> selectedNames = new HashMap<Integer, String>();

    List<String> pastePaths = new ArrayList<String>();
    private List<String> pasteNames = new ArrayList<String>();

    boolean pasteInProgress = false;
    int pendingTasks = 0;

    private boolean canNavigate = true; // 是否允许返回上级目录

    boolean cancelled = false;

    /**
     * Static, so it is shared across instances; cancelPasting and copySelectedItems reset it to 0.
     * The local of the same name in updateSpaceInfo hides it.
     */
    static long totalSize;
    /**
     * Static and rewritten by every onCreate, so the most recently created instance sets the value
     * everyone sees.
     */
    static int deviceType; // 设备类型：2 本地设备，1 远程设备
    private int progressWidth; // 进度条宽度
    List<Boolean> checkedStates; // 每一项是否选中
    List<Boolean> existsFlags; // 每一项是否与粘贴列表中的文件同名

    // 延迟操作
    private Handler delayHandler = new ControlManageHandler(this);
    /**
     * These three handlers receive this activity, so background tasks can post results back to the
     * UI thread through them.
     */
    Handler copyHandler = new ControlStatusHandler(this);
    Handler pasteHandler = new OperationResultHandler(this);
    Handler doneHandler = new BrowseHandler(this);

    int selectedCount; // 选中项计数
    boolean loaded;

    int childMargin;
    int checkboxMarginRight;// 当存在Checkbox时控件marginRight

    /**
     * Reads pixel dimensions and views first, then picks the device, then starts loading the root
     * folder on a new thread; the title uses currentDevice, so a device must be available by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.control_manage_activity);

        manager = RemoteActionController.getInstance();
        clipboard = ClipboardStore.getInstance();
        String para = this.getIntent().getStringExtra("device");

        checkboxMarginRight = this.getResources().getDimensionPixelSize(
                R.dimen.file_remote_control_progress_checkbox_show_image_margin_right);
        childMargin = this.getResources().getDimensionPixelSize(R.dimen.setting_item_child_margin);
        progressWidth = this.getResources().getDimensionPixelSize(R.dimen.file_remote_control_progress_width);

        titleText = (TextView) findViewById(R.id.paste_activity_main_info_title_name);
        cancelButton = (Button) findViewById(R.id.paste_activity_paste_control_cancel);
        cancelButton.setOnClickListener(new PasteControlClickListener(this));

        releaseButton = (Button) findViewById(R.id.paste_activity_release_resource_button);
        releaseButton.setVisibility(View.INVISIBLE);
        releaseButton.setOnClickListener(new PasteControlClickListener(this));
        pasteContainer = findViewById(R.id.paste_activity_file_control_paste_container);
        pasteButton = (Button) findViewById(R.id.paste_activity_remote_control_resure_paste);
        pasteButton.setOnClickListener(new PasteControlClickListener(this));
        deviceContainer = findViewById(R.id.paste_activity_check_device_container);
        fileList = (ListView) findViewById(R.id.paste_activity_manage_activity_list);
        backFolderView = findViewById(R.id.back_pre_folder);
        progressLayout = (RelativeLayout) findViewById(R.id.paste_activity_rl_layout_progress);
        progressContainer = (LinearLayout) findViewById(R.id.paste_activity_progress_container);
        progressBar = (ProgressBar) findViewById(R.id.paste_activity_container_progressbar);
        progressText = (TextView) findViewById(R.id.paste_activity_progress_content_text);
        describeText = (TextView) findViewById(R.id.paste_activity_content_describe_text);

        localDevice = DeviceManager.getInstance().getLocalDevice();

        // The remote device is the default, and it is replaced only when the extra equals
        // "LOCAL_MOBILE"; any other value, including a missing extra, keeps the remote device and
        // type 1.
        currentDevice = DeviceManager.getInstance().getRemoteDevice();
        if ("LOCAL_MOBILE".equals(para)) {// 选择的是本地设备
            currentDevice = localDevice;
            deviceType = 2;
        } else {
            deviceType = 1;
        }
        titleText.setText(currentDevice.deviceName);

        // 启动线程加载根目录
        new Thread(new LoadContainerTask(this, "/")).start();
        // Set right after the loader thread starts, so it does not mean the root listing has
        // arrived.
        this.loaded = true;
        // Starts with a zero-files summary until a listing replaces it.
        describeText.setText("0个文件，共0MB");           
        setProgressVisible(false);
        fileList.setOnItemClickListener(new FileItemClickListener(this));
        backFolderView.setOnClickListener(new BrowseBackListener(this));
    }

    // 清除选中文件
    public final void clearSelection() {

        selectedPaths.clear();
        pastePaths.clear();
        selectedNames.clear();
        pasteNames.clear();
    }

    // 设置文件列表显示
    public final void setFileListVisible(boolean show) {
        // true shows the browsing view, with the paste bar only when the clipboard holds at least
        // one path; false shows the device picker and hides the list, the back row and the paste
        // bar.
        if (show) {
            deviceContainer.setVisibility(View.GONE);
            fileList.setVisibility(View.VISIBLE);
            backFolderView.setVisibility(View.VISIBLE);
            if (clipboard.getPastePaths() != null && clipboard.getPastePaths().size() != 0) {
                pasteContainer.setVisibility(View.VISIBLE);
            } else {
                pasteContainer.setVisibility(View.GONE);
            }

        } else {
            deviceContainer.setVisibility(View.VISIBLE);
            fileList.setVisibility(View.GONE);
            backFolderView.setVisibility(View.GONE);
            pasteContainer.setVisibility(View.GONE);
        }
    }

    // 返回内容父节点的目录
    public final void navigateToParent() {
        // While a paste is running, back presses are ignored here, because onKeyDown still
        // consumes them.
        if (!canNavigate)
            return; // 目录浏览已经关闭
        // Nothing loaded yet, so back closes the activity.
        if (currentFolder == null) {
            finish();
            return;
        }
        // A folder with no parent, or an empty parent, also closes the activity.
        if (currentFolder.getParent() == null || "".equals(currentFolder.getParent())) {
            finish();
        } else if ("/storage".equals(currentFolder.getParent())
                || Environment.getExternalStorageDirectory().getParent().equals(currentFolder.getParent())) { // 已到存储根目录时，回到设备根目录

            // When the parent is "/storage" or the parent of the external storage directory, back
            // jumps to the device root "/" instead of opening that system folder.
            currentPath = null;
            new Thread(new LoadContainerTask(this, "/")).start();
            setProgressVisible(false);

        } else if (currentFolder.getParent().equals("")) {
            currentPath = null;
            titleText.setText(currentDevice.deviceName);
            new Thread(new LoadContainerTask(this, "/")).start();
            setProgressVisible(false);

        } else {
            // currentPath is updated before the load starts, so it names the folder being fetched,
            // not the one on screen.
            currentPath = currentFolder.getParent();
            new Thread(new LoadContainerTask(this, currentFolder.getParent())).start();
        }
    }

    // 设置进度条的显示和隐藏
    public final void setProgressVisible(boolean show) {
        // Showing the bar also restores the paste bar if the clipboard holds paths; hiding it
        // always hides the paste bar too.
        if (show) {
            progressLayout.setVisibility(View.VISIBLE);
            if (clipboard.getPastePaths() != null && clipboard.getPastePaths().size() != 0) {
                pasteContainer.setVisibility(View.VISIBLE);
            } else {
                pasteContainer.setVisibility(View.GONE);
            }
        } else {
            progressLayout.setVisibility(View.GONE);
            pasteContainer.setVisibility(View.GONE);
        }

    }

    // 更新进度条上的文本内容
    public final void updateSpaceInfo() {
        // 获取剩余空间信息
        double available = currentItem.getAvailableSize();
        // Converts bytes to MB and keeps hundredths of an MB as a long. Example: 1536 MB gives
        // 153600, which is over 1024, so 153600/102400*100 = 150, (int)150/100f = 1.5, giving
        // "1.5GB". 512.5 MB gives 51250 and then "512.5MB". The int cast truncates after two
        // decimals.
        available = available / (1024 * 1024);
        long availableMB = Math.round(available * 100);

        String availableText = "";
        if (available > 1024) {
            float availableGBFloat = (float) availableMB;
            availableGBFloat = (availableGBFloat / (1024 * 100)) * 100;// 防止出现太长的小数
            availableGBFloat = (int) availableGBFloat / (float) 100;
            String availableGB = String.valueOf(availableGBFloat);
            availableText = availableGB + "GB";
        } else {
            float availableMBFloat = (float) availableMB;
            availableMBFloat = (availableMBFloat / 100) * 100;// 防止出现太长的小数
            availableMBFloat = (int) availableMBFloat / (float) 100;
            String availableMBText = String.valueOf(availableMBFloat);
            availableText = availableMBText + "MB";
        }

        // The same conversion applied to the total size; currentItem must already be set, or this
        // method cannot run.
        double totalSize = currentItem.getSize();
        totalSize = totalSize / (1024 * 1024);
        long totalSizeMB = Math.round(totalSize * 100);

        String totalSizeText = "";
        if (totalSize > 1024) {
            float totalGB = (float) totalSizeMB;
            totalGB = (totalGB / (1024 * 100)) * 100;// 防止出现太长的小数
            totalGB = (int) totalGB / (float) 100;
            String totalGBText = String.valueOf(totalGB);
            totalSizeText = totalGBText + "GB";
        } else {
            float totalMB = (float) totalSizeMB;
            totalMB = (totalMB / 100) * 100;// 防止出现太长的小数
            totalMB = (int) totalMB / (float) 100;
            String totalMBText = String.valueOf(totalMB);
            totalSizeText = totalMBText + "MB";
        }
        // 粘贴列表存在时，隐藏文件列表并延迟处理
        if (clipboard.getPastePaths() != null) {
            // Runs whenever the clipboard path list exists, even if it is empty. It swaps to the
            // device picker and schedules SpaceCheckTask one second later on delayHandler.
            setFileListVisible(false);
            delayHandler.postDelayed(new SpaceCheckTask(this), 1000L);
        }

        // 按已用空间比例设置进度条宽度
        double sizeRatio = available / totalSize;
        // The bar width shows used space. Example: 1.5 GB free of 6 GB gives a ratio of 0.25, so
        // the width is 0.75 × progressWidth pixels.
        double width = (1 - sizeRatio) * progressWidth;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
        layoutParams.width = (int) width;
        progressBar.setLayoutParams(layoutParams);
        progressText.setText(availableText + "可用,共" + totalSizeText);
    }

    // 取消粘贴
    public final void cancelPasting() {
        // Only sets the flag and zeroes the shared total; no running copy thread is stopped here.
        cancelled = true;
        totalSize = 0;
    }

    // 粘贴开始：不能返回上级目录，隐藏粘贴控制
    public final void resumeMainUI() {
        // Blocks navigateToParent until hideProgress runs.
        canNavigate = false;
        pasteContainer.setVisibility(View.GONE);
    }

    // 粘贴结果已到：可以返回上级目录
    public final void hideProgress() {
        // Only re-enables navigation; the visibility of views is left as it is.
        canNavigate = true;
    }

    // 开始选中文件拷贝到新目录
    public final void copySelectedItems() {
        // Starts one PasteTask thread for each checked index. checkedStates must be at least as
        // long as contentItems is indexed, and selectedCount ends as the number of threads
        // started.
        selectedCount = 0;
        totalSize = 0;
        ContentItem ci = null;
        // 遍历，查找到需要拷贝的文件
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.get(i)) {
                selectedCount++;
                ci = contentItems.get(i);
                // 线程启动文件拷贝
                Thread copyFile = new Thread(new PasteTask(this, ci));
                copyFile.start();
            }
        }
    }

    // 标记当前目录中与粘贴列表同名的文件，结果写入existsFlags
    public final void markExistingItems() {
        // Appends exactly one flag per content item and never clears existsFlags first, so the
        // caller must empty it to keep indexes aligned. Example: clipboard names ["a.txt"] and
        // items [a.txt, b.jpg] give [true, false]; null names give all false.
        List<String> existingItems = ClipboardStore.getNames();
        ContentItem ci = null;
        String title = null;
        for (int i = 0; i < contentItems.size(); i++) {
            ci = contentItems.get(i);
            title = ci.getName();
            if (existingItems != null) {
                existsFlags.add(false);
                for (int j = 0; j < existingItems.size(); j++) {
                    if (title.equals(existingItems.get(j).toString())) {
                        existsFlags.set(existsFlags.size() - 1, true);
                        break;
                    }
                }
            } else {
                existsFlags.add(false);
            }
        }

    }

    //--按键回调 具体方法重写
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of BACK is redirected; it is reported as handled even when navigation
        // is blocked.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            navigateToParent();
            return true;// 拦截该事件
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 将文件名长度限定在80像素宽度内，超出部分以"..."和末尾4个字符代替
     * 
     */
    public static String ellipsize(String in) {
        // Measures with a default Paint, not the list's text style. Characters are added until the
        // prefix is wider than 80 px, and the character that crossed the limit is kept. Then "..."
        // and the last 4 characters are added when the name is longer than 4. Example:
        // "very_long_file_name.jpg" becomes a short prefix plus "....jpg". Names that never pass
        // 80 px come back whole, only trimmed, and "" returns "".
        Paint paint = new Paint();
        int length = in.length();

        String soFar = "";

        for (int i = 0; i < length; i++) {
            soFar += in.charAt(i);
            if (paint.measureText(soFar) > 80) {
                soFar += "...";
                if (length > 4) {
                    String last = in.substring(length - 4, length);
                    soFar += last;
                }
                break;
            }
        }

        return soFar != null ? soFar.trim() : null;
    }

}
