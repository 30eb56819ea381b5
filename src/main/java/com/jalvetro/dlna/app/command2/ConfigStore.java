package com.jalvetro.dlna.app.command2;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MSI 설정 저장관리자
 */
public final class ConfigStore {

    /**
     * Lazily created and never replaced, so the Context passed on the first getInstance call
     * decides which preferences are used; later contexts are ignored.
     */
    private static ConfigStore instance;

    private SharedPreferences prefs;

    private SharedPreferences.Editor editor;

    /**
     * File name of the preference store; renaming it leaves every stored setting and device behind
     * in the old file.
     */
    private static final String PREFS_NAME = "TFMSI_CONGIG";
    private static final String PASSWORD_STATE = "TFMSI_MSI_PASSWORD_STATE";
    private static final String SHAKE_REFLECT = "TFMSI_SHAKEREFLECT";
    private static final String GRAVITY_SENSOR = "TFMSI_GRAVITY_SENSOR";
    private static final String KEYVOLUME_SET = "TFMSI_KEYVOLUME";
    private static final String KEYREFLECT_SET = "TFMSI_KEYREFLECT";
    /**
     * Holds a JSON object with two parallel arrays, "device_uuid" and "device_pw"; entry i of one
     * belongs to entry i of the other.
     */
    private static final String MSI_RESTORE_USER_MESSAGE = "TFMSI_MSI_RESTORE_USER_MESSAGE";

