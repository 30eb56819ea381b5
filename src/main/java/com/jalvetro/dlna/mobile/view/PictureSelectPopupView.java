/*
 * Builds a picture picker from a layout that holds ten clickable picture areas, ten tag images
 * marking the chosen one, and OK, cancel and camera buttons. Each area gets its own click listener
 * object, constructed with this view. selectImage hides every tag through hideAllImages and then
 * shows the one at a 1-based position, so at most one tag is visible afterwards. The buttons are
 * public and get no listeners in this class.
 */
package com.jalvetro.dlna.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvetro.dlna.mobile.R;

public class PictureSelectPopupView extends RelativeLayout {

    /**
     * Every constructor ends in initViews, so the layout is inflated whether the view is built in
     * code or from XML.
     */
    public PictureSelectPopupView(Context context) {
        super(context);
        initViews(context);
    }

    public PictureSelectPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PictureSelectPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater layoutInflater =
            (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this as the root, the layout's views become children of this view, and inflate
        // returns that root, so container is this view itself.
        View container = layoutInflater.inflate(R.layout.popup_window_select_picture, this);

        // Tags are looked up in slot order one to ten, matching the case numbers in selectImage.
        selectOneImage = (ImageView) container.findViewById(R.id.local_image_select_one_tag);
        selectTwoImage = (ImageView) container.findViewById(R.id.local_image_select_two_tag);
        selectThreeImage = (ImageView) container.findViewById(R.id.local_image_select_three_tag);
        selectFourImage = (ImageView) container.findViewById(R.id.local_image_select_four_tag);
        selectFiveImage = (ImageView) container.findViewById(R.id.local_image_select_five_tag);
        selectSixImage = (ImageView) container.findViewById(R.id.local_image_select_six_tag);
        selectSevenImage = (ImageView) container.findViewById(R.id.local_image_select_seven_tag);
        selectEightImage = (ImageView) container.findViewById(R.id.local_image_select_eight_tag);
        selectNineImage = (ImageView) container.findViewById(R.id.local_image_select_nine_tag);
        selectTenImage = (ImageView) container.findViewById(R.id.local_image_select_ten_tag);

        okButton = (Button) container.findViewById(R.id.popup_select_picture_ok);
        cancelButton = (Button) container.findViewById(R.id.popup_select_picture_cancel);
        cameraButton = (Button) container.findViewById(R.id.popup_select_from_camera);

        // Each picture area ID must exist in the layout. A missing one makes findViewById return
        // null, and the following setOnClickListener call then throws during construction.
        tempImageOne = container.findViewById(R.id.temp_image_one);
        tempImageOne.setOnClickListener(new PictureSelectFirstClickListener(this));
        tempImageTwo = container.findViewById(R.id.temp_image_two);
        tempImageTwo.setOnClickListener(new PictureSelectSecondClickListener(this));
        tempImageThree = container.findViewById(R.id.temp_image_three);
        tempImageThree.setOnClickListener(new PictureSelectThirdClickListener(this));
        tempImageFour = container.findViewById(R.id.temp_image_four);
        tempImageFour.setOnClickListener(new PictureSelectFourthClickListener(this));
        tempImageFive = container.findViewById(R.id.temp_image_five);
        tempImageFive.setOnClickListener(new PictureSelectFifthClickListener(this));
        tempImageSix = container.findViewById(R.id.temp_image_six);
        tempImageSix.setOnClickListener(new PictureSelectSixthClickListener(this));
        tempImageSeven = container.findViewById(R.id.temp_image_seven);
        tempImageSeven.setOnClickListener(new PictureSelectSeventhClickListener(this));
        tempImageEight = container.findViewById(R.id.temp_image_eight);
        tempImageEight.setOnClickListener(new PictureSelectEighthClickListener(this));
        tempImageNine = container.findViewById(R.id.temp_image_nine);
        tempImageNine.setOnClickListener(new PictureSelectNinthClickListener(this));
        tempImageTen = container.findViewById(R.id.temp_image_ten);
        tempImageTen.setOnClickListener(new PictureSelectTenthClickListener(this));
    }

    /**
     * Clickable picture areas, typed as plain View because only click handling is needed.
     */
    private View tempImageOne;
    private View tempImageTwo;
    private View tempImageThree;
    private View tempImageFour;
    private View tempImageFive;
    private View tempImageSix;
    private View tempImageSeven;
    private View tempImageEight;
    private View tempImageNine;
    private View tempImageTen;

    /**
     * Package-private tag images, read by the static selectImage.
     */
    ImageView selectOneImage;
    ImageView selectTwoImage;
    ImageView selectThreeImage;
    ImageView selectFourImage;
    ImageView selectFiveImage;
    ImageView selectSixImage;
    ImageView selectSevenImage;
    ImageView selectEightImage;
    ImageView selectNineImage;
    ImageView selectTenImage;

    // Shows only the selection tag of the picture at the given 1-based position
    static void selectImage(PictureSelectPopupView view, int index) {
        // Hiding first clears the previous pick. An index outside 1 to 10, such as 0 or 11, leaves
        // every tag hidden.
        view.hideAllImages();
        switch (index) {
            case 1:
                view.selectOneImage.setVisibility(View.VISIBLE);
                break;
            case 2:
                view.selectTwoImage.setVisibility(View.VISIBLE);
                break;
            case 3:
                view.selectThreeImage.setVisibility(View.VISIBLE);
                break;
            case 4:
                view.selectFourImage.setVisibility(View.VISIBLE);
                break;
            case 5:
                view.selectFiveImage.setVisibility(View.VISIBLE);
                break;
            case 6:
                view.selectSixImage.setVisibility(View.VISIBLE);
                break;
            case 7:
                view.selectSevenImage.setVisibility(View.VISIBLE);
                break;
            case 8:
                view.selectEightImage.setVisibility(View.VISIBLE);
                break;
            case 9:
                view.selectNineImage.setVisibility(View.VISIBLE);
                break;
            case 10:
                view.selectTenImage.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden tag takes no layout space. Being public, it
     * also lets callers clear the pick without showing another.
     */
    public final void hideAllImages() {
        selectOneImage.setVisibility(View.GONE);
        selectTwoImage.setVisibility(View.GONE);
        selectThreeImage.setVisibility(View.GONE);
        selectFourImage.setVisibility(View.GONE);
        selectFiveImage.setVisibility(View.GONE);
        selectSixImage.setVisibility(View.GONE);
        selectSevenImage.setVisibility(View.GONE);
        selectEightImage.setVisibility(View.GONE);
        selectNineImage.setVisibility(View.GONE);
        selectTenImage.setVisibility(View.GONE);
    }

    /**
     * Ten drawable resource IDs, the same count as the picture slots, held by each view instance.
     */
    private int[] imageResIds = new int[] {
        R.drawable.imga, R.drawable.imgb, R.drawable.imgc, R.drawable.imgd, R.drawable.imge,
        R.drawable.imgf, R.drawable.imgg, R.drawable.imgh, R.drawable.imgi, R.drawable.imgj
    };

    /**
     * These buttons are public and get no listeners in this class, so their click behaviour is set
     * by whoever holds the view.
     */
    public Button okButton;
    public Button cancelButton;
    public Button cameraButton;

}
