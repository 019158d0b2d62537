/*
 * Supplies an ExpandableListView with bookmark sections, where each BookmarkOuterList is a group
 * and its BookmarkInnerList entries are the children. Group rows show the section label in bold
 * semibold type. Child rows show the inner label, a title and the bookmark notes. The title is
 * chosen from the bookmark's own title, then the element name from LessonDatabaseManager, then the
 * lesson name, and finally "(bookmark)". Taps on the title or on a fully shown note call back into
 * the hosting context, which must be a SectionLessonList, with the bookmark pointer. The caller's
 * list is kept by reference, so clear() also empties the caller's list.
 */
package com.brinovik.lesson.home;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.lesson.lessonmodel.BookmarkInnerList;
import com.brinovik.lesson.lessonmodel.BookmarkOuterList;
import com.brinovik.lesson.lessonmodel.Lesson;
import com.brinovik.lesson.localstorage.LessonDatabaseManager;

import java.util.ArrayList;

public class BookmarkListAdapter extends BaseExpandableListAdapter {


    private Context context;
    /**
     * Held by reference, so the adapter and its caller see each other's changes.
     */
    private ArrayList<BookmarkOuterList> bookmarkOuterList = null;
    private int courseID;
    private SharedPreferenceHelper mSharedPreferenceHelper;
    private LessonDatabaseManager lessonDatabaseManager;


    public BookmarkListAdapter(Context context, ArrayList<BookmarkOuterList> bookmarkouterList, int courseId) {

        this.context = context;
        this.bookmarkOuterList = bookmarkouterList;
        this.courseID = courseId;
        lessonDatabaseManager = new LessonDatabaseManager(context);
        mSharedPreferenceHelper = new SharedPreferenceHelper(this.context);

    }

    /**
     * Empties the shared list, then redraws the now empty list.
     */
    public void clear() {
        bookmarkOuterList.clear();
        notifyDataSetChanged();
    }

