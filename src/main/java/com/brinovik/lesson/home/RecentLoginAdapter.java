/*
 * Fills list rows with a student's roll number then name, each styled with a semibold font, blue
 * text and an account icon on the left.
 */
package com.brinovik.lesson.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brinovik.agcourse.R;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.lesson.lessonmodel.LessonStudentMapping;

import java.util.ArrayList;

public class RecentLoginAdapter extends ArrayAdapter<LessonStudentMapping> {
	private Context context;

	/**
	 * Kept as the row's tag so a recycled row reuses its holder instead of creating one.
	 */
	private static class ViewHolder {
		private TextView memberName;
	}

	public RecentLoginAdapter(Context context, int id, ArrayList<LessonStudentMapping> results) {
		super(context, id, results);
		this.context = context;
	}

	@NonNull
	@Override
	public View getView(int position, View convertView, @NonNull ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.dynamic_simple_textview, parent, false);
			holder = new ViewHolder();
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// The text view is looked up and styled again on every call, recycled or not, so every row
		// gets the same font, color and icon.
		holder.memberName = convertView.findViewById(R.id.dynamic_text);
		GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", context.getAssets(),holder.memberName);
		holder.memberName.setTextColor(context.getResources().getColor(R.color.blue2));
		// Joins roll number and name with a space, e.g. roll 7 and name N give "7 N"; Java
		// concatenation writes "null" for a missing value.
		holder.memberName.setText(getItem(position).getRollNo() + " " + getItem(position).getStudentName());

		holder.memberName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.account, 0, 0, 0);
		holder.memberName.setLinksClickable(false);
		return convertView;
	}
}
