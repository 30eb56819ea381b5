/*
 * Carries one UPnP action named "RemoteAction" in both directions. The public client methods fill
 * its DevUUID, AType and Params arguments, post it to a peer and copy the reply's ErrorCode and
 * Result into an ActionResult. actionControlReceived serves the same action when a peer calls this
 * device, and Params always travels as JSON built from the params class for the chosen AType. On
 * the serving side a "negotiate" request checks the password held by DeviceManager and records the
 * caller. Every other type is refused with AUTH_FAILED unless DeviceManager.isAvailable accepts
 * the caller's UDN. init must run first, because it stores the context, the local UDN sent as
 * DevUUID and the shared DeviceManager reference.
 */
package com.jalvetro.dlna.mobile.media;

import android.content.Context;
import android.content.Intent;

import com.jalvetro.dlna.app.command2.BreakPointManager;
import com.jalvetro.dlna.app.proxy.MediaActionHandler;
import com.jalvetro.dlna.mobile.PreviewPhotoActivity;
import com.jalvetro.dlna.model.ContentItem;
import com.jalvetro.dlna.model.FileItem;
import com.jalvetro.dlna.model.JsonImp;
import com.jalvetro.dlna.model.OdsDevice;
import com.jalvetro.dlna.model.action.ActionResult;
import com.jalvetro.dlna.model.action.BrowserActionParams;
import com.jalvetro.dlna.model.action.CopyActionParams;
import com.jalvetro.dlna.model.action.DeleteActionParams;
import com.jalvetro.dlna.model.action.DeletetMobileBreakPointParams;
import com.jalvetro.dlna.model.action.GetFileSizeParams;
import com.jalvetro.dlna.model.action.MediaSynchronizActionParams;
import com.jalvetro.dlna.model.action.MediaTransferActionParams;
import com.jalvetro.dlna.model.action.MoveActionParams;
import com.jalvetro.dlna.model.action.NegotiateActionParams;
import com.jalvetro.dlna.model.action.StopImagePlayerParams;
import com.jalvetro.dlna.model.action.StopMediaPlayerParams;
import com.jalvetro.dlna.model.action.TransScreenParams;

import java.util.List;

import org.cybergarage.upnp.Action;
import org.cybergarage.upnp.Argument;
import org.cybergarage.upnp.ArgumentList;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.control.ActionListener;

/**
 * Each client method fetches the peer's RemoteAction, sets DevUUID to this device's UDN plus an
 * AType and JSON Params, and posts it. On success it copies ErrorCode and Result into a new
 * ActionResult. If the peer has no UPnP device, exposes no RemoteAction, or the post fails, the
 * ActionResult is returned as constructed, so callers must tell that case apart from a real reply.
 * A peer running actionControlReceived below answers non-negotiate types with AUTH_FAILED until
 * negotiate has succeeded with it.
 */
public final class RemoteActionController implements ActionListener {
    
    private Device device;
    
    private Context context;
    
    /**
     * This device's UDN, sent as DevUUID so the peer can look it up in its authorized list; null
     * until init.
     */
    private String deviceUuid;
    
    /**
     * Static so actionControlReceived can reach the registry; assigned only in init.
     */
    private static DeviceManager deviceManager;
    
    /**
     * Created eagerly at class load. Every caller shares this one controller, and so the one
     * context and UDN set by init.
     */
    private static RemoteActionController instance = new RemoteActionController();

    private RemoteActionController() {}
    
    public static RemoteActionController getInstance() { return instance; }

    /**************************************REMOTEACTION*************************************************/
    
