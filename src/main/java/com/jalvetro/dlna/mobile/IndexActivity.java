/*
 * Home screen of the phone app: on creation it records the screen size in the application object,
 * wires every menu button to one shared click listener, starts a device search through the proxy
 * and schedules a delayed message five seconds later. Search progress, success and failure views
 * are plain layout views that this screen, its handlers and onResume show or hide; once a remote
 * device is connected, resuming hides all of them. The tiled header background is decoded on each
 * resume and recycled before it is replaced or on destroy, so at most one copy is held.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalvetro.dlna.app.MsiApplication;
import com.jalvetro.dlna.app.proxy.DlnaProxy;
import com.jalvetro.dlna.mobile.media.DeviceManager;
import com.jalvetro.dlna.mobile.view.SearchFailedView;
import com.jalvetro.dlna.mobile.view.SearchSuccessView;
import com.jalvetro.dlna.mobile.view.SearchView;
import com.jalvetro.dlna.model.OdsDevice;
import com.jalvetro.dlna.network.NetUtils;
import com.jalvetro.dlna.media.MediaLoader;

import java.util.ArrayList;
import java.util.List;

public class IndexActivity extends Activity {
    private View topView = null;

    private View settingButton = null;

    private View tvControlButton = null;

    private View syncPlayButton = null;

    private View remoteManagementButton = null;

    private View multiplayTransportButton = null;

    private View mediaTransportButton = null;

    private View deliverButton = null;

    private DlnaProxy proxy;
    com.jalvetro.dlna.mobile.media.DeviceManager deviceManager;

    private Bitmap backgroundBitmap;

    List<OdsDevice> devices = new ArrayList<OdsDevice>();

    List<Boolean> checkedStates = new ArrayList<Boolean>();

    DeviceListAdapter dialogHelper;

    ListView deviceListView;

    /**
     * 判断界面是否是初次加载
     */
    boolean initialLoad = true;

    /**
     * 等待对话框
     */
    ProgressDialog progressDialog = null;

    /**
     * Both handlers are built during field initialization with this activity, so they exist before
     * onCreate sends the delayed message.
     */
    Handler searchHandler = new IndexHandler(this);

    Handler delayHandler = new IndexMessageHandler(this);

    EditText searchInput;

    SearchView searchDialog;

    SearchSuccessView searchSuccessView;

    PopupWindow popupWindow;

    SearchFailedView searchFailedView;

    /**
     * Hides the progress and success views; the failed view keeps its state, which onResume sets
     * separately.
     */
    public final void hideSearchViews() {
        searchDialog.setVisibility(View.GONE);
        searchSuccessView.setVisibility(View.GONE);
        searchSuccessView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        MediaLoader.loadMedia(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width and height are stored in pixels as the default display reports them at creation; a
        // later rotation does not update them here.
        MsiApplication.getInstance().setScreenWidth(dm.widthPixels);
        MsiApplication.getInstance().setScreenHeight(dm.heightPixels);
        topView = findViewById(R.id.index_top_rl);
        // 是否需要root权限...有root权限，显示deliver按钮
        LinearLayout lin = (LinearLayout) findViewById(R.id.lin_lay_deliver);
        boolean isRooted = NetUtils.isDeviceRooted();
        // On unrooted devices the deliver row is made invisible, not gone, so it still takes up
        // its space in the layout.
        if (!isRooted) {
            lin.setVisibility(View.INVISIBLE);
        }

        // One listener instance, created with this activity, is shared by all seven main buttons.
        MainMenuClickListener l = new MainMenuClickListener(this);
        settingButton = findViewById(R.id.homepage_button_setting);
        settingButton.setOnClickListener(l);
        tvControlButton = findViewById(R.id.btn_tv_control);
        tvControlButton.setOnClickListener(l);
        syncPlayButton = findViewById(R.id.btn_sync_play);
        syncPlayButton.setOnClickListener(l);
        remoteManagementButton = findViewById(R.id.btn_remote_management);
        remoteManagementButton.setOnClickListener(l);
        multiplayTransportButton = findViewById(R.id.btn_multiplay_transport);
        multiplayTransportButton.setOnClickListener(l);
        mediaTransportButton = findViewById(R.id.btn_media_transport);
        mediaTransportButton.setOnClickListener(l);
        deliverButton = findViewById(R.id.btn_deliver);
        deliverButton.setOnClickListener(l);

        searchDialog = (SearchView) findViewById(R.id.search_device_dialog);
        searchSuccessView = (SearchSuccessView) findViewById(R.id.search_device_success_dialog);
        searchFailedView = (SearchFailedView) findViewById(R.id.search_device_failed_dialog);
        deviceListView = (ListView) findViewById(R.id.index_search_listview);

        proxy = DlnaProxy.getInstance(this);

        deviceManager = DeviceManager.getInstance();
        // The search starts right after the proxy is obtained; message 0 then reaches the delay
        // handler 5000 ms later, whatever the search outcome.
        proxy.searchDevices();
        delayHandler.sendEmptyMessageDelayed(0, 5000);
        deviceListView.setOnItemClickListener(new DevicePasswordListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The background bitmap is released with the screen: a paused screen may still be drawn.
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("KeyEvent", event.toString());
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back while the success view is showing only closes the search views; otherwise an
            // exit confirmation is shown. Either way the event is consumed, so back never finishes
            // the activity directly from here.
            if (searchSuccessView.getVisibility() == View.VISIBLE) {
                hideSearchViews();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("是否退出？");
                builder.setPositiveButton("确定", new ExitConfirmListener(this));
                builder.setNegativeButton("取消", new DialogDismissListener(this));
                builder.create().show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key up is only logged and passed on unchanged.
        Log.d("KeyEvent", event.toString());
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The bitmap of the last resume is released before the new one is set; nothing draws in
        // between.
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.index_bg);
        // 利用BitmapDrawable实现图片重复显示
        BitmapDrawable mBitmapDrawable = new BitmapDrawable(backgroundBitmap);
        mBitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT);
        mBitmapDrawable.setDither(true);
        topView.setBackgroundDrawable(mBitmapDrawable);
        // When initialLoad is false the search views are hidden; while it is true they keep the
        // state set by the search.
        if (!initialLoad) {
            hideSearchViews();
        }
        // With a device already connected, any open popup is dismissed and the failed view is made
        // invisible as well, so no search result stays on screen.
        if (DeviceManager.getInstance().getRemoteDevice() != null) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            hideSearchViews();
            searchFailedView.setVisibility(View.INVISIBLE);
        }
    }

}
