/*
 * Builds a panel of three rows for photo, video and music transfers, each inflated from the same
 * layout, and attaches the small listener classes to each row's widgets. Each row has two states.
 * The default state shows the row's name and arrow. The transfer state shows a status line, a
 * progress bar and cancel or confirm buttons. setTransferProgress enters the transfer state when
 * needed and switches to confirm at 100, and the cancel and confirm listeners call
 * showDefaultState to go back. Type numbers 1, 2 and 3 select photo, video and music in every
 * method.
 */
package com.jalvetro.dlna.mobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 传输面板的视图
 *
 */
public final class TransferPanelView extends LinearLayout {

	/**
	 * Container from main_info_compoent that the rows are appended to, in the order photo, video,
	 * music.
	 */
	private LinearLayout listLayout = null;

	private TextView photoName;
	private TextView musicName;
	private TextView videoName;

	/**
	 * Package-private so the toggle listeners can swap their image. They are visible only while a
	 * row is in the transfer state.
	 */
	ImageView photoToggle;
	ImageView musicToggle;
	ImageView videoToggle;
	
	private ImageView photoArrow;
	private ImageView musicArrow;
	private ImageView videoArrow;
	
	/**
	 * Collapsible button area of each row. showTransferState opens it, showDefaultState closes it,
	 * and the toggle listeners flip it.
	 */
	View photoContainer;
	View musicContainer;
	View videoContainer;

	/**
	 * Holds the status text and the progress bar. Its visibility is how setTransferProgress tells
	 * whether a row is already transferring.
	 */
	private View photoDownloadView;
	private View musicDownloadView;
	private View videoDownloadView;

	private TextView photoStatus;
	private TextView musicStatus;
	private TextView videoStatus;

	private ProgressBar photoProgress;
	private ProgressBar musicProgress;
	private ProgressBar videoProgress;

	private LinearLayout photoCancelContainer;
	private LinearLayout musicCancelContainer;
	private LinearLayout videoCancelContainer;

	/**
	 * Both state methods set these INVISIBLE, so each button keeps its space. Only progress of
	 * exactly 100 makes one VISIBLE.
	 */
	private Button confirmPhotoButton;
	private Button confirmMusicButton;
	private Button confirmVideoButton;

	private Button cancelPhotoButton;
	private Button cancelMusicButton;
	private Button cancelVideoButton;

	/**
	 * Row roots, each inflated without a parent and then added to listLayout. initTransferItem
	 * searches inside them.
	 */
	private View photoItem;
	private View musicItem;
	private View videoItem;

	/**
	 * Package-private so the cancel listeners can cast it to MainInfoContainerActivity. Building
	 * the panel with any other context makes those casts fail.
	 */
	Context context = null;

	private LayoutInflater inflater = null;

	/**
	 * 构造函数
	 * @param context 所在的 MainInfoContainerActivity
	 */
	public TransferPanelView(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Inflating with this as root attaches the layout as children, so the list can be found by
		// id on the next line.
		inflater.inflate(R.layout.main_info_compoent, this);

		listLayout = (LinearLayout) findViewById(R.id.main_info_compoent_list);

		// photo
		photoItem = inflater.inflate(R.layout.transfercompocent_view, null);
		// Must run after photoItem is inflated, because initTransferItem looks up the row's
		// widgets inside that view.
		initTransferItem("传输图片", R.drawable.pic);
		photoItem.setOnClickListener(new TransferPhotoClickListener(this, context));
		listLayout.addView(photoItem);

		// video
		videoItem = inflater.inflate(R.layout.transfercompocent_view, null);
		initTransferItem("传输视频", R.drawable.video);
		videoItem.setOnClickListener(new TransferVideoClickListener(this, context));
		listLayout.addView(videoItem);

		// music
		musicItem = inflater.inflate(R.layout.transfercompocent_view, null);
		initTransferItem("传输音乐", R.drawable.music);
		musicItem.setOnClickListener(new TransferMusicClickListener(this, context));
		listLayout.addView(musicItem);
		
		// The toggle, cancel and confirm fields stay null until all three initTransferItem calls
		// have run, so this wiring must come after them.
		photoToggle.setOnClickListener(new TogglePhotoPanelListener(this));
		videoToggle.setOnClickListener(new ToggleVideoPanelListener(this));
		musicToggle.setOnClickListener(new ToggleMusicPanelListener(this));
		
		cancelPhotoButton.setOnClickListener(new CancelPhotoClickListener(this));
		cancelVideoButton.setOnClickListener(new CancelVideoClickListener(this));
		cancelMusicButton.setOnClickListener(new CancelMusicClickListener(this));
		
		confirmPhotoButton.setOnClickListener(new ConfirmPhotoClickListener(this));
		confirmVideoButton.setOnClickListener(new ConfirmVideoClickListener(this));
		confirmMusicButton.setOnClickListener(new ConfirmMusicClickListener(this));
	}