    /**
    * 获取远程文件大小
    * @param device
    * @param photo
    * @return
    */
    public long getRemoteFileSize(OdsDevice device, ContentItem photo){
        // Returns 0 when no request is sent, the post fails, or Result is null or blank; otherwise
        // Result is parsed, e.g. "1048576" gives 1048576. The return does not depend on ErrorCode.
        // A non-numeric Result throws NumberFormatException.
        long result = 0;
        ActionResult actionResult = new ActionResult();
        Device dev = device.device;
        if ( dev != null  ) {
            Action action = dev.getAction("RemoteAction");
            if ( action != null  ) {
                action.setArgumentValue("DevUUID", deviceUuid);
                action.setArgumentValue("AType", "getrmotefilesize");
                GetFileSizeParams gfsp = new GetFileSizeParams();
                gfsp.contentItem = photo;
                action.setArgumentValue("Params", gfsp.toJson());

                // postControlAction sends the request and waits for the reply. Output arguments
                // are read only when it returns true.
                if ( action.postControlAction() ) {
                    ArgumentList argOut = action.getOutputArgumentList();

                    String code = argOut.getArgument("ErrorCode").getValue();
                    String type = "getrmotefilesize";
                    String returnStr = argOut.getArgument("Result").getValue();

                    actionResult.code = code;
                    actionResult.type = type;
                    actionResult.jsonResult = returnStr;
                    
                    // The blank check keeps Long.parseLong from throwing on an empty reply.
                    if(actionResult.jsonResult!=null &&!"".equals(actionResult.jsonResult.trim()))
                    result = Long.parseLong(actionResult.jsonResult);
                }
            }
        }
        return result;
    }

    /**
     * 停止播放图片
     * @param remoteDevice
     * @return
     */
    public ActionResult stopImagePlayer(OdsDevice remoteDevice) {
        // Sends empty StopImagePlayerParams, so the AType alone carries the request.
        ActionResult actionResult = new ActionResult();
        Device device = remoteDevice.device;
        if ( device != null  ) {
            Action action = device.getAction("RemoteAction");
            if ( action != null  ) {
                action.setArgumentValue("DevUUID", deviceUuid);
                action.setArgumentValue("AType", "stopimageplayer");
                StopImagePlayerParams params = new StopImagePlayerParams();
                action.setArgumentValue("Params", params.toJson());

                if ( action.postControlAction() ) {
                    ArgumentList argOut = action.getOutputArgumentList();

                    String code = argOut.getArgument("ErrorCode").getValue();
                    String type = "stopimageplayer";
                    String json = argOut.getArgument("Result").getValue();

                    actionResult.code = code;
                    actionResult.type = type;
                    actionResult.jsonResult = json;
                }
            }
        }
            
        return actionResult;
    }
    
    /**
     * 连接设备（协商密码）
     * @param remoteDevice
     * @param password
     * @return
     */
    public ActionResult negotiate(OdsDevice remoteDevice, String password) {
        // Call this before any other request to a peer. The serving side compares password with
        // its stored one. On a match it records this device's UDN and answers NONE; otherwise it
        // answers AUTH_FAILED. It does not set Result.
        ActionResult actionResult = new ActionResult();
        Device device = remoteDevice.device;
        if ( device != null  ) {
            Action action = device.getAction("RemoteAction");
            if ( action != null  ) {
                action.setArgumentValue("DevUUID", deviceUuid);
                action.setArgumentValue("AType", "negotiate");
                NegotiateActionParams params = new NegotiateActionParams();
                params.password = password;
                action.setArgumentValue("Params", params.toJson());

                if ( action.postControlAction() ) {
                    ArgumentList argOut = action.getOutputArgumentList();

                    String code = argOut.getArgument("ErrorCode").getValue();
                    String type = "negotiate";
                    String json = argOut.getArgument("Result").getValue();

                    actionResult.code = code;
                    actionResult.type = type;
                    actionResult.jsonResult = json;
                }
            }
        }
            
        return actionResult;
    }
    
