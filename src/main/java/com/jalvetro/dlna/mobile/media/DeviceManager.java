/*
 * Keeps this handset's own identity and the registry of DLNA peers found on the network, shared
 * through one lazily created instance. setup builds the local entry from the UPnP device and the
 * "com.jalvetro.dlna_deviceInfo" preferences. It must run before isAvailable, updateDevice,
 * renameDevice or setPassword, because they dereference the local entry or the saved context.
 * Discovery feeds updateDevice and removeDevice, which edit a map keyed by UDN and call the single
 * listener's onDone; getDeviceList copies that map for display. The local UDN and the UDNs
 * recorded through addAuthorizedUuid decide what isAvailable accepts when RemoteActionController
 * serves a request.
 */
package com.jalvetro.dlna.mobile.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.jalvetro.dlna.app.callback.Callback;
import com.jalvetro.dlna.app.proxy.DlnaProxy;
import com.jalvetro.dlna.model.OdsDevice;
import com.jalvetro.dlna.network.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.cybergarage.net.HostInterface;
import org.cybergarage.upnp.Device;

public final class DeviceManager{
    
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static DeviceManager instance = null;
    
    private Context context;
    
    private OdsDevice localDevice;
    
    private OdsDevice remoteDevice;
    
    private Callback listener;
    
    /**
     * Peers keyed by UDN. updateDevice never stores the local UDN and stores a new "tv" peer at
     * once. It stores a new "mobile" peer only when that peer's IP string equals the local one,
     * and never stores a new peer of unknown type.
     */
    private Map<String, OdsDevice> devicesByUuid = new HashMap<String, OdsDevice>();
    
    /**
     * UDNs that passed a negotiate request. add does not check for duplicates, so a peer that
     * negotiates twice appears twice; contains gives the same answer either way.
     */
    private List<String> authorizedUuids = new ArrayList<String>();
  
    private DeviceManager() {

    }

    public static DeviceManager getInstance() {
        if ( instance == null ) {
            instance = new DeviceManager();
        }
        return instance;
    }

    /**
     * The IP comes from the host of the description URL when one is set, otherwise from
     * HostInterface. The stored password defaults to "1234" when none has been saved.
     */
    public void setup(Context context, Device localDevice) {
        this.context = context;
        SharedPreferences dd = context.getSharedPreferences("com.jalvetro.dlna_deviceInfo", Context.MODE_PRIVATE);
        String password = dd.getString("dev_password", "1234");
        String uuid = dd.getString("dev_uuid", null);
        this.localDevice = new OdsDevice();
        this.localDevice.device = localDevice;
        this.localDevice.deviceName = localDevice.getFriendlyName();
        this.localDevice.password = password;
        
        String loc = localDevice.getLocation();
        if ( loc != null && loc.length() > 0 ) {
            this.localDevice.ipAddress = NetUtils.getHostFromUrl(loc);
           
        }
        else 
        this.localDevice.ipAddress = HostInterface.getHostAddress();
        //初始化渠道广播地址
        NetUtils.initLogging(NetUtils.getBroadcastAddress(context));
        
        // On later runs the saved UDN overrides the one the UPnP device generated, so peers see
        // the same identity across restarts. On the first run the generated UDN is saved instead.
        if ( uuid != null  ) {
            localDevice.setUDN(uuid);
        }
        else {
            SharedPreferences.Editor editor = dd.edit();
            editor.putString("dev_uuid", localDevice.getUDN());
            editor.commit();
        }
        // Read after the optional setUDN so the model and the advertised device hold the same UDN.
        this.localDevice.uuid = localDevice.getUDN();
    }

    /**
     * Whether the device of this uuid is served: this device itself, or one that negotiated the
     * password.
     */
    public boolean isAvailable(String uuid) {
        // Throws NullPointerException if setup has not run. A request carrying this device's own
        // UDN passes without negotiation.
        return this.localDevice.uuid.equals(uuid) || this.authorizedUuids.contains(uuid);
    }
    
    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public void setRemoteDevice(OdsDevice remoteDevice) {
        this.remoteDevice = remoteDevice;
    }

