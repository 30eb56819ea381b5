/*
 * Local settings screen: a list with three groups (connected device, control options, about this
 * phone) shown through an adapter created with this activity. The first child of the first group
 * holds the connected device's name, or null when none is connected. Name and password state come
 * from the device manager and config store on creation and are refreshed when a child screen
 * returns OK with request code 0, while request code 1 reloads the device name and rebuilds the
 * adapter.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.jalvetro.dlna.app.command2.ConfigStore;
import com.jalvetro.dlna.mobile.media.DeviceManager;
import com.jalvetro.dlna.model.OdsDevice;

import java.util.ArrayList;
import java.util.List;

public class LocalSettingActivity extends Activity {

    private Button backButton; // 返回按钮
    private ListView settingList;
    private SettingAdapter settingAdapter;

    int groupTextSize;
    int childTextSize;
    int groupHeight;
    int childHeight;
    int groupMargin;
    int childMargin;

    static final String[] groupTitles = { "已连接的设备", "操控设置", "关于本机" };

    /**
     * One row per group title, in the same order; the null slot is filled with the connected
     * device's name at runtime.
     */
    String[][] menuItems = {
            new String[] { null, "搜索新设备" },
            new String[] { "按键力回馈", "按键声音", "震动回馈", "重力感应" },
            new String[] { "本机名称", "设置密码", "修改密码" } };

    List<String> names = new ArrayList<String>();
    private List<OdsDevice> devices = new ArrayList<OdsDevice>();
    private DeviceManager deviceManager;
    /**
     * Replaced on creation by the device manager's name, or "--" if that name is null.
     */
    String localName = "TF_MOBILE";

    ConfigStore settings;
    boolean hasPassword;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            localName = deviceManager.getDeviceName();
            hasPassword = settings.isPasswordState();
            settingAdapter.notifyDataSetChanged();
        }
        // Request 1 rewrites the device slot, clears the name list and installs a new adapter, so
        // the list is rebuilt from scratch.
        if (requestCode == 1 && resultCode == RESULT_OK){
            //远程
            menuItems[0][0] = DeviceManager.getInstance().getRemoteDevice().deviceName;
            names.clear();
            settingAdapter.notifyDataSetChanged();
            settingAdapter = new SettingAdapter(LocalSettingActivity.this,
                    LocalSettingActivity.this, devices);
            settingList.setAdapter(settingAdapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_setting);

        // Text sizes are plain integers, while heights and margins are converted to pixels for the
        // current display.
        groupTextSize = getResources().getInteger(R.integer.setting_group_textsize);
        childTextSize = getResources().getInteger(R.integer.setting_child_textsize);
        groupHeight = getResources().getDimensionPixelSize(R.dimen.setting_item_group_height);
        childHeight = getResources().getDimensionPixelSize(R.dimen.setting_item_child_height);
        groupMargin = getResources().getDimensionPixelSize(R.dimen.setting_item_group_margin);
        childMargin = getResources().getDimensionPixelSize(R.dimen.setting_item_child_margin);

        deviceManager = DeviceManager.getInstance();
        settings = ConfigStore.getInstance(this);
        backButton = (Button) findViewById(R.id.local_setting_back_button);
        settingList = (ListView) findViewById(R.id.local_setting_listview);

        LocalSettingCloseListener localSettingCloseListener = new LocalSettingCloseListener(
                this);

        backButton.setOnClickListener(localSettingCloseListener);
        //已连接设备
        if (deviceManager.getRemoteDevice() == null) {
            menuItems[0][0] = null;
        } else {
            menuItems[0][0] = deviceManager.getRemoteDevice().deviceName;
        }
        //本机名称
        String mName = null;
        if(deviceManager != null){
            mName = deviceManager.getDeviceName();
            deviceManager.getPassword();
        }
        // 本地属性
        localName = mName == null ? "--" : mName;
        // hasPassword is read before the adapter is built, so the first draw already sees it.
        hasPassword = settings.isPasswordState();
        settingAdapter = new SettingAdapter(this, this, devices);
        settingList.setAdapter(settingAdapter);
        settingList.setOnItemClickListener(new LocalSettingItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

}