	/**
	 * 初始化传输项目，查找并保存该项中的各个控件。
	 * @param title 标题,分别为：传输图片，传输视频，传输音乐
	 * @param icon  图标
	 */
	private void initTransferItem(String title, int icon) {
		ImageView image = null;
		// The title text alone picks which row's fields are filled. A title matching none of the
		// three leaves every field unset.
		if ("传输图片".equals(title)) {
			photoName = (TextView) photoItem.findViewById(R.id.transfer_text_name);
			photoName.setText("传输图片");

			image = (ImageView) photoItem.findViewById(R.id.compoent_view_icon);
			image.setImageResource(icon);

			photoDownloadView = photoItem.findViewById(R.id.llyt_download_view);
			photoStatus = (TextView)photoItem.findViewById(R.id.compoent_view_name);
			photoStatus.setText("图片传输中...");
			photoProgress = (ProgressBar) photoItem.findViewById(R.id.transfer_seekBar);
			
			// All rows share one layout, so the same ids resolve to different widgets depending on
			// which row view is searched.
			photoContainer = photoItem.findViewById(R.id.hide_button_container);
			photoCancelContainer = (LinearLayout)photoItem.findViewById(R.id.llyt_cancel_container);
			confirmPhotoButton = (Button)photoItem.findViewById(R.id.button_confirm);
			cancelPhotoButton = (Button)photoItem.findViewById(R.id.button_cancel);
			
			photoToggle = (ImageView) photoItem.findViewById(R.id.hide_show_button);
			photoArrow = (ImageView) photoItem.findViewById(R.id.img_arrow);
		} else if ("传输视频".equals(title)) {
			videoName = (TextView) videoItem.findViewById(R.id.transfer_text_name);
			videoName.setText("传输视频");

			image = (ImageView) videoItem.findViewById(R.id.compoent_view_icon);
			image.setImageResource(icon);

			videoDownloadView = videoItem.findViewById(R.id.llyt_download_view);
			videoStatus = (TextView)videoItem.findViewById(R.id.compoent_view_name);
			videoStatus.setText("视频传输中...");
			videoProgress = (ProgressBar) videoItem.findViewById(R.id.transfer_seekBar);
			
			videoContainer = videoItem.findViewById(R.id.hide_button_container);
			videoCancelContainer = (LinearLayout)videoItem.findViewById(R.id.llyt_cancel_container);
			confirmVideoButton = (Button)videoItem.findViewById(R.id.button_confirm);
			cancelVideoButton = (Button)videoItem.findViewById(R.id.button_cancel);
			
			videoToggle = (ImageView) videoItem.findViewById(R.id.hide_show_button);
			videoArrow = (ImageView) videoItem.findViewById(R.id.img_arrow);
			
		} else if ("传输音乐".equals(title)) {
			musicName = (TextView) musicItem.findViewById(R.id.transfer_text_name);
			musicName.setText("传输音乐");

			image = (ImageView) musicItem.findViewById(R.id.compoent_view_icon);
			image.setImageResource(icon);

			musicDownloadView = musicItem.findViewById(R.id.llyt_download_view);
			musicStatus = (TextView)musicItem.findViewById(R.id.compoent_view_name);
			musicStatus.setText("音乐传输中...");
			musicProgress = (ProgressBar) musicItem.findViewById(R.id.transfer_seekBar);
			
			musicContainer = musicItem.findViewById(R.id.hide_button_container);
			musicCancelContainer = (LinearLayout)musicItem.findViewById(R.id.llyt_cancel_container);
			confirmMusicButton = (Button)musicItem.findViewById(R.id.button_confirm);
			cancelMusicButton = (Button)musicItem.findViewById(R.id.button_cancel);
			
			musicToggle = (ImageView) musicItem.findViewById(R.id.hide_show_button);
			musicArrow = (ImageView) musicItem.findViewById(R.id.img_arrow);
		}
	}

	/**
	 * 返回图片名称控件
	 * @return 图片项的名称控件
	 */
	public final TextView getPhotoName() {
		return photoName;
	}