    /**
     * 생성자
     * @param context specified Context object
     */
    private ConfigStore(Context context) {
        // 저장소는 파일로 생성
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * this 객체 리턴
     * @param context specified Context object
     * @return static이므로 공용으로 사용되는 싱글톤 객체
     */
    public static ConfigStore getInstance(Context context) {
        if (instance == null)
            instance = new ConfigStore(context);
        return instance;
    }

    /**
     * Stores a device UUID together with its password.
     * @param deviceId specified UUID
     * @param password specified password
     * @exception org.json.JSONException
     */
    public final void addDevice(String deviceId, String password) throws org.json.JSONException {
        if (prefs != null) {
            editor = prefs.edit();
            // Null means no device was ever stored, so the else branch builds both arrays from
            // scratch.
            String tmp = getRestoreMessage();
            JSONObject jsObj;
            if (tmp != null) {
                // exist prefs
                jsObj= new JSONObject(tmp);
                // getJSONArray throws JSONException if either array is missing, and that exception
                // goes to the caller.
                JSONArray uuidArr = jsObj.getJSONArray("device_uuid");
                JSONArray pwArr = jsObj.getJSONArray("device_pw");
                for(int i=0; i < uuidArr.length(); i++){
                    if(deviceId.equals(uuidArr.getString(i))){
                        pwArr.put(i, password);
                        editor.putString(ConfigStore.MSI_RESTORE_USER_MESSAGE, jsObj.toString());
                        editor.commit();
                        return;
                    }
                }
                uuidArr.put(deviceId);
                pwArr.put(password);
            } else {
                jsObj = new JSONObject();
                JSONArray uuidArr = new JSONArray();
                uuidArr.put(deviceId);
                JSONArray pwArr = new JSONArray();
                pwArr.put(password);

                jsObj.put("device_uuid", uuidArr);
                jsObj.put("device_pw", pwArr);
            }

            // The whole object is rewritten each time; commit writes synchronously before
            // returning.
            editor.putString(ConfigStore.MSI_RESTORE_USER_MESSAGE, jsObj.toString());
            editor.commit();
        }
    }

    /**
     * Key reflect flag setting
     * @param value key reflect enabled or not
     */
    public final void setKeyReflect(boolean value) {
        if (prefs != null) {
            editor = prefs.edit();
            editor.putBoolean(KEYREFLECT_SET, value);
            editor.commit();
        }
    }

    /**
     * Key reflect flag
     * @return stored flag, true if not set
     */
    public final boolean isKeyReflect() {
        // Defaults to true when the flag was never written.
        return prefs.getBoolean(KEYREFLECT_SET, true);
    }

    /**
     * Remove the extension.
     * @param deviceId specified UUID
     * @return remove complete : true, deviceId null or failure : false
     */
    public final boolean removeDevice(String deviceId) {
        // A null id returns false without reading or writing storage.
        if(deviceId == null){
            return false;
        }
        JSONObject newPrefObj = new JSONObject();
        String tmp = getRestoreMessage();
        // Any failure here, including a missing or malformed stored value, is printed and turned
        // into false.
        try {
            JSONObject jsObj= new JSONObject(tmp);
            JSONArray uuidArr = (JSONArray)jsObj.get("device_uuid");
            JSONArray pwArr = (JSONArray)jsObj.get("device_pw");
            JSONArray newUuidArr = new JSONArray();
            JSONArray newPwArr = new JSONArray();
            // Both arrays are rebuilt together so they stay aligned; every entry equal to deviceId
            // is dropped, not just the first.
            for(int i=0 ; i < uuidArr.length() ; i++){
                if(!deviceId.equals(uuidArr.getString(i))){
                    newUuidArr.put(uuidArr.getString(i));
                    newPwArr.put(pwArr.getString(i));
                }
            }
            newPrefObj.put("device_uuid", newUuidArr);
            newPrefObj.put("device_pw", newPwArr);

            if (prefs != null) {
                editor = prefs.edit();
                editor.putString(ConfigStore.MSI_RESTORE_USER_MESSAGE, newPrefObj.toString());
                editor.commit();
                return true;
            }else{
                return false;
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the saved password.
     * @param deviceId specified UUID
     * @return deviceId null null
     *         contain json array return password or null
     */
    public final String getDevicePassword(String deviceId) {
        if(deviceId == null)
            return null;
        String tmp = getRestoreMessage();
        if(tmp == null)
            return null;

        try {
            JSONObject jsObj = new JSONObject(tmp);
            JSONArray uuidArr = (JSONArray)jsObj.get("device_uuid");
            JSONArray pwArr = (JSONArray)jsObj.get("device_pw");

            // The first matching UUID wins, and its password is taken from the same index.
            for(int i=0 ; i < uuidArr.length() ; i++){
                if(deviceId.equals(uuidArr.getString(i))){
                    return pwArr.getString(i);
                }
            }
        } catch (JSONException e) { e.printStackTrace(); }
        return null;
    }

    /**
     * Enable flag settings volume button
     * @param value volume button usable or not
     */
    public final void setKeyVolume(boolean value) {
        if (prefs != null) {
            editor = prefs.edit();
            editor.putBoolean(KEYVOLUME_SET, value);
            editor.commit();
        }
    }

    /**
     * Volume button setting flag availability
     * @return volume button usable or not, true if not set
     */
    public final boolean isKeyVolume() {
        return prefs.getBoolean(KEYVOLUME_SET, true);
    }

    /**
     * Use shaking flag setting
     * @param value shaking usable or not
     */
    public final void setShakeReflect(boolean value) {
        if (prefs != null) {
            editor = prefs.edit();
            editor.putBoolean(SHAKE_REFLECT, value);
            editor.commit();
        }
    }

    /**
     * Flag settings to use shaking
     * @return shaking usable or not, true if not set
     */
    public final boolean isShakeReflect() {
        return prefs.getBoolean(SHAKE_REFLECT, true);
    }

    /**
     * Gravity sensor flag setting
     * @param value gravity sensor usable or not
     */
    public final void setGravitySensor(boolean value) {
        if (prefs != null) {
            editor = prefs.edit();
            editor.putBoolean(GRAVITY_SENSOR, value);
            editor.commit();
        }
    }

    /**
     * Gravity sensor flag
     * @return gravity sensor usable or not, true if not set
     */
    public final boolean isGravitySensor() {
        return prefs.getBoolean(GRAVITY_SENSOR, true);
    }

    /**
     * extension password set to disabled
     */
    public final void resetPasswordState() {
        if (prefs != null) {
            editor = prefs.edit();
            editor.putBoolean(PASSWORD_STATE, false);
            editor.commit();
        }
    }

    /**
     * Extension password state
     * @return stored state, true if not set
     */
    public final boolean isPasswordState() {
        // Stays true until resetPasswordState stores false; nothing here sets it back to true.
        return prefs.getBoolean(PASSWORD_STATE, true);
    }

    public final String getRestoreMessage(){
        // Null when no device list has been stored yet.
        return prefs.getString(MSI_RESTORE_USER_MESSAGE, null);
    }
}