    /**
     * Requires setup, since it uses the saved context. After saving and applying the name it asks
     * DlnaProxy to search for devices again. It then copies the new name into any registry entry
     * that carries the local UDN.
     */
    public void renameDevice(String name) {
        SharedPreferences dd = context.getSharedPreferences("com.jalvetro.dlna_deviceInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = dd.edit();
        editor.putString("dev_name", name);
        editor.commit();
        this.localDevice.deviceName = name;
        localDevice.device.setFriendlyName(name);
        DlnaProxy.getInstance(context).searchDevices();
        Set<Map.Entry<String, OdsDevice>> entries = this.devicesByUuid.entrySet();
        for (Map.Entry<String, OdsDevice> entry : entries) {
            OdsDevice item = entry.getValue();
            if ( item.uuid.equals(localDevice.uuid) ) {
                item.deviceName = this.localDevice.deviceName;
            }
        }
    }

    /**
     * @param dev
     */
    public void updateDevice(Device dev) {
        // A null device is ignored without notifying the listener. Every other call ends in
        // onDone, even when the UDN is the local one or the peer is not stored.
        if ( dev != null  ) {
            String uuid = dev.getUDN();
            Log.e("**********", uuid + "---" + dev.getLocation());
            if ( !this.localDevice.uuid.equals(uuid) ) {
                if ( !this.devicesByUuid.containsKey(uuid) ) {
                    OdsDevice item = new OdsDevice();
                    item.device = dev;
                    item.uuid = dev.getUDN();
                    String type = dev.getDeviceType();
                    if ( type != null  ) {
                        // "mobile" is tested before "tv", so a type string containing both is
                        // classed as mobile.
                        if ( type.indexOf("mobile") != -1 ) {
                            item.deviceType = "mobile";
                        }
                        else if ( type.indexOf("tv") != -1 ) {
                            item.deviceType = "tv";
                        
                        }
                        else {
                            item.deviceType = "unknown";
                        }
                    }
                    else {
                        item.deviceType = "unknown";
                    }
                    item.deviceName = dev.getFriendlyName();
                    if ( item.uuid.equals(this.localDevice.uuid) ) {
                        item.deviceName = localDevice.deviceName;
                    }
                    String loc = dev.getLocation();
                    if ( loc != null && loc.length() > 0 ) {
                        item.ipAddress = NetUtils.getHostFromUrl(loc);
                       
                    }
                    
                  //当检测到新的设备的时候，如果是手机，且为同一个ip环境中。
                    if("mobile".equals(item.deviceType)){
                        if( item.ipAddress!=null&&localDevice.ipAddress.equals(item.ipAddress))
                        this.devicesByUuid.put(uuid, item);
                    }else if("tv".equals(item.deviceType))
                        this.devicesByUuid.put(uuid, item);
                }
                else {
                    // Already known peers are refreshed in place and stay in the map, even if
                    // their type becomes "unknown" or their IP changes.
                    OdsDevice item = this.devicesByUuid.get(uuid);
                    item.device = dev;
                    item.uuid = dev.getUDN();
                    String type = dev.getDeviceType();
                    if ( type != null  ) {
                        if ( type.indexOf("mobile") != -1 ) {
                            item.deviceType = "mobile";
                        }
                        else if ( type.indexOf("tv") != -1 ) {
                            item.deviceType = "tv";
                        
                        }
                        else {
                            item.deviceType = "unknown";
                        }
                    }
                    else {
                        item.deviceType = "unknown";
                    }
                    item.deviceName = dev.getFriendlyName();
                    if ( item.uuid.equals(this.localDevice.uuid) ) {
                        item.deviceName = localDevice.deviceName;
                    }
                    String loc = dev.getLocation();
                    if ( loc != null && loc.length() > 0 ) {
                        item.ipAddress = NetUtils.getHostFromUrl(loc);
                       
                    }
                }
                
            }
            if ( this.listener != null  )
            this.listener.onDone();
        }
    }

    public OdsDevice getLocalDevice() {
        return this.localDevice;
    }

    public OdsDevice getRemoteDevice() {
        return this.remoteDevice;
    }

    public String getDeviceName() {
        if ( localDevice != null  ) {
            return localDevice.deviceName;
        }
        else {
            return "UNKNOWN";
        }
    }

    /**
     * Requires setup for the context. commit writes synchronously before the in-memory password
     * changes, and later negotiate requests are checked against the new value through getPassword.
     */
    public void setPassword(String password) {
        SharedPreferences dd = context.getSharedPreferences("com.jalvetro.dlna_deviceInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = dd.edit();
        editor.putString("dev_password", password);
        editor.commit();
        this.localDevice.password = password;
    }

    public String getPassword() {
        // Before setup the default "1234" is returned, the same default setup uses.
        return localDevice != null ? localDevice.password : "1234";
    }
    
    public void addAuthorizedUuid(String uuid) {
        this.authorizedUuids.add(uuid);
    }
    
    /**
     * Notifies the listener even when the map was already empty.
     */
    public void clearDevices() {
        this.devicesByUuid.clear();
        if ( this.listener != null  ) {
            this.listener.onDone();
        }
    }
    
    public void removeDevice(Device device) {
        if ( device != null  ) {
            String uuid = device.getUDN();
            // The listener is called only when an entry was actually removed.
            if ( this.devicesByUuid.containsKey(uuid) ) {
                this.devicesByUuid.remove(uuid);
                if ( this.listener != null  ) {
                    this.listener.onDone();
                }
            }
            
        }
    }
    
    public List<OdsDevice> getDeviceList() {
        // A fresh list on each call, so callers may change it without touching the registry. Its
        // order follows HashMap iteration and is not stable.
        List<OdsDevice> list = new ArrayList<OdsDevice>();
        Map<String, OdsDevice> devices = this.devicesByUuid;
        Set<Map.Entry<String, OdsDevice>> entries = devices.entrySet();
        for (Map.Entry<String, OdsDevice> entry : entries) {
            OdsDevice item = entry.getValue();
            list.add(item);
        }
        return list;
    }

}
