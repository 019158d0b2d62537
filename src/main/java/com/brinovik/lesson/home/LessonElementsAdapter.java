/*
 * Binds lesson elements to list rows, choosing for each element type the caption, star rating,
 * test score and, for flash packs, a download or update state read from the local flash pack
 * database. Callers change element data through the update methods, each of which scans all items
 * for a matching id, edits it in place and calls notifyDataSetChanged so getView redraws every
 * row. The adapter keeps one shared selection index that getView uses to tint the selected row's
 * title. Taps on a flash pack's download icon or status text are forwarded to the parent ListView
 * as item clicks, but only when a network connection is present.
 */
package com.brinovik.lesson.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinovik.agcourse.R;
import com.brinovik.lesson.general.LessonConstants;
import com.brinovik.agcourse.general.Common;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.group.services.NetworkConnectionDetector;
import com.brinovik.lesson.lessonmodel.Element;
import com.brinovik.modules.localstorage.FlashPackDatabaseManager;
import com.brinovik.modules.modulesmodel.FlashPack;

import java.util.ArrayList;

public class LessonElementsAdapter extends ArrayAdapter<Element> {

    private Context context;
    /**
     * Index of the highlighted row, or -1 when none is selected; only updateItem sets it.
     */
    private int currentSelection = -1;
    /**
     * When true, rows hide the completion circle, test score and stars, and PDF tests show no
     * question count.
     */
    private boolean isWebInAppCourse = false;
    /**
     * Created once per adapter and queried on every bind of a flash pack row, so its lookup cost
     * falls on scrolling.
     */
    private FlashPackDatabaseManager fpDatabaseManager;


    public LessonElementsAdapter(Context context_, int resource, ArrayList<Element> dataItems, boolean isWebInApp) {

        super(context_, resource, dataItems);
        this.context = context_;
        this.isWebInAppCourse = isWebInApp;
        fpDatabaseManager = new FlashPackDatabaseManager(context_);
    }

