/*
 * Shows a subject's flash packs in an expandable list grouped by section, first from the local
 * database and then refreshed by a server call whose result is merged into the database and read
 * back. onCreate reads the subject id and name from the intent extras and wires the list
 * listeners, then calls fetchFlashPackListFromDB followed by getFlashPackListFromServer. Both
 * paths end in refreshList, which builds a new adapter from flashPackListResponseData. The child
 * click, context menu and menu selection handlers all index that same field by group and child
 * position, so it must match what the adapter shows. onResume and onPause pair the registration of
 * a "download_completed" receiver, and refreshPackId carries the last opened card pack over to
 * onResume.
 */
package com.brinovik.modules.flashpack;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.brinovik.agcourse.AGCourseApp;
import com.brinovik.agcourse.R;
import com.brinovik.agcourse.database.DatabaseHelper;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.general.MixpanelActivity;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.group.general.LZConstants;
import com.brinovik.group.services.NetworkConnectionDetector;
import com.brinovik.lesson.general.LessonCommon;
import com.brinovik.modules.flashcards.CardActivity;
import com.brinovik.modules.general.FPConstants;
import com.brinovik.modules.general.ModuleCommon;
import com.brinovik.modules.localstorage.FlashPackDatabaseManager;
import com.brinovik.modules.mixnmatch.MixNMatchActivity;
import com.brinovik.modules.modulesmodel.FlashPack;
import com.brinovik.modules.modulesmodel.GetFlashPackListResponse;
import com.brinovik.modules.modulesmodel.GetFlashPackListResponseData;
import com.brinovik.modules.modulesmodel.Section;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Class to fetch list of Flash Packs for a Subject
 */
public class FlashPackList extends MixpanelActivity {
    /**
     * Set to this activity in onCreate; the callbacks use it as their context, and the permission
     * request casts it back to Activity.
     */
    private Context mContext;
    private ImageView actionbarLeft = null;
    private ExpandableListView flashPackList = null;
    private FlashPackListAdapter adapter = null;
    /**
     * The filtered list last read from the database; it is null until the first fetch and is
     * replaced on every fetch, and every click and menu handler resolves rows through it.
     */
    private GetFlashPackListResponseData flashPackListResponseData = null;
    private TextView titleText;
    private SharedPreferenceHelper mSharedPreferenceHelper;
    private FlashPackDatabaseManager mFlashPackDatabaseManager;
    /**
     * Read from the "subjectid" extra; it keys both the database read and the server request.
     */
    private int subjectId;
    private String subjectName = null;
    /**
     * Shows progress and error text; refreshList hides it, and fetchFlashPackListFromDB shows it
     * again when no section survives filtering.
     */
    TextView emptyText = null;

    // to refresh the current packId when you come back from packDetail
    public int refreshPackId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // check memory
        Common.checkMemory(this, "FlashPackList", false);

        setContentView(R.layout.module_flashpack_list);
        this.mContext = this;

        // The extras bundle is dereferenced directly, so the activity relies on being started with
        // extras; Bundle.getInt returns 0 when "subjectid" is absent.
        Bundle extras = getIntent().getExtras();
        subjectId = extras.getInt("subjectid");

        // May be null when the extra is absent, in which case the title falls back to "FlashPacks"
        // below.
        subjectName = extras.getString("subjectname");

        mSharedPreferenceHelper = new SharedPreferenceHelper(mContext);
        mFlashPackDatabaseManager = new FlashPackDatabaseManager(mContext);

        //LOGO
        titleText = (TextView) findViewById(R.id.logo_text);

        actionbarLeft = (ImageView) findViewById(R.id.action_left_icon);
        actionbarLeft.setImageResource(R.mipmap.ic_keyboard_backspace_white);
        actionbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (subjectName != null)
            titleText.setText(subjectName + "");
        else
            titleText.setText("FlashPacks");

        this.flashPackList = (ExpandableListView) findViewById(
                R.id.flashpack_list);

        emptyText = (TextView) findViewById(R.id.emptyText);