    /**
     * 批量远程传送mobile-----普通
     * @param remoteDevice
     * @param fileItems
     * @return
     */
    public ActionResult transferMedia(OdsDevice remoteDevice, String mediaServer, int type,
            List<FileItem> fileItems) {
        // mediaServer travels as the params' ipAddress. The serving side passes the params to
        // MediaActionHandler.transferFiles and replies NONE with an empty Result once that call
        // returns.
        ActionResult actionResult = new ActionResult();
        Device device = remoteDevice.device;
        if ( device != null  ) {
            Action action = device.getAction("RemoteAction");
            if ( action != null  ) {
                action.setArgumentValue("DevUUID", deviceUuid);
                action.setArgumentValue("AType", "mediatransfer");
                MediaTransferActionParams params = new MediaTransferActionParams();
                params.ipAddress = mediaServer;
                params.type = type;
                params.fileItemList = fileItems;
                action.setArgumentValue("Params", params.toJson());

                boolean success = action.postControlAction();
                if ( success ) {
                    
                    ArgumentList argOut = action.getOutputArgumentList();

                    String code = argOut.getArgument("ErrorCode").getValue();
                    // Named type2 because the int parameter already holds the name type in this
                    // scope.
                    String type2 = "mediatransfer";
                    String json = argOut.getArgument("Result").getValue();

                    actionResult.code = code;
                    actionResult.type = type2;
                    actionResult.jsonResult = json;
                }
            }
        }
            
        return actionResult;
    }
    
    /**
     * 检测断点续传
     * @param remoteDevice
     * @param ipAddress
     * @param fileItems
     * @param playIndex
     * @return
     */
    public ActionResult resumeBreakpoint(OdsDevice remoteDevice,String ipAddress,List<FileItem> fileItems,int playIndex){
        // Sends a fixed type of 4, unlike synchronizeMedia, which takes type from the caller, and
        // sends playIndex as pos. The serving side passes the params to
        // MediaActionHandler.resumePlayback and replies NONE with an empty Result.
        ActionResult actionResult = new ActionResult();
        Device device = remoteDevice.device;
        if ( device != null  ) {
            Action action = device.getAction("RemoteAction");
            if ( action != null  ) {
                action.setArgumentValue("DevUUID", deviceUuid);
                action.setArgumentValue("AType", "breakpointresume");
                MediaSynchronizActionParams params = new MediaSynchronizActionParams();
                params.ipAddress = ipAddress;
                params.type = 4;
                params.fileItemList = fileItems;
                params.pos = playIndex;
                action.setArgumentValue("Params", params.toJson());

                if ( action.postControlAction() ) {
                    ArgumentList argOut = action.getOutputArgumentList();

                    String code = argOut.getArgument("ErrorCode").getValue();
                    String type = "breakpointresume";
                    String json = argOut.getArgument("Result").getValue();

                    actionResult.code = code;
                    actionResult.type = type;
                    actionResult.jsonResult = json;
                }
            }
        }
            
        return actionResult;
    }
    
    /**
     * 目录层级
     * @param remoteDevice
     * @param rootPaths
     * @return
     */
    public ActionResult browseLayer(OdsDevice remoteDevice,List<String> rootPaths) {
        // rootPaths go in sourceList. The serving side returns
        // MediaBrowser.getInstance().browsePathsToJson of that list in Result.
        ActionResult actionResult = new ActionResult();
        Device device = remoteDevice.device;
        if ( device != null  ) {
            Action action = device.getAction("RemoteAction");
            if ( action != null  ) {
                action.setArgumentValue("DevUUID", deviceUuid);
                action.setArgumentValue("AType", "browserlayer");
                BrowserActionParams params = new BrowserActionParams();
                params.sourceList = rootPaths;
                action.setArgumentValue("Params", params.toJson());

                if ( action.postControlAction() ) {
                    ArgumentList argOut = action.getOutputArgumentList();

                    String code = argOut.getArgument("ErrorCode").getValue();
                    String type = "browserlayer";
                    String json = argOut.getArgument("Result").getValue();

                    actionResult.code = code;
                    actionResult.type = type;
                    actionResult.jsonResult = json;
                }
            }
        }
            
        return actionResult;
    }
    
