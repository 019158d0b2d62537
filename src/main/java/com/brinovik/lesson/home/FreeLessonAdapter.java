/*
 * A RecyclerView adapter that lists lessons. Each row is inflated from the layout id given to the
 * constructor, and the lesson name is rendered as HTML when present. Tapping a row passes that
 * row's Lesson to the supplied OnItemClickListener. The list is kept as the reference passed in,
 * so getItemCount and binding read its current contents.
 */
package com.brinovik.lesson.home;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.general.Common;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.lesson.lessonmodel.Lesson;

import java.util.ArrayList;

public class FreeLessonAdapter extends RecyclerView.Adapter<FreeLessonAdapter.MyViewHolder> {

	private Context mContext;
	private ArrayList<Lesson> dataSet;
	private final OnItemClickListener listener;
	private int mResource;

	public interface OnItemClickListener {
		void onItemClick(Lesson item);
	}

	/**
	 * The int argument is the row layout used for every row. It must contain row_lesson_name, or
	 * MyViewHolder gets a null TextView.
	 */
	public FreeLessonAdapter(Context context, ArrayList<Lesson> data, int lesson_row_section, OnItemClickListener listener) {
		this.mContext = context;
		this.dataSet = data;
		this.mResource = lesson_row_section;
		this.listener = listener;
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {

		TextView lessonName;

		public MyViewHolder(View convertView) {
			super(convertView);
			lessonName = (TextView) convertView.findViewById(R.id.row_lesson_name);
		}

		/**
		 * A fresh listener is set on each bind, so a recycled row reports the lesson it now shows
		 * rather than an earlier one.
		 */
		public void bind(final Lesson item, final OnItemClickListener listener) {
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onItemClick(item);
				}
			});
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View convertView = LayoutInflater.from(parent.getContext()).inflate(mResource, parent, false);

		MyViewHolder myViewHolder = new MyViewHolder(convertView);
		return myViewHolder;
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

		Lesson model = dataSet.get(listPosition);

		GroupCommon.putDebugLog("lessonname: " + listPosition);

		// for setting lesson name
		if (Common.isNonEmpty(model.getLessonName())) {

			GroupCommon.putDebugLog("lessonname: " + model.getLessonName());
			holder.lessonName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.fsize7));
			holder.lessonName.setTextColor(mContext.getResources().getColor(R.color.blue_grey_600));
			holder.lessonName.setVisibility(View.VISIBLE);
			Common.setHtmlString(holder.lessonName, model.getLessonName());
		} else {

			// An empty name hides the row's text instead of showing a blank line.
			holder.lessonName.setVisibility(View.GONE);
		}
		holder.bind(model, listener);
		// The font is applied after the text on every bind, including rows whose name view is
		// hidden.
		Common.setFontStyle("fonts/OpenSans-Semibold.ttf", mContext.getAssets(), holder.lessonName);
	}

	@Override
	public int getItemCount() {
		return dataSet.size();
	}
}
