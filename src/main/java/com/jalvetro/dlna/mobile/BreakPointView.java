/*
 * Builds a vertical list of saved video break points, followed by a last row for opening a new
 * video. init fetches the break points from BreakPointManager and inflates one row per entry. Each
 * row is filled by bindItem and gets a RemoteConnectClickListener carrying its index. The extra
 * row is inflated last into noTipItem and wired to OpenNewMediaClickListener. bindItem both fills
 * a row and appends it to listLayout, so rows appear in the order they are bound.
 */
package com.jalvetro.dlna.mobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvetro.dlna.app.command2.BreakPointManager;
import com.jalvetro.dlna.model.VideoBreakPointDataModel;

import java.util.ArrayList;
import java.util.List;

public final class BreakPointView extends LinearLayout {
	private BreakPointManager breakPointManager;
	Context context = null;
	private LayoutInflater inflater = null;
	private LinearLayout listLayout = null;
	List<VideoBreakPointDataModel> breakPoints = new ArrayList<VideoBreakPointDataModel>();
	private View noTipItem = null;
	private int visibleTextMargin;
	private int hiddenTextMargin;

	public BreakPointView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Fills a row and appends it to listLayout. With hasBreakPoint true, index selects the entry
	 * in breakPoints and the row shows the icon, file name and resume time. With false the row is
	 * the last item and is drawn mostly through the noTipItem field, so noTipItem must already
	 * hold the view passed in.
	 */
	private void bindItem(View view, int index, boolean hasBreakPoint) {
		if (hasBreakPoint) {
			view.setBackgroundResource(R.drawable.strip_item_selector);
			ImageView iconView = (ImageView) view
					.findViewById(R.id.multiplay_video_icon);
			TextView contentView = (TextView) view
					.findViewById(R.id.multiplay_record_text_result);
			TextView detailView = (TextView) view
					.findViewById(R.id.multiplay_text_record_detail);
			RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentView
					.getLayoutParams();
			contentParams.leftMargin= visibleTextMargin;
			contentView.setLayoutParams(contentParams);
			ImageView arrowView = (ImageView) view
					.findViewById(R.id.img_arrow);
			arrowView.setVisibility(View.GONE);

			iconView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.VISIBLE);
			detailView.setVisibility(View.VISIBLE);

			String fileName = breakPoints.get(index).getFileName();
			// Integer division drops the milliseconds; e.g. startPos 3725500 gives secs 3725, hour
			// 1, mins 125 / 60 = 2, sec 5.
			int secs = breakPoints.get(index).getStartPos() / 1000;
			int hour = secs / 3600;
			int mins = secs % 3600 / 60;
			int sec = secs % 3600 % 60;

			contentView.setText(fileName);
			// The hour part is left out below one hour, so 125 seconds shows only 2 minutes and 5
			// seconds.
			if (hour > 0) {
				detailView.setText("播放到" + hour + "小时" + mins + "分钟" + sec + "秒");
			} else {
				detailView.setText("播放到" + mins + "分钟" + sec + "秒");
			}
		} else {
			noTipItem.setBackgroundResource(R.drawable.strip_no_tip_item_selector);

			ImageView iconView = (ImageView) noTipItem
					.findViewById(R.id.multiplay_video_icon);
			TextView contentView = (TextView) noTipItem
					.findViewById(R.id.multiplay_record_text_result);
			TextView detailView = (TextView) view
					.findViewById(R.id.multiplay_text_record_detail);
			RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentView
					.getLayoutParams();
			// This row hides its icon, so the text takes the margin meant for a hidden image.
			contentParams.leftMargin= hiddenTextMargin;
			contentView.setLayoutParams(contentParams);
			ImageView arrowView = (ImageView) noTipItem
					.findViewById(R.id.img_arrow);
			arrowView.setVisibility(View.GONE);
			
			iconView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
			detailView.setVisibility(View.GONE);

			contentView.setText("打开新视频");
		}

		listLayout.addView(view);
	}

	protected final void init(Context ctx) {
		context = ctx;
		breakPointManager = BreakPointManager.getInstance(ctx);
		visibleTextMargin= getResources().getDimensionPixelSize(R.dimen.muliti_play_img_visible_text_margin);
		hiddenTextMargin= getResources().getDimensionPixelSize(R.dimen.muliti_play_img_hide_text_margin);
		inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.main_info_compoent, this);
		listLayout = (LinearLayout) findViewById(R.id.main_info_compoent_list);
		// Replaces the empty default list; a null result skips the loop and leaves only the last
		// row.
		breakPoints = breakPointManager.getAllBreakPoints();
		if (breakPoints != null) {
			for (int i = 0; i < breakPoints.size(); i++) {
				View view = inflater.inflate(
						R.layout.main_info_compoent_play_view, null);
				bindItem(view, i, true);
				view.setOnClickListener(new RemoteConnectClickListener(this, i));
			}
		}
		// Must be assigned before bindItem(..., false), which reads this field rather than its
		// view argument.
		noTipItem = inflater.inflate(R.layout.main_info_compoent_play_view,
				null);
		bindItem(noTipItem, -1, false);
		noTipItem.setOnClickListener(new OpenNewMediaClickListener(this));
	}
}