    /**
     * 拷贝
     * @param remoteDevice
     * @param source
     * @param target
     * @return
     */
    public ActionResult copyFromDevice(OdsDevice remoteDevice, List<String> source,
            String target) {
        // The serving side reports the copy only through ErrorCode, NONE or FAILED depending on
        // MediaActionHandler.copyFiles, and leaves Result unset.
        ActionResult actionResult = new ActionResult();
        Device device = remoteDevice.device;
        if ( device != null  ) {
            Action action = device.getAction("RemoteAction");
            if ( action != null  ) {
                action.setArgumentValue("DevUUID", deviceUuid);
                action.setArgumentValue("AType", "copyfromonedevice");
                CopyActionParams params = new CopyActionParams();
                params.sourceList = source;
                params.target = target;
                action.setArgumentValue("Params", params.toJson());

                if ( action.postControlAction() ) {
                    ArgumentList argOut = action.getOutputArgumentList();

                    String code = argOut.getArgument("ErrorCode").getValue();
                    String type = "copyfromonedevice";
                    String json = argOut.getArgument("Result").getValue();

                    actionResult.code = code;
                    actionResult.type = type;
                    actionResult.jsonResult = json;
                }
            }
        }
            
        return actionResult;
    }
    
    /**
     * 投屏
     * @param remoteDevice
     * @param isStart
     * @return
     */
    public ActionResult transferScreen(OdsDevice remoteDevice, boolean isStart) {
        // With isStart true the serving side opens PreviewPhotoActivity and waits about two
        // seconds before replying. With false it stops TransferManager's transfer. Both cases
        // answer Result "NONE".
        ActionResult actionResult = new ActionResult();
        Device device = remoteDevice.device;
        if ( device != null  ) {
            Action action = device.getAction("RemoteAction");
            if ( action != null  ) {
                action.setArgumentValue("DevUUID", deviceUuid);
                action.setArgumentValue("AType", "screentransfer");
                TransScreenParams params = new TransScreenParams();
                params.start = isStart;
                action.setArgumentValue("Params", params.toJson());

                if ( action.postControlAction() ) {
                    ArgumentList argOut = action.getOutputArgumentList();

                    String code = argOut.getArgument("ErrorCode").getValue();
                    String type = "screentransfer";
                    String json = argOut.getArgument("Result").getValue();

                    actionResult.code = code;
                    actionResult.type = type;
                    actionResult.jsonResult = json;
                }
            }
        }
            
        return actionResult;
    }
    
    /**
     * 初始化
     * @param context
     * @param device
     */
    public void init(Context context, Device device) {
        // Must run before any client call or incoming action, because deviceUuid and deviceManager
        // are null until then. device must not be null, since its UDN is read here.
        this.context = context;
        this.device = device;
        deviceManager = DeviceManager.getInstance();
        this.deviceUuid = device.getUDN();
    }

