/*
 * Drives an expandable list in which each group is a SectionLesson and each child is one of that
 * section's Lesson objects. The adapter keeps the list it was given and changes it directly in
 * clear and removeLesson. The update methods search every group and child for a lesson id, change
 * the model or the remembered selection, and then call notifyDataSetChanged so the list asks for
 * its rows again through getGroupView and getChildView. getChildView chooses each row's icon,
 * progress bar and status label from the lesson's assignment status and download status. Clicks on
 * a row's icon or status label go back to the hosting context along with the row's group and child
 * positions.
 */
package com.brinovik.lesson.home;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.group.services.NetworkConnectionDetector;
import com.brinovik.lesson.general.LessonCommon;
import com.brinovik.lesson.general.ProgressDownloader;
import com.brinovik.lesson.lessonmodel.Lesson;
import com.brinovik.lesson.lessonmodel.SectionLesson;

import java.util.ArrayList;

public class SectionLessonListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The caller's own list, not a copy, so clear and removeLesson also change the list the caller
     * holds.
     */
    private ArrayList<SectionLesson> sectionLessonList = null;
    private int courseID;
    /**
     * Group and child positions of the lesson chosen by updateItem, where -1 means no selection;
     * getChildView colours that row's name with text_color_3.
     */
    private int selectedListPosition = -1 ;
    private int selectedExpandedListPosition = -1;
    private SharedPreferenceHelper mSharedPreferenceHelper;
    /**
     * One holder is attached to each inflated row through setTag and reused when the row is
     * recycled; getChildView fills its fields again with findViewById on every bind.
     */
    private static class ViewHolder {
        private TextView lessonName, circleIcon;
        private ImageView downloadIcon;
        private ProgressBar progress;
        private TextView status;
        private RelativeLayout bgLayout;
    }
    /**
     * When true, getChildView hides the download icon after the status handling, overriding
     * whatever visibility the status branch set.
     */
    private boolean isWebInApp;

    public SectionLessonListAdapter(Context context,
                                    ArrayList<SectionLesson> sectionLessonList, int courseID, boolean isWebInApp) {
        this.context = context;
        this.sectionLessonList = sectionLessonList;
        this.courseID = courseID;
        this.isWebInApp = isWebInApp;
        mSharedPreferenceHelper  = new SharedPreferenceHelper(context);
    }

    /*
    * Clears the data model and update the view.
    */
    public void clear() {
        sectionLessonList.clear();
        notifyDataSetChanged();
    }

    /*
   * Updates the data model and update the view.
   */
    public void updateStatus(int lessonId, int newStatus) {
        // Every matching child in every section gets the new status, not only the first match.
        for(int groupPos = 0 ; groupPos < getGroupCount() ; groupPos ++) {
            for (int childPosition = 0; childPosition < getChildrenCount(groupPos); childPosition++) {
                if(((Lesson)getChild(groupPos,childPosition)).getLessonId() == lessonId) {
                    ((Lesson)getChild(groupPos, childPosition)).setStatus(newStatus);
                }
            }
        }
        notifyDataSetChanged();
    }

    /*
   * Updates the selected lesson item
   */
    public void updateItem(int lessonId) {
        // Later matches overwrite the stored positions, so if an id appears twice the last match
        // in scan order becomes the selection; with no match the previous selection stays.
        for(int groupPos = 0 ; groupPos < getGroupCount() ; groupPos ++) {
            for (int childPosition = 0; childPosition < getChildrenCount(groupPos); childPosition++) {
                if(((Lesson)getChild(groupPos,childPosition)).getLessonId() == lessonId) {
                    selectedListPosition = groupPos;
                    selectedExpandedListPosition = childPosition;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * getChildView treats assignment status 2 as expired, 3 as revoked and 1 as active.
     */
    public void updateAssignmentStatus(int lessonId, int statusCode) {
        for(int groupPos = 0 ; groupPos < getGroupCount() ; groupPos ++) {
            for (int childPosition = 0; childPosition < getChildrenCount(groupPos); childPosition++) {
                if(((Lesson)getChild(groupPos,childPosition)).getLessonId() == lessonId) {
                    ((Lesson)getChild(groupPos,childPosition)).setAssignmentStatus(statusCode);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The inner bound calls getChildrenCount again on each pass, so it follows the section's list
     * as items are removed from it.
     */
    public void removeLesson(int lessonId) {
        for(int groupPos = 0 ; groupPos < getGroupCount() ; groupPos ++) {
            for(int childPos = 0 ; childPos < getChildrenCount(groupPos) ; childPos++) {
                if(((Lesson)getChild(groupPos,childPos)).getLessonId() == lessonId) {
                    ((SectionLesson)getGroup(groupPos)).getLessons().remove(childPos);
                }
            }
        }
        notifyDataSetChanged();
    }
    /**
     * An out-of-range position throws IndexOutOfBoundsException; the update methods stay inside
     * the bounds from getGroupCount and getChildrenCount.
     */
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return sectionLessonList.get(groupPosition).getLessons().get(childPosititon);
    }

    /**
     * Binds one lesson row: the circle shows the upper-cased first letter of the name, assignment
     * status 2 or 3 is checked before download status, and the selected row gets its own name
     * colour.
     */
    @Override
    public View getChildView(final int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, final ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.lesson_row_lesson, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // These lookups run on every bind, including for recycled rows, not only when the row is
        // first inflated.
        viewHolder.lessonName = (TextView) convertView
                .findViewById(R.id.row_course_name);
        viewHolder.circleIcon = (TextView) convertView
                .findViewById(R.id.row_circle_icon);
        viewHolder.downloadIcon = (ImageView)convertView.findViewById(R.id.download_or_arrow_icon);
        viewHolder.progress = (ProgressBar)convertView.findViewById(R.id.downloadProgress);
        viewHolder.status = (TextView) convertView
                .findViewById(R.id.row_status);
        viewHolder.bgLayout = (RelativeLayout) convertView.findViewById(R.id.row_question_rl);
        GroupCommon.setFontStyle("fonts/OpenSans-Regular.ttf",context.getAssets(), viewHolder.lessonName);
        GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf",context.getAssets(), viewHolder.circleIcon);

        final Lesson item = (Lesson)getChild(listPosition, expandedListPosition);
        Common.putDebugLog(item.getLessonName()+":as:"+item.getAssignmentStatus()+":stat:"+item.getStatus());
        if (item != null) {
            viewHolder.circleIcon.setBackground(context.getResources().getDrawable(R.drawable.circle_light_grey));
            viewHolder.lessonName.setText(item.getLessonName());
            try {
                // A null name makes substring throw NullPointerException and an empty name makes
                // it throw StringIndexOutOfBoundsException, so in both cases the circle shows "S".
                viewHolder.circleIcon.setText(item.getLessonName().substring(0,1).toUpperCase());
            }catch (Exception e) {
                viewHolder.circleIcon.setText("S");
            }
            // The lesson id is stored on both views, so code that receives only the view can find
            // out which lesson it belongs to.
            viewHolder.circleIcon.setTag(item.getLessonId());
            viewHolder.lessonName.setTag(item.getLessonId());
            // Status 7 gets the primary_dark label colour; any expired branch below replaces it
            // through setLessonExpiredOrRevoked.
            if(item.getStatus() == 7) {
                viewHolder.status.setTextColor(context.getResources().getColor(R.color.primary_dark));
            }else{
                viewHolder.status.setTextColor(context.getResources().getColor(R.color.ag_text_color1));
            }

            // Assignment status is checked first, so an expired or revoked assignment shows the
            // grey delete icon whatever the download status is.
            if (item.getAssignmentStatus() == 2) { //2: expired assignment
                setLessonExpiredOrRevoked(viewHolder.progress, viewHolder.downloadIcon, viewHolder.status, "Lesson Expired");
            } else if (item.getAssignmentStatus() == 3) {  //3: revoked assignment
                setLessonExpiredOrRevoked(viewHolder.progress, viewHolder.downloadIcon, viewHolder.status, "Lesson Revoked");
            } else {
                // Status 1 is handled only when the assignment is active; other combinations not
                // listed below leave the row's views as the recycled view last had them.
                if (item.getStatus() == 1 && item.getAssignmentStatus() == 1) { //1: for active assignment
                    // are the lessons expired??
                    if (LessonCommon.isLessonExpired(context, courseID, item.getLessonId())) {
                        setLessonExpiredOrRevoked(viewHolder.progress, viewHolder.downloadIcon, viewHolder.status, "Lesson Expired");
                        // Hides the delete icon that setLessonExpiredOrRevoked just showed, so an
                        // expiry found by LessonCommon.isLessonExpired shows the label only, while
                        // assignment status 2 or 3 keeps the icon.
                        viewHolder.downloadIcon.setVisibility(View.GONE);
                        viewHolder.lessonName.setTextColor(context.getResources().getColor(R.color.text_color_dim_4));
                    } else {     // then show download button to user
                        viewHolder.progress.setVisibility(View.GONE);
                        viewHolder.downloadIcon.setVisibility(View.VISIBLE);
                        viewHolder.downloadIcon.setImageResource(R.mipmap.ic_cloud_download);
                        viewHolder.status.setVisibility(View.GONE);
                    }

                } else if (item.getStatus() == 4) {
                    //  downloading  //4
                    viewHolder.progress.setVisibility(View.VISIBLE);
                    viewHolder.progress.setIndeterminate(true);
                    viewHolder.downloadIcon.setVisibility(View.VISIBLE);
                    viewHolder.downloadIcon.setImageResource(R.mipmap.ic_close_grey);
                    viewHolder.status.setVisibility(View.VISIBLE);
                    // The percentage is a static value shared by all rows in status 4. For
                    // example, at 0 the label reads "Downloading - 0%" and the bar stays
                    // indeterminate; at 40 the bar becomes determinate at 40.
                    viewHolder.status.setText("Downloading - "+ProgressDownloader.LESSON_DOWNLOAD_PROGRESS + "%");
                    if (ProgressDownloader.LESSON_DOWNLOAD_PROGRESS > 0) {
                        viewHolder.progress.setIndeterminate(false);
                        viewHolder.progress.setProgress(ProgressDownloader.LESSON_DOWNLOAD_PROGRESS);
                    }
                } else if (item.getStatus() == 5) {
                    // Downloaded -Extracting //5
                    viewHolder.progress.setVisibility(View.VISIBLE);
                    viewHolder.progress.setIndeterminate(true);
                    // While extracting, no icon is shown, so the row offers no icon click until
                    // its status changes.
                    viewHolder.downloadIcon.setVisibility(View.GONE);
                    viewHolder.status.setVisibility(View.VISIBLE);
                    viewHolder.status.setText("Extracting");
                } else if (item.getStatus() == 6) {
                    // are the lessons expired??
                    if (LessonCommon.isLessonExpired(context, courseID, item.getLessonId())) {
                        setLessonExpiredOrRevoked(viewHolder.progress, viewHolder.downloadIcon, viewHolder.status, "Lesson Expired");
                        viewHolder.downloadIcon.setVisibility(View.GONE);
                        viewHolder.lessonName.setTextColor(context.getResources().getColor(R.color.text_color_dim_4));
                    } else {
                        //  downloading error //6
                        viewHolder.progress.setVisibility(View.GONE);
                        viewHolder.downloadIcon.setVisibility(View.VISIBLE);
                        viewHolder.downloadIcon.setImageResource(R.mipmap.ic_close);
                        viewHolder.status.setVisibility(View.GONE);
                    }
                } else if (item.getStatus() == 7) {
                    // are the lessons expired??
                    if (LessonCommon.isLessonExpired(context, courseID, item.getLessonId())) {
                        setLessonExpiredOrRevoked(viewHolder.progress, viewHolder.downloadIcon, viewHolder.status, "Lesson Expired");
                        viewHolder.downloadIcon.setVisibility(View.GONE);
                        viewHolder.lessonName.setTextColor(context.getResources().getColor(R.color.text_color_dim_4));
                    } else {
                        viewHolder.progress.setVisibility(View.GONE);
                        viewHolder.downloadIcon.setVisibility(View.VISIBLE);
                        viewHolder.downloadIcon.setImageResource(R.mipmap.ic_close);
                        viewHolder.status.setVisibility(View.VISIBLE);
                        // Status 7 is the only status whose label reacts to clicks, as the status
                        // listener below checks.
                        viewHolder.status.setText("UPDATE LESSON");
                    }
                }
            }
            // The context must be a SectionLessonList or this cast throws ClassCastException; the
            // positions are those captured when the row was bound.
            viewHolder.downloadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SectionLessonList)context). onChildElementClicked(v, listPosition, expandedListPosition);
                }
            });
            viewHolder.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is read when the click happens rather than when the row was
                    // bound; without a network connection a toast is shown instead of passing the
                    // click on.
                    if(item.getStatus() == 7) {
                        if(NetworkConnectionDetector.isConnected(context)) {
                            ((SectionLessonList)context). onChildElementClicked(v, listPosition, expandedListPosition);
                        }else{
                            GroupCommon.showToast(context, "Check the network connection.");
                        }
                    }
                }
            });
            // in web-in-app mode, hide download icon
            if (isWebInApp) {
                viewHolder.downloadIcon.setVisibility(View.GONE);
            }
            if (!Common.isNonEmpty(item.getLessonName())) {
                // For a lesson with no name, LessonCommon.getLessonDetails is called for its id,
                // and the row is still bound with the empty name.
                LessonCommon.getLessonDetails(context, item.getLessonId());
            }
            // The selected row returns early so that the reset below does not replace its
            // text_color_3; every other row is reset to ag_text_color1.
            if (selectedListPosition != -1 && selectedExpandedListPosition != -1) {
                if (selectedListPosition == listPosition && selectedExpandedListPosition == expandedListPosition) {
                    viewHolder.lessonName.setTextColor(context.getResources().getColor(R.color.text_color_3));
                    return convertView;
                }
            }
            viewHolder.lessonName.setTextColor(context.getResources().getColor(R.color.ag_text_color1));
        }
        return convertView;
    }
    /**
     * Shared styling for expired or revoked lessons: hides the progress bar, shows the grey delete
     * icon, and shows a dimmed status label with the given text.
     */
    private void setLessonExpiredOrRevoked(ProgressBar progressBar, ImageView obj, TextView status,
                                           String text){
        progressBar.setVisibility(View.GONE);
        obj.setVisibility(View.VISIBLE);
        obj.setImageResource(R.mipmap.ic_delete_grey);
        status.setTextColor(context.getResources().getColor(R.color.text_color_dim_3));
        status.setVisibility(View.VISIBLE);
        status.setText(text);
    }
    @Override
    public int getChildrenCount(int groupPosition) {
        return sectionLessonList.get(groupPosition).getLessons().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return sectionLessonList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return sectionLessonList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are just positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SectionLesson sectionLesson = (SectionLesson)getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater inflater =
                        (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.module_row_flashpack_section, null);
            }
            TextView sectionTitle = (TextView) convertView.findViewById(R.id.row_section_title);
            sectionTitle.setTypeface(null, Typeface.BOLD);
            // With an empty name, LessonCommon.getSectionDetails is called for the section id and
            // the title keeps whatever text the recycled view last had.
            if (Common.isNonEmpty(sectionLesson.getSectionName())) {
                sectionTitle.setText("" + sectionLesson.getSectionName());
            }else{
                LessonCommon.getSectionDetails(context,sectionLesson.getSectionId());
            }
        GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf",context.getAssets(),sectionTitle);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        // Every lesson row can be selected, so the list's own child click handling applies in
        // addition to the icon and label listeners.
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions, so they are unique only within one group.
        return childPosition;
    }
}