	/**
	 * 显示传输状态,该状态指的是传输的初试状态,即没有传输完成的状态
	 * @param transferType 传输类型,分别为:1：图片；2：视频；3：音乐
	 */
	public final void showTransferState(int transferType) {
		// Types other than 1, 2 and 3 change nothing. Each branch hides the name and arrow, shows
		// the download view, and opens the button area with cancel shown and confirm INVISIBLE.
		if (transferType == 1) {
			photoStatus.setText("图片传输中...");
			photoProgress.setProgress(0);
			
			photoName.setVisibility(GONE);
			photoArrow.setVisibility(GONE);
			photoDownloadView.setVisibility(VISIBLE);
			photoToggle.setVisibility(VISIBLE);
			// Forces the button area open, even if the user collapsed it during an earlier
			// transfer.
			photoContainer.setVisibility(VISIBLE);			
			photoCancelContainer.setVisibility(VISIBLE);
			confirmPhotoButton.setVisibility(INVISIBLE);
		} else if (transferType == 2) {
			videoStatus.setText("视频传输中...");
			videoProgress.setProgress(0);
			
			videoName.setVisibility(GONE);
			videoArrow.setVisibility(GONE);
			videoDownloadView.setVisibility(VISIBLE);
			videoToggle.setVisibility(VISIBLE);
			videoContainer.setVisibility(VISIBLE);
			videoCancelContainer.setVisibility(VISIBLE);
			confirmVideoButton.setVisibility(INVISIBLE);
		} else if (transferType == 3) {
			musicProgress.setProgress(0);
			musicStatus.setText("音乐传输中...");
			
			musicName.setVisibility(GONE);
			musicArrow.setVisibility(GONE);
			musicDownloadView.setVisibility(VISIBLE);
			musicToggle.setVisibility(VISIBLE);
			musicContainer.setVisibility(VISIBLE);
			musicCancelContainer.setVisibility(VISIBLE);
			confirmMusicButton.setVisibility(INVISIBLE);
		}
	}

	/**
	 * 设置传输进度
	 * @param transferType 传输类型,分别为:1：图片；2：视频；3：音乐
	 * @param progress 进度值,为100时表示传输完成
	 */
	public final void setTransferProgress(int transferType, int progress) {
		// Example: setTransferProgress(1, 40) on an idle photo row first calls
		// showTransferState(1), which sets progress 0, and then sets 40. A following call with 70
		// skips that step.
		if (transferType == 1) {
			// A GONE download view means the row is not in the transfer state yet. A button area
			// the user collapsed stays collapsed.
			if (photoDownloadView.getVisibility() != VISIBLE) {
				showTransferState(1);
			}
			photoProgress.setProgress(progress);
			// Only exactly 100 completes the row: the cancel area turns INVISIBLE and confirm
			// becomes VISIBLE, while 99 leaves cancel showing. The status text keeps its completed
			// wording until showTransferState runs again.
			if (progress == 100) {
				photoStatus.setText("图片传输完成");
				photoCancelContainer.setVisibility(INVISIBLE);
				confirmPhotoButton.setVisibility(VISIBLE);
			}
		} else if (transferType == 2) {
			// The video row follows the same flow. A download view that is not VISIBLE means the
			// row is idle, so the row is reset to 0 before the new value is shown.
			if (videoDownloadView.getVisibility() != VISIBLE) {
				showTransferState(2);
			}
			videoProgress.setProgress(progress);
			if (progress == 100) {
				videoStatus.setText("视频传输完成");
				videoCancelContainer.setVisibility(INVISIBLE);
				confirmVideoButton.setVisibility(VISIBLE);
			}
		} else if (transferType == 3) {
			if (musicDownloadView.getVisibility() != VISIBLE) {
				showTransferState(3);
			}
			musicProgress.setProgress(progress);
			if (progress == 100) {
				musicStatus.setText("音乐传输完成");
				musicCancelContainer.setVisibility(INVISIBLE);
				confirmMusicButton.setVisibility(VISIBLE);
			}
		}
	}

	/**
	 * 返回音乐名称控件
	 * @return 音乐项的名称控件
	 */
	public final TextView getMusicName() {
		return musicName;
	}

	/**
	 * 显示默认状态,即未在传输时的状态
	 * @param transferType 传输类型,分别为:1：图片；2：视频；3：音乐
	 */
	public final void showDefaultState(int transferType) {
		// Types outside 1 to 3 change nothing. Cancel and confirm go back to their starting
		// visibility, and the download view becomes GONE, so the next progress update enters the
		// transfer state again.
		if (transferType == 1) {
			photoName.setVisibility(VISIBLE);
			photoArrow.setVisibility(VISIBLE);
			photoDownloadView.setVisibility(GONE);
			
			photoToggle.setVisibility(GONE);
			
			photoCancelContainer.setVisibility(VISIBLE);
			confirmPhotoButton.setVisibility(INVISIBLE);
			photoContainer.setVisibility(GONE);
		} else if (transferType == 2) {
			videoName.setVisibility(VISIBLE);
			videoArrow.setVisibility(VISIBLE);
			videoDownloadView.setVisibility(GONE);
			
			videoToggle.setVisibility(GONE);
			
			videoCancelContainer.setVisibility(VISIBLE);
			confirmVideoButton.setVisibility(INVISIBLE);
			videoContainer.setVisibility(GONE);
		} else if (transferType == 3) {
			musicName.setVisibility(VISIBLE);
			musicArrow.setVisibility(VISIBLE);
			musicDownloadView.setVisibility(GONE);
			
			musicToggle.setVisibility(GONE);
			
			musicCancelContainer.setVisibility(VISIBLE);
			confirmMusicButton.setVisibility(INVISIBLE);
			musicContainer.setVisibility(GONE);
		}
	}

	/**
	 * 返回视频名称控件
	 * @return 视频项的名称控件
	 */
	public final TextView getVideoName() {
		return videoName;
	}

}