    @Override
    public boolean actionControlReceived(Action action) {
        boolean isDone = false;
        if ( action.getName().equals("RemoteAction") ) {
            // DevUUID is the caller's UDN as the caller reports it, and the whole authorization
            // check below rests on this value.
            String deviceUUID = action.getArgument("DevUUID").getValue();
            String type  = action.getArgument("AType").getValue();
            String json  = action.getArgument("Params").getValue();
            // Checked before the availability test, so a peer that has not yet negotiated can
            // still do so.
            if ( "negotiate".equals(type) ) {
                // 客户端请求连接
                NegotiateActionParams params = JsonImp.toObject(json, NegotiateActionParams.class);
                String password = params.password;
                String curPassword =  deviceManager.getPassword();
                Argument retCode = action.getArgument("ErrorCode");
                // A null password in the params never matches, which gives AUTH_FAILED.
                if ( curPassword.equals(password) ) {
                    // From now on isAvailable accepts this UDN for every other AType.
                    deviceManager.addAuthorizedUuid(deviceUUID);
                    retCode.setValue("NONE");
                }
                else {
                    retCode.setValue("AUTH_FAILED");
                }
                isDone = true;
            }
            else if ( !deviceManager.isAvailable(deviceUUID) ) {
                // 未通过密码协商的设备
                action.getArgument("ErrorCode").setValue("AUTH_FAILED");
                isDone = true;
            }
            else {
                // Only null leaves Result unset; an empty string is written as an empty Result.
                // failed turns ErrorCode into FAILED.
                String result = null;
                boolean failed = false;

                // 浏览
                if ( "browser".equals(type) ) {
                    BrowserActionParams params
                        = JsonImp.toObject(json, BrowserActionParams.class);
                    String path = params.target;
                    // Static browseToJson, unlike the instance call used for browserlayer.
                    result = MediaBrowser.browseToJson(path);
                }
                // 媒体文件传输   上传
                else if ( "mediatransfer".equals(type)){
                    MediaTransferActionParams params = JsonImp.toObject(json, 
                            MediaTransferActionParams.class);
                    MediaActionHandler.getInstance().transferFiles(context,params);
                    // ErrorCode here does not depend on what transferFiles does, unless it throws;
                    // mediasynchroniz and breakpointresume below reply the same way.
                    result = "";
                }
             // 媒体文件同步          下载
                else if ( "mediasynchroniz".equals(type) ){
                    MediaSynchronizActionParams params = JsonImp.toObject(json,
                            MediaSynchronizActionParams.class);
                    MediaActionHandler.playMedia(context,params);
                    result = "";
                    
                }
                // 开启断点续传下载
                else if ( "breakpointresume".equals(type) ) {
                	MediaSynchronizActionParams params = JsonImp.toObject(json,
                            MediaSynchronizActionParams.class);
                    MediaActionHandler.resumePlayback(context,params);
                    result = "";
                	
                }
                else if ("browserlayer".equals(type)) {
                    BrowserActionParams params
                    = JsonImp.toObject(json, BrowserActionParams.class);
                    List<String> pathList = params.sourceList;
                    result = MediaBrowser.getInstance().browsePathsToJson(pathList);
                    
                }
                // 拷贝
                else if ( "copyfromonedevice".equals(type) ) {
                    CopyActionParams params = JsonImp.toObject(json, CopyActionParams.class);
                    // result stays null, so only ErrorCode carries the outcome.
                    failed = !MediaActionHandler.copyFiles(params);
                    result = null;
                }
                // 移动
                else if ( "movefromonedevice".equals(type) ) {
                    MoveActionParams params = JsonImp.toObject(json, MoveActionParams.class);
                    // On false, failed is set and result stays null, so the reply is FAILED with
                    // no Result. delete below works the same way.
                    if ( MediaActionHandler.moveFiles(params) ) {
                        result = "";
                    }
                    else {
                        failed = true;
                    }
                    
                }
                // 删除
                else if ( "delete".equals(type) ) {
                    DeleteActionParams params 
                        = JsonImp.toObject(json, DeleteActionParams.class);
                    if ( MediaActionHandler.deleteFiles(params) ) {
                        result = "";
                    }
                    else {
                        failed = true;
                    }
                    
                }
                else if ( "screentransfer".equals(type) ) {
                    TransScreenParams params 
                        = JsonImp.toObject(json, TransScreenParams.class);
                    boolean isStart = params.start;
                    if ( isStart ) {
                        Intent intent = new Intent();
						intent.setClass(context,
								PreviewPhotoActivity.class);
                        // Android requires this flag when startActivity is called from a context
                        // that is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        try {
                            // Blocks the thread serving this request for 2000 ms, so the reply
                            // reaches the caller after the activity launch has been queued. An
                            // interrupt only prints the stack trace, and the reply still goes out.
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        result = "NONE";
                    }
                    else {
                        TransferManager.getInstance().stopTransfer();
                        // Stopping goes through TransferManager's shared instance, not through the
                        // activity started above.
                        result = "NONE";
                    }
                    
                }
                else if("getrmotefilesize".equals(type)){
                    GetFileSizeParams params = JsonImp.toObject(json, GetFileSizeParams.class);
                    // The peer's getRemoteFileSize parses this string as a long, so it must be
                    // numeric or blank.
                    result=MediaActionHandler.getInstance().getFileSize(params);
                }
                else if("getmobilebreakpoint".equals(type)){
                    result = MediaActionHandler.listBreakPointsJson(context);
                }
                else if("deletemobilebreakpoint".equals(type)){
                    DeletetMobileBreakPointParams params = JsonImp.toObject(json, 
                            DeletetMobileBreakPointParams.class);
                    // Result carries the string returned by saveBreakPointAndList for these
                    // params.
                    result=MediaActionHandler.saveBreakPointAndList(context,params);
                }
                else if("deltemobileallbreakpoint".equals(type)){
                    // The result is taken before the delete call, so it reports on the breakpoints
                    // as they were before removal.
                    result=MediaActionHandler.hasBreakPoints(context);
                    BreakPointManager.getInstance(context).deleteBreakPoints(
                            BreakPointManager.getInstance(context).getAllBreakPoints());
                }
                
                // 保持心跳
                else if ( "connectheartbeat".equals(type) )
                {
                    // result stays null, so the heartbeat reply carries only ErrorCode NONE, which
                    // the common step below writes again.
                    Argument retCode = action.getArgument("ErrorCode");
                    retCode.setValue("NONE");
                }
                
                
                // result
                Argument retCode = action.getArgument("ErrorCode");
                // Every accepted request ends here, including an AType that no branch matches. An
                // unmatched type gets NONE with no Result.
                retCode.setValue(failed ? "FAILED" : "NONE");
                if ( result != null ) {
                    Argument retVal = action.getArgument("Result");
                    retVal.setValue(result);
                }
                
                isDone = true;
            }
            
        }

        return isDone;
    }