    /*Update flash pack status*/
    public void updateStatus(int flashPackId, int positon) {

        // Writes the new status to every item whose flash pack has this id, skipping items without
        // a flash pack. Only the in-memory pack changes: getView draws the row from the database
        // copy, while the download icon's tap check reads this in-memory status.
        for (int i = 0; i < this.getCount(); i++) {

            if (getItem(i).getFlashPack()!=null && getItem(i).getFlashPack().getPackId() == flashPackId) {
                getItem(i).getFlashPack().setStatus(positon);
            }
        }
        notifyDataSetChanged();
    }
    /*Mark the element with the given id as selected*/
    public void updateItem(int elementId) {

        // If several items share the id, the last one wins; if none match, the previous selection
        // stays, yet the list is still redrawn.
        for (int i = 0; i < this.getCount(); i++) {
            if (getItem(i)!=null && getItem(i).getElementId() == elementId) {
                currentSelection = i;
            }
        }
        notifyDataSetChanged();
    }
    /*Update selected element score */
    public void updateElementScore(int elementId,int elementScore) {

        // Every item with a matching id gets the score; getView turns it into stars or a
        // percentage depending on the element type.
        for (int i = 0; i < this.getCount(); i++) {
            if (getItem(i)!=null && getItem(i).getElementId() == elementId) {
                getItem(i).setElementScore(elementScore);
            }
        }
        notifyDataSetChanged();
    }
    /*Update selected element completion level*/
    public void updateCompletionLevel(int elementId,int completionLevel) {

        // The level drives the completion circle (1, 2 or 3) and, for tests, whether the score
        // percentage is shown.
        for (int i = 0; i < this.getCount(); i++) {
            if (getItem(i)!=null && getItem(i).getElementId() == elementId) {
                getItem(i).setCompletionLevel(completionLevel);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder holder = null;
        View v = convertView;
        // A new row is inflated only when no recycled view is given; a recycled row carries its
        // ViewHolder in its tag.
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.lesson_row_element, parent, false);
            holder = new ViewHolder();
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        RelativeLayout container = (RelativeLayout) v.findViewById(R.id.container);
        // Child views are looked up again on every bind, so the holder always points at the views
        // of the row in hand.
        holder.downloadIcon = (ImageView) v.findViewById(R.id.download_or_arrow_icon);
        holder.elementText = (TextView) v.findViewById(R.id.row_module_item);
        holder.status = (TextView) v.findViewById(R.id.row_module_sub_item);
        holder.progress = (ProgressBar) v.findViewById(R.id.downloadProgress);
        holder.elementType = (TextView) v.findViewById(R.id.row_module_viewed_progress);
        holder.elementStar = (RatingBar) v.findViewById(R.id.ratingBarScore);
        holder.elementTestScore = (TextView) v.findViewById(R.id.row_module_test_score);
        holder.circleIcon = (ImageView) v.findViewById(R.id.row_circle_icon);
        GroupCommon.setFontStyle("fonts/OpenSans-Regular.ttf", context.getAssets(), holder.elementType,holder.elementTestScore);
        GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", context.getAssets(), holder.elementText);

        final Element item = getItem(position);
        if (item != null) {
            holder.elementText.setText(item.getElementName());
            // Every optional view is reset first because a recycled row keeps the visibility left
            // by whatever element it showed before; each type branch below then turns on only what
            // it needs.
            holder.elementTestScore.setVisibility(View.GONE);
            holder.elementStar.setVisibility(View.GONE);
            holder.downloadIcon.setVisibility(View.GONE);
            holder.elementType.setVisibility(View.VISIBLE);
            holder.progress.setVisibility(View.GONE);
            holder.status.setVisibility(View.GONE);
            if (item.getElementType() == LessonConstants.ELEMENT_TYPE_EXERCISE || item.getElementType() == LessonConstants.ELEMENT_TYPE_PRACTICE) {
                holder.elementType.setText(item.getElementSize() + " questions ");
                // The score maps to half-star steps through getRatingVal, so 87 gives 4.0 stars.
                holder.elementStar.setRating(getRatingVal(item.getElementScore()));
                holder.elementStar.setVisibility(View.VISIBLE);
            } else if (item.getElementType() == LessonConstants.ELEMENT_TYPE_MINITEST) {
                holder.elementType.setText(item.getElementSize() + " questions ");
                if(item.getElementScore()!=0) {
                    holder.elementStar.setRating(getRatingVal(item.getElementScore()));
                } else {
                    holder.elementStar.setRating(0);
                }
                holder.elementStar.setVisibility(View.VISIBLE);
            } else if (item.getElementType() == LessonConstants.ELEMENT_TYPE_CONCEPT) {
                holder.elementType.setText(item.getElementSize() + " slides ");
            } else if (item.getElementType() == LessonConstants.ELEMENT_TYPE_LECTURE) {
                holder.elementType.setText("Lecture ");
            } else if (item.getElementType() == LessonConstants.ELEMENT_TYPE_PDF_TEST) {
                GroupCommon.putDebugLog("getElementTestDuration(pdf): "+item.getElementTestDuration());
                if(isWebInAppCourse) {
                    holder.elementType.setText("PDF Test ");
                }else {
                    // Reads the question count from the first slide, so a PDF test outside web
                    // in-app mode must have at least one slide with main text.
                    int size = item.getSlides().get(0).getSlideMain().getSlideText().getPdfQuestionCount();

                    holder.elementType.setText("PDF Test" + " - "+size+" questions");
                }

            } else if (item.getElementType() == LessonConstants.ELEMENT_TYPE_TEST) {
                GroupCommon.putDebugLog(" getElementTestDuration: "+item.getElementTestDuration());
                holder.elementType.setText(item.getElementSize() + " questions ");
                // A percentage shows only for a non-zero score on an element at completion level
                // 3; otherwise it stays hidden from the reset above.
                if(item.getElementScore()!=0 && (item.getCompletionLevel() == 3)){
                    holder.elementTestScore.setText(item.getElementScore() + "% ");
                    holder.elementTestScore.setVisibility(View.VISIBLE);
                }
            }else if (item.getElementType() == LessonConstants.ELEMENT_TYPE_FLASHPACK) {
                // The displayed pack state comes from the database row for the pack's id, not from
                // the item's own FlashPack; when no row exists, the card count is hidden.
                if(Common.isNotNullOrEmpty(item.getFlashPack())){
                    FlashPack fpDetails=fpDatabaseManager.getFlashPackFromDB(item.getFlashPack().getPackId());
                    if(fpDetails!=null){
                    holder.progress.setIndeterminate(true);
                    holder.elementType.setText(fpDetails.getPackSize()+ " cards ");
                    holder.status.setVisibility(View.GONE);
                    holder.status.setText("");
                        // Statuses 2 and 3 both show the cloud icon and hide the card count; 4
                        // shows a close icon with an indeterminate bar and "Downloading"; 8 and 7
                        // keep the count with a coloured label; 5 shows only the count; any other
                        // value keeps the reset state.
                        if(fpDetails.getStatus()== 2){
                            holder.downloadIcon.setVisibility(View.VISIBLE);
                            holder.downloadIcon.setImageResource(R.mipmap.ic_cloud_download);
                            holder.progress.setVisibility(View.GONE);
                            holder.elementType.setVisibility(View.GONE);
                            holder.elementTestScore.setVisibility(View.GONE);
                            holder.elementStar.setVisibility(View.GONE);
                        }else if(fpDetails.getStatus()== 5){
                            holder.downloadIcon.setVisibility(View.GONE);
                            holder.elementType.setVisibility(View.VISIBLE);
                            holder.progress.setVisibility(View.GONE);

                        }else if(fpDetails.getStatus()== 4){
                            holder.downloadIcon.setVisibility(View.VISIBLE);
                            holder.downloadIcon.setImageResource(R.mipmap.ic_close_grey);
                            holder.elementType.setVisibility(View.GONE);
                            holder.progress.setVisibility(View.VISIBLE);
                            holder.progress.setIndeterminate(true);
                            setPackStatus(holder.status,context.getResources().getColor(R.color.tranparent_66), "Downloading");
                            holder.status.setVisibility(View.VISIBLE);
                        }else if(fpDetails.getStatus()== 8){
                            holder.downloadIcon.setVisibility(View.GONE);
                            holder.elementType.setVisibility(View.VISIBLE);
                            holder.progress.setVisibility(View.GONE);
                            setPackStatus(holder.status,context.getResources().getColor(R.color.primary_dark),"UPDATE");
                            holder.status.setVisibility(View.VISIBLE);

                        }else if(fpDetails.getStatus()== 7){
                            holder.downloadIcon.setVisibility(View.GONE);
                            holder.elementType.setVisibility(View.VISIBLE);
                            holder.progress.setVisibility(View.GONE);
                            setPackStatus(holder.status,context.getResources().getColor(R.color.ag_text_color3),"discontinued by author");
                            holder.status.setVisibility(View.VISIBLE);
                        }else if(fpDetails.getStatus()== 3){
                            holder.downloadIcon.setVisibility(View.VISIBLE);
                            holder.downloadIcon.setImageResource(R.mipmap.ic_cloud_download);
                            holder.progress.setVisibility(View.GONE);
                            holder.elementType.setVisibility(View.GONE);
                        }
                    // fpDetails is captured at bind time, so a tap reacts to the status read when
                    // the row was drawn, and only status 8 forwards the tap.
                    holder.status.setOnClickListener(new View.OnClickListener() {
                                                         @Override
                                                         public void onClick(View v) {
                                                             if(fpDetails.getStatus()== 8) {
                                                                 // The tap is passed to the parent as an item click
                                                                 // at this row's position, which assumes the parent
                                                                 // is a ListView.
                                                                 if(NetworkConnectionDetector.isConnected(context))
                                                                     ((ListView) parent).performItemClick(v, position, 0);
                                                                 else
                                                                     GroupCommon.showToast(context,"Check the network connection.");
                                                             }
                                                         }
                                                     }
                    );
                    }else {
                        holder.elementType.setVisibility(View.GONE);
                    }
                }
            }

            // The listener is set on every row but acts only for flash pack elements whose
            // in-memory pack status is 2, the value that updateStatus changes.
            holder.downloadIcon.setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {
                                                           if(item.getElementType() == LessonConstants.ELEMENT_TYPE_FLASHPACK){
                                                               if( item.getFlashPack().getStatus()== 2) {
                                                                   if (NetworkConnectionDetector.isConnected(context))
                                                                       ((ListView) parent).performItemClick(v, position, 0);
                                                                   else
                                                                       GroupCommon.showToast(context, "Check the network connection.");
                                                               }
                                                           }
                                                       }
                                                   }
            );

            // Odd positions get the grey background and even ones white, which stripes the list.
            if (position % 2 == 1) {
                container.setBackground(context.getResources().getDrawable(R.drawable.background_grey));
            } else {
                container.setBackground(context.getResources().getDrawable(R.drawable.background_white));
            }

            // Web in-app rows drop the circle and override any score or stars turned on above.
            if(isWebInAppCourse) {
                holder.circleIcon.setVisibility(View.GONE);
                holder.elementTestScore.setVisibility(View.GONE);
                holder.elementStar.setVisibility(View.GONE);
            }else {
                holder.circleIcon.setVisibility(View.VISIBLE);

                // Completion levels outside 1 to 3 set no image, so a recycled row keeps the last
                // circle it showed.
                if (item.getCompletionLevel() == 1) {
                    holder.circleIcon.setImageResource(R.drawable.circle_no_fill);
                } else if (item.getCompletionLevel() == 2) {
                    holder.circleIcon.setImageResource(R.drawable.circle_half_filled_green);
                } else if (item.getCompletionLevel() == 3) {
                    holder.circleIcon.setImageResource(R.drawable.circle_green);
                }
            }


            // Only the row at currentSelection gets the highlight colour; all other rows, and
            // every row when nothing is selected, use the normal colour.
            if (currentSelection != -1) {
                if (position == currentSelection) {
                    holder.elementText.setTextColor(context.getResources().getColor(R.color.text_color_3));
                } else {
                    holder.elementText.setTextColor(context.getResources().getColor(R.color.ag_text_color3));
                }
            } else {
                holder.elementText.setTextColor(context.getResources().getColor(R.color.ag_text_color3));
            }

        }

