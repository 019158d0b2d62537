/*
 * Renders each Subject as a list row: its name beside a circular badge holding the name's
 * upper-cased first letter. Recycled rows are reused through a holder kept as the row's tag.
 * SubjectList builds one of these adapters over the subject list it has loaded and sets it on its
 * list view.
 */
package com.brinovik.modules.subjects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brinovik.agcourse.R;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.modules.modulesmodel.Subject;

import java.util.ArrayList;

/**
 * Subject List View adapter
 */
public class SubjectAdapter extends ArrayAdapter<Subject> {

    private Context context;

    public SubjectAdapter(final Context context, final int textViewResourceId,
                          final ArrayList<Subject> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        SubjectAdapter.ViewHolder viewHolder;
        View row = convertView;

        // A freshly inflated row gets a new holder attached as its tag, and a recycled row hands
        // back the holder it was given when first inflated.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.module_row_course, parent, false);
            viewHolder = new SubjectAdapter.ViewHolder();
            row.setTag(viewHolder);
        } else {
            viewHolder = (SubjectAdapter.ViewHolder) row.getTag();
        }

        viewHolder.subjectName = row.findViewById(R.id.row_course_name);
        viewHolder.circleIcon = row.findViewById(R.id.row_circle_icon);
        GroupCommon.setFontStyle("fonts/OpenSans-Regular.ttf", context.getAssets(), viewHolder.subjectName);
        GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", context.getAssets(), viewHolder.circleIcon);

        Subject subject = getItem(position);
        if (subject != null) {
            viewHolder.circleIcon.setBackground(context.getResources().getDrawable(R.drawable.circle_light_grey));
            viewHolder.subjectName.setText(subject.getSubjectName());

            // An empty name throws StringIndexOutOfBoundsException and a null name throws
            // NullPointerException. Both are caught, so the badge shows "S" instead.
            try {
                viewHolder.circleIcon.setText(subject.getSubjectName().substring(0, 1).toUpperCase());
            } catch (Exception e) {
                viewHolder.circleIcon.setText("S");
            }

            // Both views carry the subject id as their tag, so code holding either view can
            // recover which subject the row shows.
            viewHolder.circleIcon.setTag(subject.getSubjectId());
            viewHolder.subjectName.setTag(subject.getSubjectId());

        }

        return row;
    }


    private static class ViewHolder {
        private TextView subjectName;
        private TextView circleIcon;
    }

}