    /**
     * 停止媒体播放
     * @param remoteDevice
     */
    public ActionResult stopMediaPlayer(OdsDevice remoteDevice) {
        // Uses the AType string "stopmediaplaer" exactly as spelled here, with empty
        // StopMediaPlayerParams.
        ActionResult actionResult = new ActionResult();
        Device device = remoteDevice.device;
        if ( device != null  ) {
            Action action = device.getAction("RemoteAction");
            if ( action != null  ) {
                action.setArgumentValue("DevUUID", deviceUuid);
                action.setArgumentValue("AType", "stopmediaplaer");
                StopMediaPlayerParams params = new StopMediaPlayerParams();
                action.setArgumentValue("Params", params.toJson());

                if ( action.postControlAction() ) {
                    ArgumentList argOut = action.getOutputArgumentList();

                    String code = argOut.getArgument("ErrorCode").getValue();
                    String type = "stopmediaplaer";
                    String json = argOut.getArgument("Result").getValue();

                    actionResult.code = code;
                    actionResult.type = type;
                    actionResult.jsonResult = json;
                }
            }
        }
            
        return actionResult;
    }

    /**
     * 装载设备目录项
     * @param remoteDevice
     * @param path
     */
    public ActionResult browse(OdsDevice remoteDevice, String path) {
        // path goes in target. The serving side returns MediaBrowser.browseToJson(path) in Result.
        ActionResult actionResult = new ActionResult();
        Device device = remoteDevice.device;
        if ( device != null  ) {
            Action action = device.getAction("RemoteAction");
            if ( action != null  ) {
                action.setArgumentValue("DevUUID", deviceUuid);
                action.setArgumentValue("AType", "browser");
                BrowserActionParams params = new BrowserActionParams();
                params.target = path;
                action.setArgumentValue("Params", params.toJson());

                if ( action.postControlAction() ) {
                    ArgumentList argOut = action.getOutputArgumentList();

                    String code = argOut.getArgument("ErrorCode").getValue();
                    String type = "browser";
                    String json = argOut.getArgument("Result").getValue();

                    actionResult.code = code;
                    actionResult.type = type;
                    actionResult.jsonResult = json;
                }
            }
        }
        return actionResult;
    }