        // setting font type
        GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf",
                this.mContext.getAssets(), emptyText);
        GroupCommon.setFontStyle("fonts/OpenSans-Bold.ttf", this.getAssets(),
                titleText);

        flashPackList
                .setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                    @Override
                    public void onGroupExpand(int groupPosition) {
                    }
                });
        flashPackList
                .setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                    @Override
                    public void onGroupCollapse(int groupPosition) {
                    }
                });
        // groupPosition and childPosition index flashPackListResponseData, which is the same
        // object handed to the adapter in refreshList, so list positions and data rows line up.
        flashPackList
                .setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent,
                                                View v, int groupPosition, int childPosition,
                                                long id) {
                        // First gate: the pack type stored in the database must pass
                        // ModuleCommon.isSupportedFPType, otherwise the FP_NO_SUPPORT_FOR_FP_TYPE
                        // toast is shown and nothing opens.
                        if (ModuleCommon.isSupportedFPType(mFlashPackDatabaseManager.getFPTypeFromDB(flashPackListResponseData
                                .getSections().get(groupPosition)
                                .getFlashPackList().get(childPosition).getPackId()))) {
                            // Second gate: only statuses 5, 8 and 7 open a pack; any other status
                            // from the database gives the "not yet downloaded" toast.
                            int packStatus = mFlashPackDatabaseManager.getFPStatusFromDB(flashPackListResponseData
                                    .getSections().get(groupPosition)
                                    .getFlashPackList().get(childPosition).getPackId());
                            if (packStatus == 5 ||
                                    packStatus == 8 ||
                                    packStatus == 7) {
                                // if fp type is Match The Following
                                if (51 == mFlashPackDatabaseManager.getFPTypeFromDB(flashPackListResponseData
                                        .getSections().get(groupPosition)
                                        .getFlashPackList().get(childPosition).getPackId())) {
                                    // This branch does not set refreshPackId, so onResume only
                                    // refreshes the viewed state for packs opened in CardActivity.
                                    Intent mixNcard = new Intent(mContext,
                                            MixNMatchActivity.class);
                                    // packId
                                    mixNcard.putExtra(
                                            "packid",
                                            flashPackListResponseData
                                                    .getSections()
                                                    .get(groupPosition)
                                                    .getFlashPackList()
                                                    .get(childPosition)
                                                    .getPackId());
                                    startActivity(mixNcard);
                                } else {
                                    Intent cardDetail = new Intent(mContext,
                                            CardActivity.class);
                                    cardDetail
                                            .putExtra(
                                                    "packid",
                                                    flashPackListResponseData
                                                            .getSections()
                                                            .get(groupPosition)
                                                            .getFlashPackList()
                                                            .get(childPosition)
                                                            .getPackId());

                                    // refresh the list after viewing
                                    refreshPackId = flashPackListResponseData
                                            .getSections()
                                            .get(groupPosition)
                                            .getFlashPackList()
                                            .get(childPosition)
                                            .getPackId();
                                    // refreshPackId is set before the card screen starts, so that
                                    // onResume, which runs when the user returns, re-reads
                                    // lastViewed for this pack and passes it to the adapter.
                                    startActivity(cardDetail);
                                }
                            } else {
                                GroupCommon.showToast(
                                        mContext,
                                        "Flash pack is not yet downloaded");
                            }
                        } else {
                            Common.showToast(mContext, FPConstants.FP_NO_SUPPORT_FOR_FP_TYPE);
                        }
                        // Returning false leaves the click unconsumed, so the list's own child
                        // click handling still runs.
                        return false;
                    }
                });

        emptyText.setText("Fetching flash pack list");
        fetchFlashPackListFromDB(subjectId);
        getFlashPackListFromServer(subjectId);
    }

    /**
     * Only child rows get a title and items: item 2 "Delete Pack" for status 5, 7 or 8, item 1
     * "Download Pack" for status 2, and no item for any other status. The group index is passed as
     * the menu group id.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The cast holds because refreshList registers the ExpandableListView itself for context
        // menus.
        ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) menuInfo;
        int type = ExpandableListView
                .getPackedPositionType(info.packedPosition);
        int group = 0;
        int child = 0;
        if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            group = ExpandableListView
                    .getPackedPositionGroup(info.packedPosition);
            child = ExpandableListView
                    .getPackedPositionChild(info.packedPosition);

            menu.setHeaderTitle(flashPackListResponseData.getSections()
                    .get(group).getFlashPackList().get(child).getPackName());

            int packStatus = mFlashPackDatabaseManager.getFPStatusFromDB(flashPackListResponseData.getSections()
                    .get(group).getFlashPackList().get(child).getPackId());
            if (packStatus == 5
                    || packStatus == 7
                    || packStatus == 8) {
                menu.add(group, 2, 0, "Delete Pack");
            } else if (packStatus == 2) {
                menu.add(group, 1, 0, "Download Pack");
            }
        }
    }

    /**
     * Handles the item ids 1 and 2 added in onCreateContextMenu; any other id goes to the
     * superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) item
                .getMenuInfo();
        // group and child stay 0 unless the packed position is a child row, and the pack lookup
        // below runs before the switch for every item.
        int group = 0;
        int child = 0;
        int type = ExpandableListView
                .getPackedPositionType(info.packedPosition);
        if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            group = ExpandableListView
                    .getPackedPositionGroup(info.packedPosition);
            child = ExpandableListView
                    .getPackedPositionChild(info.packedPosition);
        }
        int packId = flashPackListResponseData.getSections().get(group)
                .getFlashPackList().get(child).getPackId();
        // The status is read again from the database at selection time, not taken from when the
        // menu was built, so a download that started or finished in between is seen here.
        int packStatus = mFlashPackDatabaseManager.getFPStatusFromDB(packId);
        switch (item.getItemId()) {
            case 1:
                // Download only proceeds while the pack still has status 2; otherwise the item is
                // consumed without action.
                if (packStatus == 2) {
                    if (NetworkConnectionDetector.isConnected(mContext)) {
                        // Request permission before downloading Flash Packs
                        if (LessonCommon.shouldAskPermissions()
                                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {

                            LessonCommon.verifyStoragePermissions((Activity) mContext);

                        } else {
                            // The status is written to 4 and the adapter redrawn before the fetch
                            // starts, so the row shows the new state while
                            // adapter.getFlashPackFromServer downloads.
                            mFlashPackDatabaseManager.updateFPStatus(packId,
                                    4, 0);
                            adapter.notifyDataSetChanged();

                            adapter.getFlashPackFromServer(mContext, packId);
                        }

                    } else {
                        GroupCommon.showToast(mContext,
                                "Check the network connection.");
                    }

                }
                return true;
            case 2:
                // Deletion removes the database record, then the pack folder at
                // FPConstants.flashPackPath with the id appended directly, e.g. pack 42 gives
                // flashPackPath + "42".
                mFlashPackDatabaseManager.deleteFlashPackFromDB(packId);
                GroupCommon.deleteRecursive(new File(FPConstants.flashPackPath + packId));
                // The adapter is null until refreshList has run once, so the UI update is skipped
                // before any list is shown.
                if (adapter != null) {
                    adapter.resetViewedStatus(packId);
                    // A pack with status 7 is moved to status 3 in the adapter; packs with status
                    // 3 are dropped by getFilteredFlashList on the next database read.
                    if (packStatus == 7)
                        adapter.updateStatus(packId, 3);
                    else
                        adapter.notifyDataSetChanged();
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    /**
     * A new adapter is built on every call rather than updating the old one, the list is
     * registered for context menus again, and every group is expanded.
     */
    private void refreshList(GetFlashPackListResponseData flashPackListResponseData,
                             Context mContext) {
        emptyText.setVisibility(View.GONE);
        adapter = new FlashPackListAdapter(FlashPackList.this, flashPackListResponseData
        );
        flashPackList.setAdapter(adapter);
        registerForContextMenu(flashPackList);

        // expand all the groups
        try {
            int count = adapter.getGroupCount();
            for (int position = 0; position < count; position++)
                flashPackList.expandGroup(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the shared flashPackListResponseData, then shows the list if at least one section
     * survives filtering; with null or zero sections the current adapter is emptied and emptyText
     * is shown.
     */
    public void fetchFlashPackListFromDB(int subjectId) {
        flashPackListResponseData = getFilteredFlashList(subjectId);
        if (flashPackListResponseData != null && flashPackListResponseData.getSections().size() >= 1) {
            refreshList(flashPackListResponseData, mContext);
        } else {
            if (adapter != null)
                adapter.clear();

            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null when the database has no list for the subject. Otherwise it builds a copy
     * keeping lastUpdated, and keeps a pack only if its class row matches the class selected in
     * shared preferences and its status is neither 3 nor -1; each pack also gets its lastViewed
     * from the database. The kept Section objects are those of the database result with their pack
     * list replaced, and sections with a null list or no kept pack are dropped. For example, a
     * section holding pack A (class matches, status 5) and pack B (status 3) keeps only A, and a
     * section holding only B disappears.
     */
    private GetFlashPackListResponseData getFilteredFlashList(int subjectId) {
        GetFlashPackListResponseData getFlashPackListResponseData = mFlashPackDatabaseManager.getFPListFromDB(subjectId);

        if (getFlashPackListResponseData != null) {
            GetFlashPackListResponseData filteredGetFlashPackListResponseData = new GetFlashPackListResponseData();
            filteredGetFlashPackListResponseData.setLastUpdated(getFlashPackListResponseData.getLastUpdated());
            ArrayList<Section> sections = new ArrayList<Section>();

            for (Section section : getFlashPackListResponseData.getSections()) {
                if (section.getFlashPackList() != null) {
                    boolean empty = true;
                    ArrayList<FlashPack> flashPacks = new ArrayList<FlashPack>();

                    for (FlashPack flashPack : section.getFlashPackList()) {
                        boolean flag = mFlashPackDatabaseManager.isFPClassinDB(flashPack.getPackId(), mSharedPreferenceHelper.get_MY_MODULES_SELECTED_CLASS());
                        int status = mFlashPackDatabaseManager.getFPStatusFromDB(flashPack.getPackId());
                        int lastViewed = mFlashPackDatabaseManager.getLastViewed(flashPack.getPackId());
                        flashPack.setLastViewed(lastViewed);
                        GroupCommon.putDebugLog("flag:" + flag + " status:" + status + " name:" + flashPack.getPackName() + ":lastViewed: " + lastViewed);
                        // Status -1 is what the server sync below writes for archived packs, so
                        // those never reappear from a stale list.
                        if (flag && status != 3 && status != -1) {
                            empty = false;
                            flashPacks.add(flashPack);
                        }
                    }
                    if (!empty) {
                        section.setFlashPackList(flashPacks);
                        sections.add(section);
                    }

                }
            }
            filteredGetFlashPackListResponseData.setSections(sections);
            getFlashPackListResponseData = filteredGetFlashPackListResponseData;
        }
        return getFlashPackListResponseData;
    }

    /**
     * Runs only when a connection is detected; it sends the stored token, the subject id and the
     * last sync value from the database for this subject.
     */
    private void getFlashPackListFromServer(int subjectId) {
        if (NetworkConnectionDetector.isConnected(mContext)) {

            Call<GetFlashPackListResponse> call = AGCourseApp.getModuleRestClient().getRestService().getFlashPackList(mSharedPreferenceHelper.get_AGC_TOKEN(),
                    subjectId, mFlashPackDatabaseManager.getFPListLastSyncFromDB(subjectId));

            // enqueue runs the request in the background, and Retrofit on Android delivers these
            // callbacks on the main thread by default, which is why they touch views directly.
            call.enqueue(new Callback<GetFlashPackListResponse>() {

                @Override
                public void onResponse(Call<GetFlashPackListResponse> call, Response<GetFlashPackListResponse> response) {
                    GroupCommon.putDebugLog("Success");
                    // Any response replaces the "Fetching" text, even one with a null body, where
                    // nothing else happens.
                    emptyText.setText("No flash packs available");
                    if (response != null && response.body() != null) {
                        if (200 == response.body().getStatus()) {
                            if (response.body().getData().getSections() != null
                                    && response.body().getData().getSections().size() != 0) {
                                Common.putDebugLog("response.body().getData().getSections().size(): " + response.body().getData().getSections().size());
                                // Pack ids stored for the subject are compared with the ids in the
                                // response, and each id ModuleCommon.getArchivedFlashPacks returns
                                // gets status -1, its database record deleted and its folder
                                // removed.
                                GetFlashPackListResponseData existingFlashPackListResponse = mFlashPackDatabaseManager.getFPListFromDB(subjectId);
                                if (existingFlashPackListResponse != null) {
                                    ArrayList<Integer> existingFPIds = ModuleCommon.extractFPIds(existingFlashPackListResponse.getSections());
                                    if (existingFPIds != null) {
                                        ArrayList<Integer> newFPIds = ModuleCommon.extractFPIds(response.body().getData().getSections());
                                        ArrayList<Integer> archivedFPIds = ModuleCommon.getArchivedFlashPacks(existingFPIds, newFPIds);
                                        if (archivedFPIds != null) {
                                            for (Integer packId : archivedFPIds) {
                                                mFlashPackDatabaseManager.updateFPStatus(packId, -1, 0);
                                                mFlashPackDatabaseManager.deleteFlashPackFromDB(packId);
                                                GroupCommon.deleteRecursive(new File(FPConstants.flashPackPath + packId));
                                            }
                                        }
                                    }
                                }
                                // The new list is stored as JSON with its lastUpdated. Then, for
                                // each pack, class rows are cleared and re-added only when the
                                // server sent a non-null classIds, so a pack with null classIds
                                // keeps its old class rows, and the pack itself is saved.
                                mFlashPackDatabaseManager.addFPListToDB(subjectId, response.body().getData().toJson(), response.body().getData().getLastUpdated());

                                for (Section section : response.body().getData().getSections()) {
                                    if (section.getFlashPackList() != null) {
                                        for (FlashPack flashPack : section.getFlashPackList()) {
                                            if (flashPack.getClassIds() != null) {
                                                mFlashPackDatabaseManager.clearClassIdsForFlashPackInDB(flashPack.getPackId());
                                                for (int classId : flashPack.getClassIds()) {
                                                    mFlashPackDatabaseManager.addFPClassToDB(flashPack.getPackId(), classId);
                                                }
                                            }
                                            Common.putDebugLog("Flashpack version:" + flashPack.getVersionNo());
                                            mFlashPackDatabaseManager.addFlashPackToDB(flashPack);
                                        }
                                    }
                                }

                                // Reading back through the database applies the class and status
                                // filter to the merged data and replaces the list shown and the
                                // data the handlers index.
                                fetchFlashPackListFromDB(subjectId);

                            } else {
                                //If sections is null/Empty no updates found
                                mFlashPackDatabaseManager.updateLastSyncForSubjectinDB(subjectId, response.body().getData().getLastUpdated());
                            }
                        } else if (401 == response.body().getStatus()) {
                            // On status 401 the local data is cleared and the login screen loaded;
                            // mContext is always this activity, so the instanceof check passes.
                            Common.clearLocalData(DatabaseHelper.getInstance(mContext), mSharedPreferenceHelper);
                            if (mContext instanceof Activity)
                                GroupCommon.loadLogin(mContext);
                        } else if (412 == response.body().getStatus()) {
                            GroupCommon.showToast(FlashPackList.this, response.body().getMessage());
                            // On status 412 the subject is removed from the database and the
                            // activity is finished after the server message is shown.
                            mFlashPackDatabaseManager.deleteSubjectFromDB(subjectId);
                            GroupCommon.showToast(FlashPackList.this, response.body().getMessage());
                            GroupCommon.finishActivity(mContext);
                        } else if (LZConstants.SERVER_RESPONSE_MISSING_DATA == response.body().getStatus()) {
                            // The missing-data status gets a fixed message instead of the
                            // server's, while every other status shows the server message.
                            GroupCommon.putDebugLog("Error in getFlashPackList: " + response.body().getStatus());
                            GroupCommon.showToast(FlashPackList.this, "Oops. Looks like something has gone wrong. Contact the app provider.");
                        } else {
                            GroupCommon.putDebugLog("Error in getFlashPackList: " + response.body().getStatus());
                            GroupCommon.showToast(FlashPackList.this, response.body().getMessage());
                        }
                    }
                }

                // On failure only the text and a toast change; a list already loaded from the
                // database stays visible.
                @Override
                public void onFailure(Call<GetFlashPackListResponse> call, Throwable t) {
                    GroupCommon.putDebugLog("getFlashPackList api failure: " + t.getMessage());
                    emptyText.setText("No flash packs available");
                    GroupCommon.showToast(mContext, "Server could not be reached");
                }
            });
        } else {
            // Offline, the database list from onCreate stays as it is; the message in emptyText is
            // only seen when that text view is visible.
            GroupCommon.showToast(mContext, "Check the network connection.");
            emptyText.setText("Check the network connection.");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so download broadcasts only redraw the list
        // while the activity is in the foreground.
        registerReceiver(mGCMReceiver, new IntentFilter(
                "download_completed"));

        // refreshPackId is never reset to -1, so every later resume re-reads lastViewed for the
        // same pack until another card pack is opened.
        if (refreshPackId != -1 && adapter != null && mFlashPackDatabaseManager != null) {
            int lastViewed = mFlashPackDatabaseManager.getLastViewed(refreshPackId);
            adapter.updateViewedStatus(refreshPackId, lastViewed);
        }

        Common.checkApplicationVersion(mContext);

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mGCMReceiver != null) {

            try {
                unregisterReceiver(mGCMReceiver);

            } catch (Exception e) {
                // receiver may not be registered
            }

        }

    }

    /**
     * Redraws the current adapter when a "download_completed" broadcast arrives, so rows pick up
     * status changes written to the database by downloads.
     */
    private android.content.BroadcastReceiver mGCMReceiver = new android.content.BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            GroupCommon.putDebugLog("GCM onReceive - download completed");
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }

    };

}
