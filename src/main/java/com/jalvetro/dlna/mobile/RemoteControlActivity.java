/*
 * Hosts six control panels in one sliding content view next to a left menu, and switches between
 * them with setControlState. setControlState shows exactly one panel for states 0 to 5 and picks
 * the background. It registers the orientation listener only in state 3, and sends command 6
 * (states 2 and 3) or 7 through ConnectionManager. Horizontal drags on the content view change its
 * left margin. On release, openMenu or closeMenu finishes the slide. A picture picked with request
 * code 1 becomes the background after EXIF rotation, and backgroundBitmap is recycled before every
 * replacement.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvetro.dlna.app.command2.BackgroundLoader;
import com.jalvetro.dlna.app.command2.ConnectionManager;
import com.jalvetro.dlna.mobile.view.EmptyMouseView;
import com.jalvetro.dlna.mobile.view.HandShankView;
import com.jalvetro.dlna.mobile.view.MyScrollView;
import com.jalvetro.dlna.mobile.view.PictureSelectPopupView;
import com.jalvetro.dlna.mobile.view.RemoteControlView;
import com.jalvetro.dlna.mobile.view.RemoteKindPopupView;
import com.jalvetro.dlna.mobile.view.SoftKeyBoardView;
import com.jalvetro.dlna.mobile.view.TouchPadView;
import com.jalvetro.dlna.mobile.view.TvRemoteControlView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class RemoteControlActivity extends Activity implements OnTouchListener {
	//主菜单view及布局参数
	private View menuView;
	/**
	 * Its width is forced to left_menu_width in initLayoutSizes, before any drag reads menuWidth.
	 */
	private FrameLayout.LayoutParams menuLayoutParams;
	//菜单背景
	private Bitmap menuBitmap;
	//menu宽度
	private int leftMenuWidth;
    
	/**
	 * The orientation listener is registered only while controlState is 3, and unregistered on any
	 * other state and in onPause.
	 */
	private SensorManager sensorManager;
	private Sensor orientationSensor;
	private AccelerometerListener sensorListener;

	/**
	 * Both offsets are reset to zero each time the orientation listener is registered, in
	 * setControlState(3) and in onResume.
	 */
	float startOffset = 0.0F;
	float startOffsetY = 0.0F;

	//屏幕高宽度
	private int screenWidth;
	int screenHeight;

	/**
	 * Raw screen X positions of the current gesture; the drag distance is moveX - downX, or upX -
	 * downX on release.
	 */
	private float downX;
	private float moveX;
	private float upX;

	View contentView;
	FrameLayout.LayoutParams contentLayoutParams;

	/**
	 * Decides whether a drag starts from margin 0 or from menuWidth; onConfigurationChanged forces
	 * it back to false.
	 */
	boolean menuOpened;

	//最小的marginLeft
	int minLeftMargin;

	/**
	 * Equals leftMenuWidth after initLayoutSizes and is the upper bound of the content view's
	 * leftMargin during a drag.
	 */
	int menuWidth;
	private Button moveContentButton;

	/**
	 * Obtained lazily on the first event of a gesture and recycled and nulled on ACTION_UP.
	 */
	private VelocityTracker velocityTracker;

	//遥控器滚动view
	MyScrollView contentScrollView;

	/**
	 * Written to the bundle as "updateState" and passed back to setControlState when the activity
	 * is recreated; it is not updated by setControlState itself.
	 */
	int savedState = 1;

	int pictureSelectHeight;

	TextView controlTopText;

	ImageView controlTopImage;

	//remote控制view
	RemoteControlView remoteControlView;
	private TvRemoteControlView tvRemoteControlView;
	private TouchPadView touchPadView;
	EmptyMouseView emptyMouseView;
	private SoftKeyBoardView softKeyboardView;

	private HandShankView handShankView;

	//可以换肤的view
	Button changeSkinButton;
	//返回首页button
	private View backIndexButton;
	//遥控器view
	private View remoteControlButton;
	//触控板view
	private View touchPadButton;
	//空鼠view
	private View emptyMouseButton;
	//软键盘view
	private View softKeyboardButton;
	//手柄view
	private View handShankButton;

    /** 0 equals remoteControl
     *  1 equals tvRemoteControl
     *  2 equals touchPad
     *  3 equals emptyMouse
     *  4 equals softKeyboard
     *  5 equals handShank
     */
	private int controlState = 1;

	RemoteKindPopupView remoteKindPopup;

	PictureSelectPopupView pictureSelectPopup;

	PopupWindow emptyPopup;

	PopupWindow resultPopup;

	//更换皮肤背景的bitmap
	Bitmap backgroundBitmap;
	/**
	 * Supplies the stored background used when the touch pad panel (state 2) is shown.
	 */
	BackgroundLoader backgroundLoader;

	/**
	 * Finds and wires every view before the final setControlState call, which touches all six
	 * panels, the title views and sensorManager, so that call must stay last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//设置contentView
		setContentView(R.layout.activity_remote_control);
        
		backgroundLoader = BackgroundLoader.getInstance(this);
		//获取相关数字值
		pictureSelectHeight = getResources().getDimensionPixelOffset(R.dimen.popup_select_picture_height);
		leftMenuWidth = this.getResources().getDimensionPixelOffset(R.dimen.left_menu_width);

		//获取容器
		contentView = findViewById(R.id.content_linear);
		// The activity itself handles touches on the content view, which drives the menu drag in
		// onTouch.
		contentView.setOnTouchListener(this);

		menuView = findViewById(R.id.menu_linear);
		contentScrollView = (MyScrollView) this.findViewById(R.id.content_scrollView);
		// Needs menuView and contentView found first, since it rewrites their layout params.
		initLayoutSizes();

		//后退到首页
		backIndexButton = this.findViewById(R.id.btn_back_index);
		backIndexButton.setOnClickListener(new RemoteCloseClickListener(this));

		//设置遥控器按钮
		remoteControlButton = this.findViewById(R.id.btn_remote_control);
		remoteControlButton.setOnClickListener(new RemoteKindButtonListener(this));

		//设置触控板按钮
		touchPadButton = this.findViewById(R.id.btn_touch_pad);
		touchPadButton.setOnClickListener(new TouchPadButtonListener(this));

		//设置空鼠按钮
		emptyMouseButton = this.findViewById(R.id.btn_empty_mouse);
		emptyMouseButton.setOnClickListener(new RemoteEmptyMouseClickListener(this));

		//设置软键盘按钮
		softKeyboardButton = this.findViewById(R.id.btn_soft_keyboard);
		softKeyboardButton.setOnClickListener(new RemoteSoftKeyboardClickListener(this));

		handShankButton = findViewById(R.id.btn_hand_shank);
		handShankButton.setOnClickListener(new RemoteHandShankClickListener(this));

		//遥控器
		remoteControlView = (RemoteControlView)findViewById(R.id.remote_control_include);
		remoteControlView.adromButton.setOnClickListener(new RemoteScrollTopClickListener(this));
		
		//电视直播遥控板
		tvRemoteControlView = (TvRemoteControlView)findViewById(R.id.tv_remote_control_include);
		tvRemoteControlView.addRomButton.setOnClickListener(new RemoteScrollTopButtonClickListener(this));

		//触控板
		touchPadView = (TouchPadView)findViewById(R.id.touchpad_control_include);
		//空鼠
        emptyMouseView = (EmptyMouseView)findViewById(R.id.emptymouse_control_include);
        //软键盘
		softKeyboardView = (SoftKeyBoardView)findViewById(R.id.soft_keyboard_control_include);
		handShankView = (HandShankView)findViewById(R.id.hand_shank_control_include);

		if(menuBitmap != null){
			menuBitmap.recycle();
			menuBitmap = null;
		}
		menuBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.menu_bg);
		BitmapDrawable drawable = new BitmapDrawable(menuBitmap);
		// A null X mode leaves the menu background untiled horizontally while it repeats
		// vertically.
		drawable.setTileModeXY(null,TileMode.REPEAT );//X轴不平铺，Y轴平铺
		drawable.setDither(true);
		menuView.setBackgroundDrawable(drawable);

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// The listener is only created here; it is registered later, by setControlState(3) or
		// onResume.
		orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		sensorListener = new AccelerometerListener(this);

		contentScrollView.setOnTouchListener(new RemoteTouchListener(this));
		contentScrollView.setTouchListener(new RemoteGestureListener(this));


		moveContentButton = (Button)this.findViewById(R.id.btn_move_content);
		moveContentButton.setOnClickListener(new RemotePlayPauseClickListener(this));



		//控制tab
		controlTopImage = (ImageView)this.findViewById(R.id.control_top_image);
		controlTopText = (TextView)this.findViewById(R.id.control_top_text);
		controlTopImage.setOnClickListener(new RemoteSelectClickListener(this));
		controlTopText.setOnClickListener(new RemoteKindPopupClickListener(this));

		changeSkinButton = (Button)this.findViewById(R.id.btn_change_skin);
		// The skin button is hidden, but its listener is still attached.
		changeSkinButton.setVisibility(View.GONE);
		changeSkinButton.setOnClickListener(new RemotePictureSelectClickListener(this));

		//恢复之前的状态
		if(savedInstanceState == null){ //第一次加载
			// On a first launch the screen is locked to portrait and the TV remote panel (state 1)
			// is shown.
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setControlState(1);
		}else{
			// Bundle.getInt returns 0 if the key is missing, which would select the plain remote
			// panel.
			int state = savedInstanceState.getInt("updateState");
			setControlState(state);
		}


	}

	/**
	 * Fixing the content width to the screen width makes a larger leftMargin slide the content
	 * sideways instead of squeezing it. Rerun on configuration change so a rotated screen gets new
	 * sizes.
	 */
	private void initLayoutSizes() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight =  wm.getDefaultDisplay().getHeight();
        //获取主menu的layoutParams
        menuLayoutParams = (FrameLayout.LayoutParams)menuView.getLayoutParams();
        menuLayoutParams.width = leftMenuWidth;
        menuWidth = menuLayoutParams.width;
        //获取主content布局参数
        contentLayoutParams = (FrameLayout.LayoutParams)contentView.getLayoutParams();
        contentLayoutParams.width = screenWidth;

	}

	/**
	 * Saves savedState, not controlState, under "updateState"; onCreate reads it back.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("updateState", savedState);
	}

	/**
	 * Handles the picture chosen with request code 1. resultPopup is dismissed first, so it must
	 * already exist when the picker returns.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 1 && resultCode == Activity.RESULT_OK){
			resultPopup.dismiss();           
			ContentResolver resolver = getContentResolver();
			Uri originalUri = data.getData(); // 获得图片的uri
			String[] proj = {MediaStore.Images.Media.DATA};
           
			try{
				// The old background is recycled before the new one is decoded; an exception later
				// in this block leaves backgroundBitmap null.
				if(backgroundBitmap != null){
					backgroundBitmap.recycle();
					backgroundBitmap = null;
				}

				InputStream inputStream = resolver.openInputStream(originalUri);
				// The cursor is used only to get the file path, because readPictureRotation opens
				// EXIF data by path.
				Cursor cursor = resolver.query(originalUri, proj, null, null, null);
				int picturePathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				String picturePath= cursor.getString(picturePathIndex);
				cursor.close();
                
				//设置背景                
				Options options=new Options(); 
				// inSampleSize 2 halves both sides, so a 2000x1500 picture decodes as 1000x750.
				options.inSampleSize = 2;
				backgroundBitmap=BitmapFactory.decodeStream(inputStream, null, options);

				//获取图片的旋转角度
				int degree = readPictureRotation(picturePath);
				// readPictureRotation returns 0 for unrotated or unreadable files, so those skip
				// this block.
				if(degree == 90 || degree == 180 || degree == 270){ //旋转
					Matrix matrix = new Matrix();
					// The matrix halves the image again before rotating: a 1000x750 bitmap rotated
					// 90 becomes 375x500.
					matrix.postScale(0.5f, 0.5f);
					matrix.postRotate(degree);
					backgroundBitmap = Bitmap.createBitmap(backgroundBitmap, 0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), matrix, true);
				}

				this.setBackgroundBitmap(backgroundBitmap);
				new Thread(new ControlRunnable(this)).start();
				inputStream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
     * 读取图像旋转的角度
     */
    private static int readPictureRotation(String path) {
        // Stays 0 when the file cannot be opened or has no orientation tag (read as -1). Any
        // orientation other than the three pure rotations also gives 0, including mirrored ones.
        int degree = 0;
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(exifInterface != null){
        	int orientation = exifInterface.getAttributeInt(
        			ExifInterface.TAG_ORIENTATION,
        			-1);
        	if (orientation != -1) {
        		switch (orientation) {
        		case ExifInterface.ORIENTATION_ROTATE_90:
        			degree = 90;
        			break;
        		case ExifInterface.ORIENTATION_ROTATE_180:
        			degree = 180;
        			break;
        		case ExifInterface.ORIENTATION_ROTATE_270:
        			degree = 270;
        			break;
        		}
        	}
        }
        return degree;
    }

	//两个方向角之差，跨越0/360度时按相邻角度计算
	static float angleDifference(float current, float previous) {
		// Crossing 0/360 going down: current 350 and previous 10 gives -(360 - 350 + 10) = -20
		// instead of 340.
		if (current >= 270.0F && current <= 360.0F && previous >= 0.0F && previous <= 90.0F) {
			return -(360.0F - current + previous);
		}
		// Crossing upward: previous 350 and current 10 gives 360 - 350 + 10 = 20; otherwise the
		// plain difference is returned.
		if (previous >= 270.0F && previous <= 360.0F && current >= 0.0F && current <= 90.0F) {
			return 360.0F - previous + current;
		}
		return current - previous;
	}

	/**
	 * Blocks the calling thread for 20 ms; an interruption only prints a stack trace and returns
	 * early.
	 */
	static void sleepBriefly() {
		try {
			Thread.sleep(20L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Re-measures for the new screen and snaps the menu shut without animation by zeroing the
	 * content's left margin.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		//重新设置主layout的width
		initLayoutSizes();
		menuOpened = false;
		//设置marginLeft
		contentLayoutParams.leftMargin = 0;
		contentView.setLayoutParams(contentLayoutParams);
		Log.e("onconfig", "onconfiguration");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the state 3 panel uses the orientation sensor; offsets are zeroed so readings after
		// resume start fresh.
		if(controlState == 3){ //重新注册传感器监听
			startOffset = 0.0F;
			startOffsetY = 0.0F;
			 sensorManager.registerListener(sensorListener, orientationSensor,  SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(controlState == 3){ //解除传感器监听
			sensorManager.unregisterListener(sensorListener);
		}
	}

	/**
	 * Both bitmaps are released, and command 7 is sent, the same command used when a state other
	 * than 2 or 3 is selected.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//释放bitmap背景
		if(backgroundBitmap != null){
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}
		//释放主菜单背景
		if(menuBitmap != null){
			menuBitmap.recycle();
			menuBitmap = null;
		}
		ConnectionManager.sendCommand(7, "");
	}

	/**
	 * Applies the side effects shared by every state first (sensor, connection command, surface
	 * visibility), then the per-state view changes. A value outside 0 to 5 gets only the shared
	 * part and leaves the visible panel unchanged.
	 */
	final void setControlState(int state){
        controlState = state; //设置当前的最终状态
        if(controlState == 3){
        	startOffset = 0.0F;
        	startOffsetY = 0.0F;
        	sensorManager.registerListener(sensorListener, orientationSensor,  SensorManager.SENSOR_DELAY_UI);
        }else{
        	sensorManager.unregisterListener(sensorListener);
        }
		if(controlState == 3 || controlState == 2){
			ConnectionManager.sendCommand(6, "");
		}else{
			ConnectionManager.sendCommand(7, "");
		}
        
		// INVISIBLE, not GONE, keeps the surface in layout while it is hidden outside state 5.
		if(controlState == 5){ //手柄模式下显示
			handShankView.getSurfaceView().setVisibility(View.VISIBLE);
		}else{
			handShankView.getSurfaceView().setVisibility(View.INVISIBLE);
		}
        
		//重置状态
		switch(state){
		// State 0 leaves the title text and the background as they were.
		case 0: //遥控器
			//设置位置mscrollview位置为0
			contentScrollView.scrollTo(0, 0);

			controlTopText.setClickable(true);
			controlTopImage.setVisibility(View.VISIBLE);
			controlTopImage.setBackgroundResource(R.drawable.tip_bottom);
			remoteControlView.setVisibility(View.VISIBLE);
						tvRemoteControlView.setVisibility(View.GONE);
			touchPadView.setVisibility(View.GONE);
			emptyMouseView.setVisibility(View.GONE);
			softKeyboardView.setVisibility(View.GONE);
			handShankView.setVisibility(View.GONE);
			break;
		case 1: //电视控制板
			// The title and background are reset only when the kind popup has not been created yet
			// or its selectedKind is 2; otherwise both stay as they were.
			if(remoteKindPopup == null || remoteKindPopup.selectedKind == 2){
				controlTopText.setText("电视直播");
				this.setBackgroundFromResource(R.drawable.mouse_index_bg);
			}

			//设置位置mscrollview位置为0
			contentScrollView.scrollTo(0, 0);


			controlTopText.setClickable(true);
			controlTopImage.setVisibility(View.VISIBLE);
			controlTopImage.setBackgroundResource(R.drawable.tip_bottom);
			remoteControlView.setVisibility(View.GONE);
			tvRemoteControlView.setVisibility(View.VISIBLE);
			touchPadView.setVisibility(View.GONE);
			emptyMouseView.setVisibility(View.GONE);
			softKeyboardView.setVisibility(View.GONE);
			handShankView.setVisibility(View.GONE);
			break;
		case 2: //触摸板
			//设置位置mscrollview位置为0
			contentScrollView.scrollTo(0, 0);
			controlTopText.setText("触摸板");
			controlTopText.setClickable(false);
			controlTopImage.setVisibility(View.GONE);
			remoteControlView.setVisibility(View.GONE);
			tvRemoteControlView.setVisibility(View.GONE);
			touchPadView.setVisibility(View.VISIBLE);
			emptyMouseView.setVisibility(View.GONE);
			softKeyboardView.setVisibility(View.GONE);
			handShankView.setVisibility(View.GONE);
			// A stored background from backgroundLoader wins; if none is returned, the
			// touch_pad_bg resource is used.
			if(backgroundBitmap != null){
				backgroundBitmap.recycle();
				backgroundBitmap = null;
			}
			backgroundBitmap = backgroundLoader.loadBackground();
			if(backgroundBitmap == null){
				this.setBackgroundFromResource(R.drawable.touch_pad_bg);
			}else{
				this.setBackgroundBitmap(backgroundBitmap);
			}
			break;
		case 3: //空鼠
			//设置位置mscrollview位置为0
			contentScrollView.scrollTo(0, 0);

			controlTopText.setText("空鼠");
			controlTopText.setClickable(false);
			controlTopImage.setVisibility(View.GONE);
			remoteControlView.setVisibility(View.GONE);
			tvRemoteControlView.setVisibility(View.GONE);
			touchPadView.setVisibility(View.GONE);
			emptyMouseView.setVisibility(View.VISIBLE);
			softKeyboardView.setVisibility(View.GONE);
			handShankView.setVisibility(View.GONE);
			this.setBackgroundFromResource(R.drawable.mouse_index_bg);
			break;
		case 4: //软键盘
			//设置位置mscrollview位置为0
			contentScrollView.scrollTo(0, 0);
			controlTopText.setText("软键盘");
			controlTopText.setClickable(false);
			controlTopImage.setVisibility(View.GONE);
			remoteControlView.setVisibility(View.GONE);
			tvRemoteControlView.setVisibility(View.GONE);
			touchPadView.setVisibility(View.GONE);
			emptyMouseView.setVisibility(View.GONE);
			softKeyboardView.setVisibility(View.VISIBLE);
			handShankView.setVisibility(View.GONE);
			// A plain white colour replaces the drawable; backgroundBitmap is left allocated.
			contentView.setBackgroundColor(Color.WHITE);
			break;
		case 5: //手柄
			//设置位置mscrollview位置为0
			contentScrollView.scrollTo(0, 0);
			controlTopText.setText("手柄");
			controlTopText.setClickable(false);
			controlTopImage.setVisibility(View.GONE);
			remoteControlView.setVisibility(View.GONE);
			tvRemoteControlView.setVisibility(View.GONE);
			touchPadView.setVisibility(View.GONE);
			emptyMouseView.setVisibility(View.GONE);
			softKeyboardView.setVisibility(View.GONE);
			handShankView.setVisibility(View.VISIBLE);
			this.setBackgroundFromResource(R.drawable.mouse_index_bg);
			break;
		}
	}

	/**
	 * Runs MarginScrollTask with 50; closeMenu passes -50, and the sign is the only difference.
	 */
	final void openMenu(){
		new MarginScrollTask(this).execute(new Integer[] { 50 });
	}

	final void closeMenu(){
		new MarginScrollTask(this).execute(new Integer[] { -50 });
	}

	/**
	 * Velocity is in pixels per 1200 ms and made absolute, so callers take direction from upX -
	 * downX. It must be read before the tracker is recycled.
	 */
	private int getScrollVelocity(){
		velocityTracker.computeCurrentVelocity(1200);
		int velocity = (int)velocityTracker.getXVelocity();
		return Math.abs(velocity);
	}

	//设置contentLayout的背景
    public final void setBackgroundFromResource(int resId){
    	// Recycles the previous background, then decodes the resource at half size and tiles it on
    	// both axes.
    	if(backgroundBitmap != null){
    		backgroundBitmap.recycle();
    		backgroundBitmap = null;
    	}
        Options options=new Options(); 
        options.inSampleSize = 2;
        backgroundBitmap=BitmapFactory.decodeResource(getResources(), resId, options);
        BitmapDrawable drawable = new BitmapDrawable(backgroundBitmap);
        drawable.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
        drawable.setDither(true);
        // If decoding returns null, the content view keeps its previous drawable.
        if(backgroundBitmap != null){
            contentView.setBackgroundDrawable(drawable);    
        }            
    }
    
    /**
     * Stretches the bitmap without tiling, ignores null and does not store it in backgroundBitmap;
     * callers keep that field themselves.
     */
    public final void setBackgroundBitmap(Bitmap result){
        if(result != null){
            BitmapDrawable drawable = new BitmapDrawable(result);
            contentView.setBackgroundDrawable(drawable);
        }
    }
	
	/**
	 * Always returns true, so the content view consumes the whole gesture.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(velocityTracker == null){
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			moveX = event.getRawX();
			// With the menu open and menuWidth 300, a 100 px drag to the left gives leftMargin
			// 200.
			int moveLength = (int)(moveX - downX);
			if(menuOpened){
				contentLayoutParams.leftMargin = moveLength + menuWidth;
			}else{
				contentLayoutParams.leftMargin = moveLength;
			}
			
			// The margin is clamped between minLeftMargin and menuWidth.
			if(contentLayoutParams.leftMargin > menuWidth){
				contentLayoutParams.leftMargin = menuWidth;
			}else if(contentLayoutParams.leftMargin < minLeftMargin){
				contentLayoutParams.leftMargin = minLeftMargin;
			}
			menuView.setLayoutParams(menuLayoutParams);
			break;
		case MotionEvent.ACTION_UP:
			upX = event.getRawX();
			boolean needOpen = false;
			// A rightward release with the menu closed may open it; any other case falls to the
			// close check.
			if(upX - downX > 0 && menuOpened == false){
				needOpen = true;
			}
			if(needOpen){
				boolean shouldScrollOut = false;
				// On a 1080 px screen the drag must exceed 360 px, or the speed must exceed 200,
				// to open the menu.
				if((upX - downX) > screenWidth / 3 || getScrollVelocity() > 200){
					shouldScrollOut = true;
				}

				// A short, slow drag slides the content back shut.
				if(!shouldScrollOut){
					closeMenu();
				}else{
					openMenu();
				}
			}else{
				boolean needClose = false;
				if(upX - downX < 0 && menuOpened == true){
					needClose = true;
				}
				if(needClose){
					boolean shouldScrollOut = false;
					// Mirrors the open rule: a long or fast leftward release closes the menu, and
					// a short one reopens it.
					if((downX - upX) > screenWidth / 3 || getScrollVelocity() > 200){
						shouldScrollOut = true;
					}

					if(shouldScrollOut){
						closeMenu();
					}else{
						openMenu();
					}
				}
			}
			// The tracker is released here, so the next ACTION_DOWN obtains a fresh one.
			velocityTracker.recycle();
			velocityTracker = null;
			break;

		}
		return true;
	}

}
