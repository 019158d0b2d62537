/*
 * An activity that shows two swipeable tabs: "My Courses", backed by CourseList, and "Modules",
 * backed by SubjectList. onCreate checks memory, inflates the layout, wires the back-arrow action
 * bar, styles the tab strip, and then attaches CourseTabAdapter to the ViewPager before binding
 * the strip to it. The tab labels come from the adapter's getPageTitle, and the pager opens on the
 * first tab.
 */
package com.brinovik.lesson.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.general.MixpanelActivity;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.group.slidingtab.CustomSlidingTabLayout;
import com.brinovik.modules.subjects.SubjectList;

public class CourseMainPage extends MixpanelActivity { 

	private CustomSlidingTabLayout tabs;
	private ViewPager pager;

	private ImageView actionbarRight;
	private TextView actionbarTitle;
	private ImageView actionbarLeft;

	private ProgressBar loader = null;
	private CourseTabAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Common.checkMemory(this, "CourseMainPage", true);

		setContentView(R.layout.group_activity_manager_main);
		pager = (ViewPager) findViewById(R.id.pager);
		tabs = (CustomSlidingTabLayout) findViewById(R.id.tabs);
		loader = (ProgressBar) findViewById(R.id.loader);

		setupActionBar();

		tabs.setDistributeEvenly(true);
		tabs.setSelectedIndicatorColors(getResources().getColor(R.color.white));
		tabs.setCustomTabView(R.layout.group_tab_custom_layout, R.id.tab_textview);

		tabs.setBackgroundColor(getResources().getColor(R.color.primary));
		tabs.getChildAt(0);

		// The adapter uses the support fragment manager, which owns the two tab fragments.
		adapter = new CourseTabAdapter(this.getSupportFragmentManager());
		pager.setAdapter(adapter);
		tabs.setViewPager(pager);
		// Position 0 is the "My Courses" tab, backed by CourseList.
		pager.setCurrentItem(0);

	}

	/**
	 * Setup ActionBar
	 */
	private void setupActionBar() {
		actionbarTitle = (TextView) findViewById(R.id.action_title);

		actionbarLeft = (ImageView) findViewById(R.id.action_left_icon);
		actionbarRight = (ImageView) findViewById(R.id.action_right_icon);
		actionbarLeft.setImageResource(R.mipmap.ic_keyboard_backspace_white);
		actionbarLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		actionbarTitle.setText("Courses");

		GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", getAssets(), actionbarTitle);

	}

	/**
	 * getItem caches each fragment in a field, so repeated requests for a position return the same
	 * instance. getCount is taken from the tabs array, so the array and the switch must stay in
	 * step: a third title with no case would make getItem return null.
	 */
	public class CourseTabAdapter extends FragmentPagerAdapter {
		private CourseList frag1 = null;
		private SubjectList frag2 = null;

		/**
		 * Array order sets the positions: index 0 pairs with case 0 (CourseList), and index 1
		 * pairs with case 1 (SubjectList).
		 */
		private String[] tabs = { "My Courses", "Modules" };

		public CourseTabAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Constructs the Fragment.
		 */
		@Override
		public Fragment getItem(int position) {
			switch (position) {
			case 0:
				if (frag1 == null) {
					frag1 = new CourseList();
				}

				return frag1;
			case 1:
				if (frag2 == null) {
					frag2 = new SubjectList();
				}
				return frag2;

			default:
				return null;
			}
		}

		/**
		 * Returns the Count of total tabs* by default 2.
		 */
		@Override
		public int getCount() {
			return tabs.length;
		}

		/**
		 * Returns Title of the Tabs
		 */
		@Override

		public CharSequence getPageTitle(int position) {

			// A position outside 0 to 1 would throw ArrayIndexOutOfBoundsException, but the pager
			// only asks for positions below getCount.
			return tabs[position];
		}

	}
}
