/*
 * Supplies views for a grid of question and answer card faces, with question faces at even
 * positions and answer faces at odd ones. getView sizes each cell from the screen size and
 * dimension resources and picks a background by position parity. It then shows the card's text,
 * image or both, and on answer cells shows a tick or cross from the card's match result. Images
 * are read from files in a folder named by pack id and card id. setItem and swap change the card
 * list in place, and the adapter does not notify observers itself.
 */
package com.brinovik.modules.mixnmatch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.general.Common;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.modules.general.FPConstants;
import com.brinovik.modules.modulesmodel.GridCardFace;

import java.io.File;
import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Kept by reference, not copied, so setItem and swap write into the caller's list and getView
	 * reads its current contents.
	 */
	private ArrayList<GridCardFace> mCardFaces;
	
	/**
	 * Backgrounds for even (question) and odd (answer) cells. When one is null, no background is
	 * set, so a recycled view keeps whatever background it had.
	 */
	private Drawable mQuesDrawable = null;
	private Drawable mAnsDrawable = null;
	
	/**
	 * Pack id joined directly after FPConstants.flashPackPath to form the image folder.
	 */
	private int mpackId = 0;
    
	/**
	 * Compared with GridCardFace.getMatchResult() in getView. Any other value hides the button but
	 * keeps its space.
	 */
	public static final int SHOW_TICK = 1;
	public static final int SHOW_CROSS = 2;
	public static final int SHOW_CIRCLE = 3;

	public GridAdapter(Context context, ArrayList<GridCardFace> cardFaces, Drawable qDrawable, Drawable aDrawable, int packId) {
		this.mContext = context;
		this.mCardFaces = cardFaces;
		this.mQuesDrawable = qDrawable;
		this.mAnsDrawable = aDrawable;
		this.mpackId = packId;
	}

	@Override
	public int getCount() {
		return mCardFaces.size();
	}

	@Override
	public Object getItem(int position) {
		return mCardFaces.get(position);
	}

    /**
     * Replaces the card in place. The cast throws ClassCastException for anything that is not a
     * GridCardFace.
     */
    public void setItem(int pos, Object o){
        mCardFaces.set(pos, (GridCardFace) o);
    }

	@Override
	public long getItemId(int position) {
		// Every position returns 0, so ids cannot be used to tell cards apart.
		return 0;
	}

	@Override
	@SuppressWarnings("deprecation")
	public View getView(int position, View convertView,
			ViewGroup parent) {
		View grid;
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with no parent, so the layout root's own layout params are not applied. A
		// recycled view keeps its previous sizes and padding until they are overwritten below.
		if (convertView == null) {
			 grid = inflater.inflate(R.layout.module_grid_item, null);
		} else {
			grid = convertView;
		}

		GridCardFace cur = mCardFaces.get(position);

		int mCardId = cur.getCardId();

		ImageView imageView = (ImageView) grid.findViewById(R.id.grid_image);
		TextView textView = (TextView) grid.findViewById(R.id.grid_text);

		LinearLayout textImagelayout = (LinearLayout) grid.findViewById(R.id.image_text_layout);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textImagelayout.getLayoutParams();
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		// Screen size in dp, found as pixels divided by density: 1080 px wide at density 3 gives
		// 360 dp.
		int gridHeight = (int) (metrics.heightPixels / metrics.density);
		int gridWidth = (int) (metrics.widthPixels / metrics.density);

		int dimens = (int) (mContext.getResources().getDimension(R.dimen.layout_adjustment_grid_width_padding) / metrics.density);
		// The width is a third of the screen in dp minus the padding dimension, converted back to
		// pixels: with 360 dp and 20 dp padding, (120 − 20) × 3 = 300 px.
		params.width = (int) (((gridWidth / 3) - dimens) * metrics.density);
		int bottomHeight = (int) (mContext.getResources().getDimension(R.dimen.pad80) / metrics.density);
		
		int top = (int) (mContext.getResources().getDimension(R.dimen.pad70) / metrics.density);
		int bottom = (int) (mContext.getResources().getDimension(R.dimen.pad80) / metrics.density);
		// Usable height in dp is the screen height minus pad70 above and pad80 twice below,
		// because both bottom and bottomHeight read pad80.
		int gridCardFaceHeight = gridHeight - top - bottom - bottomHeight;
		// cards are laid out in pairs, so each row gets an equal share of the available height
		params.height = (int) (gridCardFaceHeight / (mCardFaces.size()/2) * metrics.density) ;
		// The height above uses integer division by the number of pairs: 8 cards give 4 rows, and
		// 560 dp / 4 = 140 dp, or 420 px at density 3. Fewer than two cards make the divisor 0,
		// which throws ArithmeticException.
		int baseHeight = params.height;
		int baseWidth = params.width;
		
		Common.putDebugLog("1: "+cur.getText());
		
		dimens = (int) (mContext.getResources().getDimension(R.dimen.pad8));
		// pad8 and pad10 are already pixels and enlarge every cell. The enlarged size becomes
		// imageHeight and imageWidth, which all three content branches use.
		params.height = params.height + dimens;
		params.width = params.width + (int) (mContext.getResources().getDimension(R.dimen.pad10));
		int imageHeight = params.height;
		int imageWidth = params.width;
		
		textImagelayout.setLayoutParams(params);
		// Even positions get the question background and odd positions the answer background.
		if (textImagelayout != null){
			if (position%2 == 0 && mQuesDrawable != null){
				textImagelayout.setBackground(mQuesDrawable);
			}else if(position%2 != 0 && mAnsDrawable != null){
				textImagelayout.setBackground(mAnsDrawable);
			}
		}

		// If card has both text and image
		if (Common.isNonEmpty(cur.getImage()) && Common.isNonEmpty(cur.getText())) {

			// With both text and image, the image is made pad25 shorter than the cell. The text
			// view takes the full cell with 5 dp of bottom padding.
			imageView.setVisibility(View.VISIBLE);
			textView.setVisibility(View.VISIBLE);
			
			ViewGroup.LayoutParams ip = imageView.getLayoutParams();
			dimens = (int) (mContext.getResources().getDimension(R.dimen.pad25));
			ip.height = imageHeight - dimens;
			imageView.setPadding(0, 0, 0, 5);
			
			imageView.setLayoutParams(ip);
			
			
			textView.setHeight(imageHeight);
			textView.setWidth(imageWidth);
			
			// 5 dp converted to px and rounded: at density 3, 5 × 3 + 0.5 = 15.5, which becomes
			// 15.
			int textBottomPadding = (int) (5 * metrics.density + 0.5f);
			
			textView.setPadding(0, 0, 0, textBottomPadding);
			textView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
			if (textView != null) {
				textView.setTextColor(mContext.getResources().getColor(R.color.ag_text_color1));
				Common.setHtmlString(textView, 	cur.getText());
				GroupCommon.putDebugLog("text: "+cur.getText());
			}

			if (imageView != null) {
				String name = cur.getImage();
				imageView.setImageDrawable(createDrawable(name, mCardId));
			}
		} else if (Common.isNonEmpty(cur.getImage())){ // If card has only image

			// Image-only cards hide the text and let the image fill the whole enlarged cell.
			textView.setVisibility(View.GONE);
			imageView.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams ip = imageView.getLayoutParams();
			
			ip.height = imageHeight;
			ip.width = imageWidth;
			
			imageView.setLayoutParams(ip);

			if (imageView != null) {
				String name = cur.getImage();
				imageView.setImageDrawable(createDrawable(name, mCardId));
			}
		} else if (Common.isNonEmpty(cur.getText())){ // If card has only text

			// Text-only cards hide the image. The text takes the full cell with 15 dp top padding
			// and the text_size dimension in pixels.
			imageView.setVisibility(View.GONE);
			textView.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams tp = textView.getLayoutParams();
			
			tp.height = imageHeight;
			tp.width = imageWidth;
			
			textView.setLayoutParams(tp);
			
			int textTopPadding = (int) (15 * metrics.density + 0.5f);
			textView.setPadding(0, textTopPadding, 0, 0);		
			
			textView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
			
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size));
			
			if (textView != null) {
				Common.setHtmlString(textView, cur.getText());
				textView.setTextColor(mContext.getResources().getColor(R.color.ag_text_color1));
			}
		}

		// --------------- assign TICK, CROSS, CIRCLE buttons ----------
		final ImageButton button = (ImageButton) grid.findViewById(R.id.grid_button);
		// Question cells never show the button.
		if (position%2 == 0)
			button.setVisibility(View.GONE);
		if (position%2 != 0) {	// odd positions hold answer cards
			// Answer cells show a check for SHOW_TICK and a close icon for SHOW_CROSS. SHOW_CIRCLE
			// and any other value make the button INVISIBLE, so the cell layout keeps its space.
			if (cur.getMatchResult() == SHOW_TICK) {
				button.setVisibility(View.VISIBLE);
				button.setImageResource(R.mipmap.check);
			} else if (cur.getMatchResult() == SHOW_CROSS) {
				button.setVisibility(View.VISIBLE);
				button.setImageResource(R.mipmap.close);
			} else if (cur.getMatchResult() == SHOW_CIRCLE){		// empty circle to hold the space
				button.setVisibility(View.INVISIBLE);
			} else
				button.setVisibility(View.INVISIBLE);
		}
		// -------------------------------------

		grid.setTag(cur);

		return grid;
	}
	
	/**
	 * Builds flashPackPath + packId/cardId/fileName and decodes it. flashPackPath is joined to the
	 * pack id with no separator, so it has to end in one. A card id of -1 returns null without
	 * touching the file. Drawable.createFromPath also returns null when decoding fails, and
	 * setImageDrawable(null) clears the image.
	 */
	private Drawable createDrawable(String fileName, int cardId){
        if (cardId == -1)
        	return null;
        Drawable d = null;
        String filePath = FPConstants.flashPackPath + mpackId + File.separator 
        		+ cardId + File.separator + fileName;
        File imgFile = new  File(filePath);
        String imgPath = imgFile.getAbsolutePath();
        d = Drawable.createFromPath(imgPath);
        return d;
	}

	/**
	 * tempCardFaces ends up being mCardFaces itself, so the caller's list is changed. Positions
	 * come from indexOf, which uses equals and takes the first match. If either card is absent,
	 * the index is -1 and set throws IndexOutOfBoundsException.
	 */
	public void swap(GridCardFace card1, GridCardFace card2) {
		ArrayList<GridCardFace> tempCardFaces = new ArrayList<GridCardFace>();
		tempCardFaces = mCardFaces;
		int index1 = tempCardFaces.indexOf(card1);
		int index2 = tempCardFaces.indexOf(card2);
		tempCardFaces.set(index2, card1);
		tempCardFaces.set(index1, card2);
		mCardFaces = tempCardFaces;
    } 
}
