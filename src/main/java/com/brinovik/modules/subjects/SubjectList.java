/*
 * Shows the subjects of one class, chosen from a spinner, read from the local flash-pack database,
 * and refreshes that database from the server each time the view is created. The chosen class code
 * is kept in shared preferences, so fetchAllSubjectsForClassFromDB both records the choice and
 * reloads the list; the network callback calls it again after storing new rows. The field subjects
 * holds the list last loaded, and the item click handler indexes into it to open FlashPackList
 * with that subject's id and name.
 */
package com.brinovik.modules.subjects;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brinovik.agcourse.AGCourseApp;
import com.brinovik.agcourse.R;
import com.brinovik.agcourse.database.DatabaseHelper;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.group.general.LZConstants;
import com.brinovik.group.services.NetworkConnectionDetector;
import com.brinovik.modules.flashpack.FlashPackList;
import com.brinovik.modules.general.FPConstants;
import com.brinovik.modules.localstorage.FlashPackDatabaseManager;
import com.brinovik.modules.modulesmodel.ClassSubject;
import com.brinovik.modules.modulesmodel.GetMyModuleResponse;
import com.brinovik.modules.modulesmodel.Subject;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment listing the subjects of the selected class
 */
public class SubjectList extends Fragment {

    private Context mContext;
    private SubjectAdapter adapter = null;
    private ListView subjectList = null;
    private TextView titleText;
    /**
     * Replaced on every database load. The adapter and the click handler read this same list, so
     * row positions match list indexes.
     */
    private ArrayList<Subject> subjects = null;
    TextView emptyText = null;
    private ImageView actionbarLeft = null;
    private Spinner classSelectionSpinner = null;
    private SharedPreferenceHelper mSharedPreferenceHelper;
    private FlashPackDatabaseManager mFlashPackDatabaseManager;
    private String spinnerArray[];

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_subjectlist, container, false);
        this.mContext = getActivity();
        mSharedPreferenceHelper = new SharedPreferenceHelper(getActivity());
        mFlashPackDatabaseManager = new FlashPackDatabaseManager(mContext);
        titleText = view.findViewById(R.id.logo_text);
        actionbarLeft = view.findViewById(R.id.action_left_icon);
        actionbarLeft.setImageResource(R.mipmap.ic_keyboard_backspace_white);
        classSelectionSpinner = view.findViewById(R.id.spinner);
        // Labels are filled in classCodeOrder order, so a spinner position maps straight back to a
        // class code in onItemSelected.
        spinnerArray = new String[FPConstants.classCodeOrder.length];

        for (int i = 0; i < FPConstants.classCodeOrder.length; i++) {
            spinnerArray[i] = FPConstants.classCode.get(FPConstants.classCodeOrder[i]);
        }

        // Both overrides apply the semibold font, to the closed spinner view and to each drop-down
        // row; each casts the default layout's root view to TextView.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_spinner_dropdown_item, Arrays.asList(spinnerArray)) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                Typeface externalFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Semibold.ttf");
                ((TextView) v).setTypeface(externalFont);

                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                Typeface externalFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Semibold.ttf");
                ((TextView) v).setTypeface(externalFont);

                return v;
            }
        };

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        classSelectionSpinner.setAdapter(adapter);

        // Restores the class chosen earlier. A stored code missing from classCodeOrder yields -1,
        // and the first class is selected instead.
        int index = findIndex(mSharedPreferenceHelper.get_MY_MODULES_SELECTED_CLASS());

        if (index != -1) {
            classSelectionSpinner.setSelection(index);
        } else {
            classSelectionSpinner.setSelection(0);
        }

        classSelectionSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent,
                                               View arg1, int position, long arg3) {

                        // Maps the spinner position to its class code and loads that class, which
                        // also stores it as the selected class.
                        fetchAllSubjectsForClassFromDB(FPConstants.classCodeOrder[position]);

                    }

                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                }
        );

        actionbarLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }

        });
        titleText.setText("My Modules");
        subjectList = view.findViewById(R.id.subject_listview);
        emptyText = view.findViewById(R.id.emptyText);
        // Whenever the list has no adapter or no rows, the list view shows emptyText in its place.
        subjectList.setEmptyView(emptyText);
        subjects = new ArrayList<>();

        GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", mContext.getAssets(), emptyText);
        GroupCommon.setFontStyle("fonts/OpenSans-Bold.ttf", mContext.getAssets(), titleText);

        subjectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view,
                                    final int position, final long id) {
                Intent flashpackListIntent = new Intent(mContext, FlashPackList.class);
                flashpackListIntent.putExtra("subjectid", subjects.get(position).getSubjectId());
                flashpackListIntent.putExtra("subjectname", subjects.get(position).getSubjectName());
                startActivity(flashpackListIntent);
            }
        });

        // Local data is shown at once, with "Fetching list" as the empty text. The server sync
        // then runs asynchronously and replaces that text when it answers or fails.
        emptyText.setText("Fetching list");
        fetchAllSubjectsForClassFromDB(mSharedPreferenceHelper.get_MY_MODULES_SELECTED_CLASS());
        getAllSubjects();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Common.checkApplicationVersion(mContext);
    }

    /**
     * Builds a new adapter over the given list on each call rather than updating the old one. It
     * hides emptyText because the list is known to have rows.
     */
    private void refreshList(final ArrayList<Subject> subject, final Context context) {
        emptyText.setVisibility(View.GONE);
        adapter = new SubjectAdapter(context,
                R.layout.module_row_course, subject);
        subjectList.setAdapter(adapter);
    }

    /**
     * Saves classCode as the selected class before loading, so a later reload, such as the one
     * after a sync, uses it. A null or empty result removes the adapter so emptyText shows;
     * otherwise the rows are displayed.
     */
    public void fetchAllSubjectsForClassFromDB(int classCode) {
        mSharedPreferenceHelper.set_MY_MODULES_SELECTED_CLASS(classCode);
        subjects = mFlashPackDatabaseManager.getAllSubjectsForClassFromDB(classCode);
        if (null == subjects || subjects.size() < 1) {
            subjectList.setAdapter(null);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            refreshList(subjects, mContext);
        }
    }

    private void getAllSubjects() {
        // When offline, no request is made: the empty text asks the user to check the connection,
        // and the list keeps what the database already held.
        if (NetworkConnectionDetector.isConnected(mContext)) {
            // The request passes the stored token and the last sync time saved by a previous
            // successful response.
            Call<GetMyModuleResponse> getMyModuleResponseCall = AGCourseApp.getModuleRestClient().getRestService().getMyModule(mSharedPreferenceHelper.get_AGC_TOKEN(), mSharedPreferenceHelper.get_MY_MODULES_LAST_SYNC_TIME());
            getMyModuleResponseCall.enqueue(new Callback<GetMyModuleResponse>() {
                @Override
                public void onResponse(Call<GetMyModuleResponse> call, Response<GetMyModuleResponse> response) {
                    GroupCommon.putDebugLog("Success");
                    // Set before the body is inspected, so if the list ends up empty it shows the
                    // no-subjects message whatever the status was.
                    emptyText.setText(FPConstants.FP_NO_SUBJECTS_FOUND);

                    if (null != response && null != response.body()) {
                        if (200 == response.body().getStatus()) {
                            // Subjects are added one by one without clearing their table, whereas
                            // the class-subject links below are wiped and rebuilt, but only when
                            // the response includes them.
                            if (null != response.body().getData().getSubjects()) {
                                for (Subject subject : response.body().getData().getSubjects()) {
                                    mFlashPackDatabaseManager.addSubjectToDB(subject);
                                }
                            }

                            if (null != response.body().getData().getClassSubjects()) {
                                mFlashPackDatabaseManager.clearClassSubjectTableInDB();
                                for (ClassSubject classSubject : response.body().getData().getClassSubjects()) {
                                    mFlashPackDatabaseManager.addClassSubjectToDB(classSubject);
                                }

                            }

                            // Reloads the selected class so the new rows appear. The new sync time
                            // is saved only after every row has been written.
                            fetchAllSubjectsForClassFromDB(mSharedPreferenceHelper.get_MY_MODULES_SELECTED_CLASS());
                            mSharedPreferenceHelper.set_MY_MODULES_LAST_SYNC_TIME(response.body().getData().getLastUpdated());

                        } else if (401 == response.body().getStatus()) {
                            // Status 401 clears local data and opens the login screen, but only
                            // when the context is an Activity.
                            Common.clearLocalData(DatabaseHelper.getInstance(mContext), mSharedPreferenceHelper);

                            if (mContext instanceof Activity) {
                                GroupCommon.loadLogin(mContext);
                            }

                        } else {
                            // The missing-data status shows a fixed message; any other status
                            // shows the server's own message.
                            if (LZConstants.SERVER_RESPONSE_MISSING_DATA == response.body().getStatus()) {
                                GroupCommon.putDebugLog("Error in getMyModule: " + response.body().getStatus());
                                GroupCommon.showToast(mContext, "Oops. Looks like something has gone wrong. Contact the app provider.");
                            } else {
                                GroupCommon.putDebugLog("Error in getMyModule: " + response.body().getStatus());
                                GroupCommon.showToast(mContext, response.body().getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetMyModuleResponse> call, Throwable t) {
                    // A transport failure leaves the database untouched; only the empty text and a
                    // toast change.
                    GroupCommon.putDebugLog("getMyModule api failure: " + t.getMessage());
                    emptyText.setText(FPConstants.FP_NO_SUBJECTS_FOUND);
                    GroupCommon.showToast(mContext, "Server could not be reached");
                }
            });

        } else {
            GroupCommon.showToast(mContext, "Check the network connection.");
            emptyText.setText("Check the network connection.");
        }
    }

    /**
     * Linear search returning the first position of classCode in classCodeOrder, or -1. For
     * example, with classCodeOrder {4, 6, 8}, code 6 gives 1 and code 5 gives -1.
     */
    private int findIndex(int classCode) {
        int index = -1;

        for (int j = 0; j < FPConstants.classCodeOrder.length; j++) {
            if (FPConstants.classCodeOrder[j] == classCode) {
                index = j;
                break;
            }
        }

        return index;
    }


}
