/*
 * Shows a popup for choosing one of four remote kinds; each row exposes its item, icon and
 * selected mark as public fields. selectKind hides all marks, shows the mark for the given kind
 * and records that kind in selectedKind, keeping the mark and the field in step. Construction ends
 * by applying the current selectedKind, which makes live TV the initial choice.
 */
package com.jalvetro.dlna.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvetro.dlna.mobile.R;

public class RemoteKindPopupView extends RelativeLayout {

    public RemoteKindPopupView(Context context) {
        super(context);
        initViews(context);
    }

    public RemoteKindPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RemoteKindPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater layoutInflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root makes the rows children of this view, and container is this
        // view itself.
        View container = layoutInflater.inflate(R.layout.popup_window_select_remote_kind, this);
        
        appsItem = container.findViewById(R.id.rl_remote_apps);
        livetvItem = container.findViewById(R.id.rl_remote_livetv);
        vodItem = container.findViewById(R.id.rl_remote_vod);
        localmediaItem = container.findViewById(R.id.rl_remote_localmedia);
        
        appsIcon = container.findViewById(R.id.rl_remote_apps_icon);
        livetvIcon = container.findViewById(R.id.rl_remote_livetv_icon);
        vodIcon = container.findViewById(R.id.rl_remote_vod_icon);
        localmediaIcon = container.findViewById(R.id.rl_remote_localmedia_icon);
        
        appsSelected = (ImageView) container.findViewById(R.id.rl_remote_apps_selected);
        livetvSelected = (ImageView) container.findViewById(R.id.rl_remote_livetv_selected);
        vodSelected = (ImageView) container.findViewById(R.id.rl_remote_vod_selected);
        localmediaSelected = (ImageView) container.findViewById(R.id.rl_remote_localmedia_selected);
        // Field initializers run before the constructor body, so selectedKind is already 2 here
        // and the live TV mark is shown at construction.
        selectKind(selectedKind);
    }
    
    private void hideAllSelected() {
    	appsSelected.setVisibility(View.GONE);
    	livetvSelected.setVisibility(View.GONE);
    	vodSelected.setVisibility(View.GONE);
    	localmediaSelected.setVisibility(View.GONE);
    }
    
    // 1 = apps, 2 = live TV, 3 = VOD, 4 = local media
    public final void selectKind(int kind) {
    	// Any kind outside 1 to 4 returns without hiding marks or changing selectedKind, so the
    	// previous choice stays shown.
    	switch (kind) {
		case 1:
			hideAllSelected();
			selectedKind = 1;
			appsSelected.setVisibility(View.VISIBLE);
			
			break;
		case 2:
			hideAllSelected();
			selectedKind = 2;
			livetvSelected.setVisibility(View.VISIBLE);
			break;
		case 3:
			hideAllSelected();
			selectedKind = 3;
			vodSelected.setVisibility(View.VISIBLE);
			break;
		case 4:
			hideAllSelected();
			selectedKind = 4;
			localmediaSelected.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
    	
    }

    /**
     * Rows and icons get no listeners in this class, so clicks on them are handled by code holding
     * the view.
     */
    public View appsItem;
    public View livetvItem;
    public View vodItem;
    public View localmediaItem;
    
    public View appsIcon;
    public View livetvIcon;
    public View vodIcon;
    public View localmediaIcon;
    
    public ImageView appsSelected;
    public ImageView livetvSelected;
    public ImageView vodSelected;
    public ImageView localmediaSelected;
    
    /**
     * Public and writable directly, but only selectKind also updates the marks; a direct write
     * leaves the shown mark as it was.
     */
    public int selectedKind = 2;
}
