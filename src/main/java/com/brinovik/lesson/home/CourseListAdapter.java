package com.brinovik.lesson.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinovik.agcourse.R;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.lesson.lessonmodel.Course;

import java.util.ArrayList;

/**
 * An array adapter that renders a row for each Course.
 */
public class CourseListAdapter extends ArrayAdapter<Course> {
	private Context context;
	private ArrayList<Course> courseList = null;
	private boolean isItemClickable;
	/**
	 * -1 means no row is highlighted.
	 */
	private int selectedPosition = -1;

	/**
	 * @param acti
	 * @param textViewResourceId
	 * @param listItems the courses to display
	 * @param isClickable whether rows are shown as clickable
	 */
	public CourseListAdapter(Context acti, int textViewResourceId, ArrayList<Course> listItems, boolean isClickable) {
		super(acti, textViewResourceId, listItems);
		this.context = acti;
		this.courseList = listItems;
		this.isItemClickable = isClickable;
	}

	/**
	 * A ViewHolder to contain the views of each inflated row.
	 */
	private static class ViewHolder {
		private TextView courseName;
		private TextView circleIcon;
		private RelativeLayout bgLayout;
	}

	/**
	 * Update the selected course, to highlight its name.
	 */
	public void updateItem(int courseId) {
		// If several rows share the id, the last match wins; if none match, the previous selection
		// is kept.
		for (int i = 0; i < getCount(); i++) {

			if (getItem(i) != null) {
				if (getItem(i).getCourseId() == courseId) {
					selectedPosition = i;
				}
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Create a new view for the current row to be displayed.
		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.lesson_row_course, parent, false);

			// The holder is stored in the row's tag so recycled rows can get it back.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Set the content of each view in viewHolder to be an element of layout
		viewHolder.courseName = (TextView) convertView.findViewById(R.id.row_course_name);
		viewHolder.circleIcon = (TextView) convertView.findViewById(R.id.row_circle_icon);
		viewHolder.bgLayout = (RelativeLayout) convertView.findViewById(R.id.row_question_rl);

		/**
		 * Set the fonts of the views
		 */
		GroupCommon.setFontStyle("fonts/OpenSans-Regular.ttf", context.getAssets(), viewHolder.courseName);
		GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", context.getAssets(), viewHolder.circleIcon);

		// Getting the data element for this row.
		Course item = getItem(position);

		if (item != null) {

			// Show the first letter of the course name in the circle icon.
			try {
				// A null or empty course name throws here, and the icon falls back to "S".
				viewHolder.circleIcon.setText(item.getCourseName().substring(0, 1).toUpperCase());
			} catch (Exception e) {
				viewHolder.circleIcon.setText("S");
			}
			viewHolder.circleIcon.setTag(item.getCourseId());

			if (isItemClickable) {
				viewHolder.circleIcon.setBackground(context.getResources().getDrawable(R.drawable.circle_light_grey));
				viewHolder.courseName.setTextColor(context.getResources().getColor(R.color.ag_text_color1));

				// Both branches set the colour, so a recycled row does not keep an earlier
				// highlight.
				if (selectedPosition != -1 && position == selectedPosition) {
					viewHolder.courseName.setTextColor(context.getResources().getColor(R.color.text_color_3));
				} else {
					viewHolder.courseName.setTextColor(context.getResources().getColor(R.color.ag_text_color1));
				}

			} else {
				// Rows that cannot be clicked get an unfilled circle and dimmed text, and are
				// never highlighted.
				viewHolder.circleIcon.setBackground(context.getResources().getDrawable(R.drawable.circle_no_fill));
				viewHolder.courseName.setTextColor(context.getResources().getColor(R.color.text_color_dim_4));
			}

			viewHolder.courseName.setText(item.getCourseName());

		}

		return convertView;
	}

}