        return v;
    }
    /**
     * Drops the units digit, then halves the tens: 87 becomes 8, then 4.0; 95 gives 4.5; any score
     * below 10 gives 0.
     */
    private float getRatingVal(float elementScore) {
        int maxVal = ((int) elementScore) / 10;
        return (maxVal) / 2.0f;
    }

    /**
     * Shows completionLevel + 1 out of currentPosition as both text and a determinate bar, so
     * level 2 with 5 reads "3/5".
     */
    private void setViewedStatusProgress(ProgressBar progress, TextView status, int currentPosition, int completionLevel) {

        status.setVisibility(View.VISIBLE);
        status.setTextColor(context.getResources().getColor(R.color.ag_text_color3));
        status.setText((completionLevel + 1) + "/" + currentPosition);

        progress.setVisibility(View.VISIBLE);
        progress.setIndeterminate(false);
        progress.setMax(currentPosition);
        progress.setProgress(completionLevel + 1);
    }

    private void setPackStatus(TextView status, int color,String msg){
        status.setVisibility(View.VISIBLE);
        status.setTextColor(color);
        status.setText(msg);
    }

    /**
     * Holds the row's child views and is stored in the row's tag so a recycled row reaches it,
     * though getView refills every field on each bind.
     */
    private static class ViewHolder {

        private ImageView circleIcon;
        private ImageView downloadIcon;
        private RatingBar elementStar;
        private TextView elementText;
        private TextView status;
        private ProgressBar progress;
        private TextView elementType;
        private TextView elementTestScore;
    }

}
