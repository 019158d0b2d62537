/*
 * Shows puzzle cells in a RecyclerView whose order the user changes by drag and drop. The cells
 * are kept in an AbstractDataProvider that this adapter reads and reorders. Puzzle types 6 and 7
 * each pick a cell layout: in type 6 a pinned cell shows a pin, and in type 7 setAnswered switches
 * on correct or wrong markers. Pinned cells can neither be dragged nor dropped onto, and addPin is
 * the call that pins a cell at its answer position. Each change to provider data is followed by
 * notifyDataSetChanged so the grid redraws.
 */
package com.brinovik.lesson.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.general.Common;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.lesson.dragndrop.AbstractDataProvider;
import com.brinovik.lesson.general.LessonCommon;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

class MatrixPuzzleGridAdapter
        extends RecyclerView.Adapter<MatrixPuzzleGridAdapter.MyViewHolder>
        implements DraggableItemAdapter<MatrixPuzzleGridAdapter.MyViewHolder> {

    // 0 moves dragged items, any other value swaps them
    private int mItemMoveMode = 0;
    /**
     * Source of all cells; every position passed to this adapter indexes into it.
     */
    private AbstractDataProvider mProvider;
    private int puzzleType;
    /**
     * Loads cell images, either from the lesson folder or from the server.
     */
    private SlideFragmentSupportManager slideManager = null;
    private Context context = null;
    /**
     * 0 shows no answer markers; any value above 0 shows them for type 7, and 2 also hides the
     * markers of wrong cells.
     */
    private int isAnswered = 0;
    private  Fragment fragment = null;

    public static class MyViewHolder extends AbstractDraggableItemViewHolder {
        public FrameLayout mContainer;
        public ImageView mImage;
        public ImageView mPinIcon;
        public TextView mTextView = null;

        public MyViewHolder(View v, Context context) {
            super(v);

            mContainer = (FrameLayout) v.findViewById(R.id.matrix_grid_container);
            mImage = (ImageView) v.findViewById(R.id.item_img);
            mPinIcon = (ImageView) v.findViewById(R.id.pin_icon);
            mTextView = (TextView)v.findViewById(android.R.id.text1);
            GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf",context.getAssets(),mTextView);
        }
    }

    public MatrixPuzzleGridAdapter(Context context, AbstractDataProvider dataProvider, int puzzleType, Fragment fragment) {

        mProvider = dataProvider;
        this.context = context;
        this.puzzleType = puzzleType;
        this.fragment = fragment;
        slideManager = new SlideFragmentSupportManager(context,fragment);

        // DraggableItemAdapter requires stable ID, and also
        // have to implement the getItemId() method appropriately.
        setHasStableIds(true);
    }

    public void setItemMoveMode(int itemMoveMode) {
        mItemMoveMode = itemMoveMode;
    }

    @Override
    public long getItemId(int position) {
        // The stable id is the cell's answer index, so each cell needs a distinct answer index for
        // drag tracking to follow the right item.
        return mProvider.getItem(position).getAnsIndex();
    }

    public AbstractDataProvider.Data getmItem(int position){
        return mProvider.getItem(position);
    }

    public void shuffle()
    {
        mProvider.shuffle();
    }

    /**
     * Finds the current position of the cell with this answer index, then passes that position and
     * ansIndex, used as a position, to swapItem, so ansIndex must also be a valid position. The
     * cell now at position ansIndex is reset to angle 0 and pinned in place and rotation. The
     * method returns the position where the cell was found, so a cell found at 3 for ansIndex 1
     * returns 3.
     */
    public int addPin(int ansIndex)
    {
        int i = 0;
        for(i = 0; i < mProvider.getItems().size(); i++)
        {
            if(mProvider.getItems().get(i).getAnsIndex() == ansIndex)
            {
                break;
            }
        }
        // fall back to the first position when no item matches
        if (i >= mProvider.getItems().size())
        {
            i = 0;
        }

        mProvider.swapItem(i, ansIndex);

        getmItem(ansIndex).setAnsAngle(0);
        getmItem(ansIndex).setPinPosition(true);
        getmItem(ansIndex).setPinRotation(true);
        notifyDataSetChanged();

        return i;
    }

    void setImageRotation(final int position, final ImageView img, int angle)
    {
        // The angle is stored before animating; the view only takes the new angle when
        // onAnimationEnd triggers a rebind and onBindViewHolder calls setRotation.
        getmItem(position).setAnsAngle(angle);

        Animation animZoomOut = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.rotate);
        img.startAnimation(animZoomOut);
        animZoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                notifyDataSetChanged();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Using the answer index as the view type gives each cell its own view type, so a holder
        // is reused only for the same cell; onCreateViewHolder ignores the type and inflates by
        // puzzleType.
        return mProvider.getItem(position).getAnsIndex();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v;

        if(puzzleType == 6 ) {
            v = inflater.inflate(R.layout.row_puzzle_grid_item, parent, false);
        }else if(puzzleType == 7 ) {
            v = inflater.inflate(R.layout.row_mix_n_match_grid_item, parent, false);
        }
        else{
            v=null;
        }

        return new MyViewHolder(v,context);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position)
    {
        AbstractDataProvider.Data item = mProvider.getItem(position);

        if((puzzleType == 6) && (item.isPinPosition() == true)) {
            holder.mPinIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mPinIcon.setVisibility(View.GONE);
        }

        // For type 7 after answering, markers show only at odd positions, and each marker image
        // reflects that cell's isCorrect flag.
        if ((puzzleType == 7)) {
            if (isAnswered > 0) {
                if (position % 2 != 0) {
                    holder.mPinIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.mPinIcon.setVisibility(View.GONE);
                }

                if (item.isCorrect()) {
                    holder.mPinIcon.setImageResource(R.mipmap.circle_correct);
                } else {
                    holder.mPinIcon.setImageResource(R.mipmap.circle_wrong);

                    if (isAnswered == 2) {
                        holder.mPinIcon.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Text takes precedence over images, so a cell with text never loads its image; a
        // background colour string, parsed by Color.parseColor, also sets a contrasting text
        // colour.
        if(Common.isNonEmpty(item.getCellText())){
            Common.setHtmlString(holder.mTextView, item.getCellText());
            if(Common.isNonEmpty(item.getBgColor())) {
                holder.mTextView.setTextColor(LessonCommon.getContrastColor(Color.parseColor(item.getBgColor())));
                holder.mTextView.setBackgroundColor(Color.parseColor(item.getBgColor()));
            }
        }else if (Common.isNonEmpty(item.getImgSrc())){
            // The context must be a SlideActivity, since its lesson id gives the folder checked
            // for a local copy before falling back to the server.
            String lesPath = LessonCommon.getLessonPath(((SlideActivity)context).mLessonId);
            String image   = lesPath+item.getImgSrc();
            if(Common.isFileExist(image)){
                slideManager.loadImage(context,item.getImgSrc(),item.getImgSrc(),holder.mImage,R.drawable.loading);
            }else{
                slideManager.loadImageFromServer(context,item.getImgSrc(),item.getImgSrc(),holder.mImage,R.drawable.loading,false);
            }
        }

        // Rotation is applied on every bind, which is how the angle set by setImageRotation or
        // reset by addPin reaches the view.
        holder.mImage.setRotation(item.getAnsAngle());
    }

    public void setAnswered(int isAnswered_)
    {
        isAnswered = isAnswered_;
        // Refreshes all cells so the markers match the new state.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mProvider.getCount();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        Common.putDebugLog("onMoveItem(fromPosition = " + fromPosition + ", toPosition = " + toPosition + ")");

        if (mItemMoveMode == 0) {
            mProvider.moveItem(fromPosition, toPosition);
        } else {
            mProvider.swapItem(fromPosition, toPosition);
        }
    }

    @Override
    public boolean onCheckCanStartDrag(MyViewHolder holder, int position, int x, int y) {
        Common.putDebugLog("onCheckCanStartDrag pos: " + position);

        // Pinned cells cannot be picked up.
        if(mProvider.getItem(position).isPinPosition() == true) {
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        Common.putDebugLog("onCheckCanStartDrag pos: " + draggingPosition + " - " + dropPosition);

        // No cell can be dropped onto a pinned position either, so pinned cells keep their place.
        if(mProvider.getItem(dropPosition).isPinPosition() == true) {
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    public void onItemDragStarted(int position) {
        // A full refresh at drag start and at drag end redraws all cells, not only the moved ones.
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(MyViewHolder holder, int position) {
        // No draggable range is given, so only the pin checks above limit dragging.
        return null;
    }
}