    /**
     * Scans every child of every group, so duplicates of the same lesson id are all updated. Only
     * children that are Lesson instances can match, and the list redraws once after the scan.
     */
    public void updateStatus(int lessonId, int status) {
        for (int i = 0; i < getGroupCount(); i++) {
            for (int j = 0; j < getChildrenCount(i); j++) {
                if (getChild(i, j) instanceof Lesson && ((Lesson) getChild(i, j)).getLessonId() == lessonId) {
                    ((Lesson) getChild(i, j)).setStatus(status);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Works like updateStatus but sets the assignment status.
     */
    public void updateAssignmentStatus(int lessonId, int assignmentStatus) {
        for (int i = 0; i < getGroupCount(); i++) {
            for (int j = 0; j < getChildrenCount(i); j++) {
                if (getChild(i, j) instanceof Lesson && ((Lesson) getChild(i, j)).getLessonId() == lessonId) {
                    ((Lesson) getChild(i, j)).setAssignmentStatus(assignmentStatus);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return bookmarkOuterList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return bookmarkOuterList.get(groupPosition).getBookmarkInnerLists().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return bookmarkOuterList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return bookmarkOuterList.get(groupPosition).getBookmarkInnerLists().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        BookmarkOuterList bookmarkOuter = (BookmarkOuterList) getGroup(groupPosition);
        // A recycled row is reused as is; a layout is inflated only when there is none.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.lesson_row_bookmark_group, null);
        }

        TextView bookmark_section_title = (TextView) convertView.findViewById(R.id.bookmark_section_title);
        bookmark_section_title.setTypeface(null, Typeface.BOLD);

        // An empty label leaves the TextView's text as it was.
        if (Common.isNonEmpty(bookmarkOuter.getOuterLabel())) {
            bookmark_section_title.setText("" + bookmarkOuter.getOuterLabel());
        }

        GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", context.getAssets(), bookmark_section_title);
        return convertView;

    }


    /**
     * Stored as the row's tag so a recycled child row can reuse the holder.
     */
    private static class ViewHolder {
        private TextView bookmarkTopic, bookmarkTitle, bookmarkNotes;
    }

    @Override
    public View getChildView(final int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is created with a new row and fetched from the tag of a recycled one.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.lesson_row_bookmark_child,
                    null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.bookmarkTopic = (TextView) convertView.findViewById(R.id.lhs_title);

        viewHolder.bookmarkTitle = (TextView) convertView.findViewById(R.id.rhs_title);
        viewHolder.bookmarkNotes = (TextView) convertView.findViewById(R.id.rhs_info1);

        GroupCommon.setFontStyle("fonts/OpenSans-Regular.ttf", context.getAssets(), viewHolder.bookmarkNotes);
        GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", context.getAssets(), viewHolder.bookmarkTitle, viewHolder.bookmarkTopic);

        // Children are cast to BookmarkInnerList, and a null child leaves the row unchanged.
        final BookmarkInnerList innerList = (BookmarkInnerList) getChild(listPosition, expandedListPosition);
        if (innerList != null) {
            // Title fallback: if the bookmark title is empty and the element name is found, the
            // element name is used. If the element name is empty and the lesson exists, the lesson
            // name is used; otherwise "(bookmark)".
            if (Common.isNonEmpty(innerList.getBookmark().getBookmarkNotes().getBookmarkTitle())) {
                viewHolder.bookmarkTitle.setText(innerList.getBookmark().getBookmarkNotes().getBookmarkTitle());
            } else {
                String elementName = lessonDatabaseManager.getElementNameFromDB(innerList.getBookmark().getBookmarkPointer().getElementId());
                if (!Common.isNonEmpty(elementName)) {
                    Lesson lesson = lessonDatabaseManager.getLessonFromDB(innerList.getBookmark().getBookmarkPointer().getLessonId());
                    if (Common.isNotNullOrEmpty(lesson)) {
                        elementName = lesson.getLessonName();
                    } else {
                        elementName = "(bookmark)";
                    }
                }
                // Catches a lesson whose name is itself empty, which still ends as "(bookmark)".
                if (Common.isNonEmpty(elementName)) {
                    viewHolder.bookmarkTitle.setText(elementName);
                } else {
                    viewHolder.bookmarkTitle.setText("(bookmark)");
                }
            }
            viewHolder.bookmarkTopic.setText(innerList.getInnerLabel());

            // The context is cast to SectionLessonList on each tap, so any other host throws
            // ClassCastException.
            viewHolder.bookmarkTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((SectionLessonList) context).onBookmarkItemClicked(view, listPosition, expandedListPosition, innerList.getBookmark().getBookmarkPointer(), true);
                }
            });

            // Final so the click listeners below can read it.
            final String notes = innerList.getBookmark().getBookmarkNotes().getNotesText();
            if (Common.isNonEmpty(notes)) {
                // Common.addShowMoreDots gets the limit 30 and a listener that puts back the full
                // note.
                Common.addShowMoreDots(context, notes, viewHolder.bookmarkNotes, 30, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.bookmarkNotes.setText(notes);


                    }
                });
                // Example: a 50-character note shown in shortened form of at most 38 characters is
                // expanded on the first tap. The text is then 50 long, so the next tap opens the
                // bookmark. A note under 30 characters opens the bookmark on every tap.
                viewHolder.bookmarkNotes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A shortened note is expanded first; otherwise the bookmark is opened
                        if (notes.length() >= 30 && viewHolder.bookmarkNotes.getText().length() <= 38) {
                            viewHolder.bookmarkNotes.setText(notes);


                        } else {
                            ((SectionLessonList) context).onBookmarkItemClicked(view, listPosition, expandedListPosition, innerList.getBookmark().getBookmarkPointer(), true);
                        }
                    }
                });
            } else {
                // Clears any note text left from a recycled row.
                viewHolder.bookmarkNotes.setText("");
            }
        }

        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be selected.
        return true;
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }
}
