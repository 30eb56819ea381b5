package com.jalvetro.dlna.app.proxy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.jalvetro.dlna.mobile.DialogActivity;
import com.jalvetro.dlna.mobile.media.DeviceManager;
import com.jalvetro.dlna.mobile.media.RemoteActionController;
import com.jalvetro.dlna.model.OdsDevice;
import com.jalvetro.dlna.scheduler.BackgroundScheduler;

import java.io.InputStream;

import org.cybergarage.net.HostInterface;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.Service;
import org.cybergarage.util.Logger;
import org.cybergarage.util.LoggerFactory;

/**
 * 서비스 동작을 내부에서 처리가능하도록 제공하는 클래스
 */
public final class DlnaProxy {

    private static DlnaProxy instance;

    private Device rootDevice;

    private Context context;

    private DeviceManager deviceManager;

    private RemoteActionController actionHandler;

    private static final Logger logger = LoggerFactory.getLogger();

    /**
     * 생성자
     * @param context Specified Context
     */
    private DlnaProxy(Context context) {
        this.context = context;
        // Any setup failure is only printed; the instance is still created, and fields assigned
        // after the failing step stay null.
        try {
            HostInterface.init(context);
            //first start scheduler
            BackgroundScheduler.start(context);
            SharedPreferences prefs = context.getSharedPreferences("com.jalvetro.dlna_deviceInfo", Context.MODE_PRIVATE);
            StringBuffer buffer = new StringBuffer();
            buffer.append(Build.MANUFACTURER).append("_").append(Build.MODEL);
            // A stored "dev_name" overrides the default name, which is Build.MANUFACTURER and
            // Build.MODEL joined by an underscore.
            String deviceName = prefs.getString("dev_name", buffer.toString());
            InputStream is = context.getAssets().open("description.xml");
            rootDevice = new Device(is);
            is.close();
            InputStream is2 = context.getAssets().open("service/description.xml");
            // The service description is loaded only if the root description declares the rmc
            // service; otherwise is2 is opened and closed unused.
            Service service = rootDevice.getService("urn:schemas-upnp-org:service:rmc:1");
            if (service != null)
                service.loadSCPD(is2);
            is2.close();
            // The name is set after both descriptions are loaded, so the name from the description
            // file is overridden.
            rootDevice.setFriendlyName(deviceName);
            deviceManager = DeviceManager.getInstance();
            deviceManager.setup(context, rootDevice);
            actionHandler = RemoteActionController.getInstance();
            // The handler is initialised with the root device before it is attached to
            // "RemoteAction".
            actionHandler.init(context, rootDevice);
            rootDevice.getAction("RemoteAction").setActionListener(actionHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * (synchronized) this 객체 리턴
     * @param context Specified Context
     * @return static 객체 리턴
     */
    public static synchronized DlnaProxy getInstance(Context context) {
        // Synchronized, so concurrent first calls build only one instance; the first context is
        // kept.
        if (instance == null) {
            instance = new DlnaProxy(context);
        }
        return instance;
    }

    private synchronized void releaseDevices() {
        deviceManager.clearDevices();
    }

    /**
     * 서비스 장치 검색 시작
     */
    public final void searchDevices() {      //검색 시작
        if (context != null) {
            context.startService(new Intent("com.jalvetro.allshare.search_device").setPackage(context.getPackageName()));
        }
    }

    /**
     * (synchronized) allshare MSI 확장장치 추가
     * @param device specified device obejct
     */
    public final synchronized void addTfmsiDevice(Device device) {
        String devType = device.getDeviceType();
        if (devType == null)
            return;

        // Only device types with the tfmsi prefix are passed on; other types and a null type are
        // ignored.
        if (devType.startsWith("urn:schemas-upnp-org:device:tfmsi:")) {        //MSI Extender
            deviceManager.updateDevice(device);
        }
    }

    /**
     * 네트워크 노드 체크 후 현재 설정된 노드와 다를경우 창을 띄워서 변경을 알림
     */
    public final void checkConnection() {
        //현재 설정된 인터페이스의 Info(manager)를 알아낸다.
        String ifName = HostInterface.getHostAddress();
        //설정된 Device를 알아낸다.
        OdsDevice curDev = deviceManager.getLocalDevice();
        //IF or IP 변경 여부 확인
        if (ifName == null || !ifName.equals(curDev.ipAddress)) {
            Intent newIntent = new Intent(context, DialogActivity.class);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(newIntent);
        }
    }

    /**
     * (synchronized) 장치정보에서 삭제
     * @param device specified device obejct
     */
    public final synchronized void removeDevice(Device device) {
        deviceManager.removeDevice(device);
    }

    /**
     * 서비스 종료
     */
    public final void stop() {
        // Stops the service first, then clears devices, then stops the scheduler; the singleton
        // itself is kept.
        if (context != null) {
            context.stopService(new Intent(context, DlnaService.class));   //동작 중인 서비스 종료
        }
        releaseDevices();
        //back-ground 스케줄러 중단
        BackgroundScheduler.stop();
    }

    /**
     * (synchronized) MSI 확장장치를 DeviceInfo에 추가
     * @param device specified device obejct
     */
    public final synchronized void updateTfmsiDevice(Device device) {
        String devType = device.getDeviceType();
        if (devType == null) {
            return;
        }

        if (devType.startsWith("urn:schemas-upnp-org:device:tfmsi:")) {        //MSI Extender
            deviceManager.updateDevice(device);
        }
    }

    /**
     * 자기 자신 Device return
     * @return 자신 object
     */
    public final Device getRootDevice() {
        return rootDevice;
    }
}