    /**
     * 同步批量远程传送mobile----下载
     * @param remoteDevice
     * @param fileItems
     * @return
     */
    public ActionResult synchronizeMedia(OdsDevice remoteDevice, String mediaServer, int type,
            List<FileItem> fileItems) {
        // Like transferMedia but with AType "mediasynchroniz". The serving side passes the params
        // to MediaActionHandler.playMedia and replies NONE with an empty Result.
        ActionResult actionResult = new ActionResult();
        Device device = remoteDevice.device;
        if ( device != null  ) {
            Action action = device.getAction("RemoteAction");
            if ( action != null  ) {
                action.setArgumentValue("DevUUID", deviceUuid);
                action.setArgumentValue("AType", "mediasynchroniz");
                MediaSynchronizActionParams params = new MediaSynchronizActionParams();
                params.ipAddress = mediaServer;
                params.type = type;
                params.fileItemList = fileItems;
                action.setArgumentValue("Params", params.toJson());

                boolean success = action.postControlAction();
                if ( success ) {
                    
                    ArgumentList argOut = action.getOutputArgumentList();

                    String code = argOut.getArgument("ErrorCode").getValue();
                    // type2 avoids clashing with the int parameter named type.
                    String type2 = "mediasynchroniz";
                    String json = argOut.getArgument("Result").getValue();

                    actionResult.code = code;
                    actionResult.type = type2;
                    actionResult.jsonResult = json;
                }
            }
        }
            
        return actionResult;
    }
    

    /**
     * The serving side replies NONE with an empty Result when MediaActionHandler.deleteFiles
     * returns true, and FAILED without Result otherwise.
     */
    public ActionResult deleteFiles(OdsDevice remoteDevice, List<String> source) {
        ActionResult actionResult = new ActionResult();
        Device device = remoteDevice.device;
        if ( device != null  ) {
            Action action = device.getAction("RemoteAction");
            if ( action != null  ) {
                action.setArgumentValue("DevUUID", deviceUuid);
                action.setArgumentValue("AType", "delete");
                DeleteActionParams params = new DeleteActionParams();
                params.sourceList = source;
                action.setArgumentValue("Params", params.toJson());

                if ( action.postControlAction() ) {
                    ArgumentList argOut = action.getOutputArgumentList();

                    String code = argOut.getArgument("ErrorCode").getValue();
                    String type = "delete";
                    String json = argOut.getArgument("Result").getValue();

                    actionResult.code = code;
                    actionResult.type = type;
                    actionResult.jsonResult = json;
                }
            }
        }
            
        return actionResult;
    }

    public ActionResult moveFromDevice(OdsDevice remoteDevice, List<String> source,
            String target) {
        // Sends sourceList and target under "movefromonedevice". The serving side answers as it
        // does for deleteFiles, using MediaActionHandler.moveFiles.
        ActionResult actionResult = new ActionResult();
        Device device = remoteDevice.device;
        if ( device != null  ) {
            Action action = device.getAction("RemoteAction");
            if ( action != null  ) {
                action.setArgumentValue("DevUUID", deviceUuid);
                action.setArgumentValue("AType", "movefromonedevice");
                MoveActionParams params = new MoveActionParams();
                params.sourceList = source;
                params.target = target;
                action.setArgumentValue("Params", params.toJson());

                if ( action.postControlAction() ) {
                    ArgumentList argOut = action.getOutputArgumentList();

                    String code = argOut.getArgument("ErrorCode").getValue();
                    String type = "movefromonedevice";
                    String json = argOut.getArgument("Result").getValue();

                    actionResult.code = code;
                    actionResult.type = type;
                    actionResult.jsonResult = json;
                }
            }
        }
            
        return actionResult;
    }
}
