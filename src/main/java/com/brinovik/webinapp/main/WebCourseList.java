package com.brinovik.webinapp.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.general.MixpanelActivity;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.group.general.CustomDialog;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.lesson.home.CourseListAdapter;
import com.brinovik.lesson.lessonmodel.Course;
import com.brinovik.lesson.localstorage.LessonDatabaseManager;
import com.brinovik.webinapp.general.Utility;
import com.brinovik.webinapp.general.WebInAppCommon;
import com.brinovik.webinapp.model.WebLoginResponseData;

import java.util.ArrayList;

public class WebCourseList extends MixpanelActivity {
    private ImageView actionbarLeft = null, actionbarRight = null;
    private ListView webInAppCourseListview = null, nonWebInAppCourseListview = null;
    private CourseListAdapter webAppListAdapter, nonWebAppListAdapter;
    private RelativeLayout webInAppCourseListLayout, nonWebInAppCourseListLayout;
    private TextView titleText, webInAppCourseListTitle, nonWebInAppCourseListTitle;
    private ArrayList<Course> webAppInCourseList, nonWebInAppCourseList;
    TextView emptyText = null;
    private Context mContext;
    private LessonDatabaseManager mLessonDatabaseManager;
    private SharedPreferenceHelper mSharedPreferenceHelper;
    private CustomDialog dialog;
    private WebLoginResponseData webLoginResponseData = null;
    private int selectedCourseId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Common.checkMemory(this, "WebCourseList", false);
        Common.setActivityOrientation(this);
        setContentView(R.layout.webinapp_courselist);
        mContext = WebCourseList.this;
        dialog = new CustomDialog();

        String courseList = getIntent().getExtras().getString("courselist");
        if (Common.isNotNullOrEmpty(courseList))
            webLoginResponseData = WebLoginResponseData.fromJson(courseList);

        mSharedPreferenceHelper = new SharedPreferenceHelper(mContext);
        mLessonDatabaseManager = new LessonDatabaseManager(mContext);
        setupActionbar();
        initializeViews();
        webInAppCourseListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Common.isNotNullOrEmpty(webAppInCourseList)) {
                    Common.putDebugLog("course id:" + webAppInCourseList.get(position).getCourseId());
                    selectedCourseId = webAppInCourseList.get(position).getCourseId();
                    if (webAppListAdapter != null) {
                        webAppListAdapter.updateItem(selectedCourseId);
                    }
                    WebInAppCommon.getLessonsForCourse(mContext, webAppInCourseList.get(position).getCourseId(), webAppInCourseList.get(position).getCourseName());
                }
            }
        });
        webInAppCourseListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return false;
            }
        });
        nonWebInAppCourseListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Common.showToast(mContext, "This course is not accessible in mobile app.");
            }
        });
        dialog.setCustomDialogConfirmListener(new CustomDialog.CustomDialogConfirmListener() {
            @Override
            public void onConfirmClicked(int type) {
                WebInAppCommon.callWebLogout(mContext, 1);
                WebCourseList.this.setResult(Activity.RESULT_OK);
                finish();
            }
        });
        setAdapter();
    }

    private void setupActionbar() {
        titleText = (TextView) findViewById(R.id.logo_text);
        actionbarLeft = (ImageView) findViewById(R.id.action_left_icon);
        actionbarRight = (ImageView) findViewById(R.id.profile);

        actionbarLeft.setImageResource(R.mipmap.ic_keyboard_backspace_white);
        actionbarRight.setImageResource(R.mipmap.ic_exit_group);

        actionbarRight.setVisibility(View.VISIBLE);

        actionbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        actionbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferenceHelper mSharedPreferenceHelper = new SharedPreferenceHelper(WebCourseList.this.mContext);
                dialog.showDialog(mContext, mSharedPreferenceHelper.get_USER_EMAIL(), getString(R.string.remove_this_id), 0);
            }
        });
        GroupCommon.setFontStyle("fonts/OpenSans-Bold.ttf", getAssets(), titleText);
        titleText.setText("Courses");
    }

    private void initializeViews() {
        webInAppCourseListview = (ListView) findViewById(R.id.course_listview);
        nonWebInAppCourseListview = (ListView) findViewById(R.id.unsupported_course_listview);

        emptyText = (TextView) findViewById(R.id.emptyText);

        webInAppCourseListLayout = (RelativeLayout) findViewById(R.id.supported_courselist_layout);
        nonWebInAppCourseListLayout = (RelativeLayout) findViewById(R.id.unsupported_courselist_layout);

        webInAppCourseListTitle = (TextView) findViewById(R.id.title1);
        nonWebInAppCourseListTitle = (TextView) findViewById(R.id.title2);

        webInAppCourseListview.setEmptyView(emptyText);

        GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", mContext.getAssets(), emptyText, webInAppCourseListTitle, nonWebInAppCourseListTitle);
    }

    private void setAdapter() {
        if (Common.isNotNullOrEmpty(webLoginResponseData)) {
            webAppInCourseList = getCourseList(true);
            if (Common.isNotNullOrEmpty(webAppInCourseList) && webAppInCourseList.size() > 0) {
                webInAppCourseListLayout.setVisibility(View.VISIBLE);
                webAppListAdapter = new CourseListAdapter(mContext, R.layout.lesson_row_course, webAppInCourseList, true);
                webInAppCourseListview.setAdapter(webAppListAdapter);
                Utility.setListViewHeightBasedOnChildren(webInAppCourseListview);
            } else {
                webInAppCourseListLayout.setVisibility(View.GONE);
            }
        }
    }

    private ArrayList<Course> getCourseList(boolean isWebInAppCourse) {
        ArrayList<Course> courseList = new ArrayList<>();
        for (Course course : webLoginResponseData.getCourses()) {
            if (isWebInAppCourse) {
                if (course.getCourseType() == 11) {
                    courseList.add(course);
                }
            }
        }
        return courseList;
    }

}
