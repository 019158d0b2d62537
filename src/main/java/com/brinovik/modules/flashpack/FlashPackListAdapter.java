/*
 * Backs an expandable list of flash packs grouped into sections, and drives each pack's download
 * and open actions from its row. Groups and children come from the sections of the response object
 * passed in, but each child row is drawn from the pack's record in the local flash-pack database,
 * so the status code stored there decides the icon, labels and tap behaviour. Tapping a row's icon
 * opens the pack, cancels a running download, or starts one through downloadPack, which marks the
 * pack as status 4 and calls getFlashPackFromServer. The server callback writes content and status
 * back to the database and redraws rows, while the update and reset methods let the host edit the
 * in-memory list.
 */
package com.brinovik.modules.flashpack;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import androidx.core.app.ActivityCompat;

import com.brinovik.agcourse.AGCourseApp;
import com.brinovik.agcourse.R;
import com.brinovik.agcourse.database.DatabaseHelper;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.group.general.CustomDialog;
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
import com.brinovik.modules.modulesmodel.GetFlashPackListResponseData;
import com.brinovik.modules.modulesmodel.GetFlashPackResponse;
import com.brinovik.modules.modulesmodel.Section;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FlashPackListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Holds the sections shown as groups; clear and updateStatus change its lists in place.
     */
    private GetFlashPackListResponseData flashPackListResponseData;
    private SharedPreferenceHelper mSharedPreferenceHelper;
    /**
     * One dialog reused by every row; its confirm callback, set in the constructor, starts the
     * re-download of the pack whose id the dialog was shown with.
     */
    private CustomDialog dialog = null;
    private FlashPackDatabaseManager mFlashPackDatabaseManager;

    public FlashPackListAdapter(Context context, GetFlashPackListResponseData flashPackListResponseData) {
        this.context = context;
        this.flashPackListResponseData = flashPackListResponseData;
        dialog = new CustomDialog();
        // The listener reads mFlashPackDatabaseManager, which is assigned a few lines below; this
        // works because the callback only runs later, when the user confirms.
        dialog.setCustomDialogConfirmListener(new CustomDialog.CustomDialogConfirmListener() {
            @Override
            public void onConfirmClicked(int pack_id) {
                // Deletes the stored record and the pack's folder before downloadPack, so the new
                // download starts with no local copy of the old one.
                mFlashPackDatabaseManager.deleteFlashPackFromDB(pack_id);
                GroupCommon.deleteRecursive(new File(FPConstants.flashPackPath + pack_id));
                downloadPack(pack_id);
            }
        });
        mSharedPreferenceHelper = new SharedPreferenceHelper(this.context);
        mFlashPackDatabaseManager = new FlashPackDatabaseManager(this.context);
    }

    /**
     * Removes every entry with this pack id when the status is -1 or 3, and drops each section
     * whose list is then empty; other status values leave the list unchanged apart from the
     * redraw.
     */
    public void updateStatus(int pack_id,int status) {
        for(int i = 0 ;i < getGroupCount() ;i++){
            for(int j = 0;j < getChildrenCount(i);j++){
                if (((Section) getGroup(i)).getFlashPackList().get(j).getPackId() == pack_id){
                    if(status == -1 || status == 3)
                        ((Section) getGroup(i)).getFlashPackList().remove(j);
                }
            }
            // Checked after the inner loop, so a section is removed only after its matching
            // entries have been removed.
            if(((Section) getGroup(i)).getFlashPackList().size() == 0){
                flashPackListResponseData.getSections().remove(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the zero-based index of the last viewed card on each matching entry;
     * setViewedStatusProgress adds one to this value for display.
     */
    public void updateViewedStatus(int pack_id,int lastViewed) {
        for(int i = 0 ;i < getGroupCount() ;i++){
            for(int j = 0;j < getChildrenCount(i);j++){
                if (((Section) getGroup(i)).getFlashPackList().get(j).getPackId() == pack_id){
                    ((Section) getGroup(i)).getFlashPackList().get(j).setLastViewed(lastViewed);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Setting -1 makes the row show "0/total", because the display adds one to the stored value.
     */
    public void resetViewedStatus(int pack_id) {
        for(int i = 0 ;i < getGroupCount() ;i++){
            for(int j = 0;j < getChildrenCount(i);j++){
                if (((Section) getGroup(i)).getFlashPackList().get(j).getPackId() == pack_id){
                    ((Section) getGroup(i)).getFlashPackList().get(j).setLastViewed(-1);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the sections list inside the shared response object, so anything else holding that
     * object sees the empty list too.
     */
    public void clear() {
        flashPackListResponseData.getSections().clear();
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return flashPackListResponseData.getSections().get(groupPosition).getFlashPackList().get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosititon) {
        // Positions double as ids, which matches hasStableIds returning false.
        return childPosititon;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosititon, boolean isLastChild, View convertView, ViewGroup parent) {

        // The list entry supplies only the pack id; status, name, size, type and last-viewed value
        // all come from the database record, so a status written by a download shows up on the
        // next redraw.
        final FlashPack flashPack = mFlashPackDatabaseManager.getFlashPackFromDB(((FlashPack) getChild(groupPosition, childPosititon)).getPackId());


        // Rows are recycled, so the steps below reset every view that a status branch may change.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.module_row_flashpack_item, null);
        }

        TextView flashpack_item = (TextView) convertView.findViewById(R.id.row_flashpack_item);
        final TextView flashpack_sub_item = (TextView) convertView.findViewById(R.id.row_flashpack_sub_item);
        TextView flashpack_viewed_progress = (TextView) convertView.findViewById(R.id.row_flashpack_viewed_progress);
        final ImageView download_or_arrow_icon = (ImageView) convertView.findViewById(R.id.download_or_arrow_icon);
        RelativeLayout container = (RelativeLayout) convertView.findViewById(R.id.container);
        final ProgressBar downloadProgress = (ProgressBar) convertView.findViewById(R.id.downloadProgress);

        final int status = flashPack.getStatus();
        final int packType = flashPack.getPackType();

        GroupCommon.putDebugLog("status " + status + ":version:" + flashPack.getVersionNo());

        // Resets progress, labels and sub-label before the status branches, so a reused row does
        // not keep text or visibility from the pack it showed before; statuses with no branch keep
        // these reset values.
        downloadProgress.setIndeterminate(true);
        flashpack_viewed_progress.setVisibility(View.GONE);
        flashpack_viewed_progress.setText("");

        flashpack_sub_item.setVisibility(View.GONE);
        flashpack_sub_item.setText("");
        // Statuses 2 and 3 both show the download icon with no progress; the difference appears
        // only on tap, where downloadPack starts a download for 2 and shows a toast for 3.
        if (status == 2) {
            download_or_arrow_icon.setVisibility(View.VISIBLE);
            download_or_arrow_icon.setImageResource(R.mipmap.ic_cloud_download);
            downloadProgress.setVisibility(View.GONE);
        } else if (status == 5) {
            download_or_arrow_icon.setVisibility(View.VISIBLE);
            download_or_arrow_icon.setImageResource(R.mipmap.ic_close);

            setViewedStatusProgress(downloadProgress,flashpack_viewed_progress, flashPack.getPackSize(), flashPack.getLastViewed(), flashPack.getPackType());
        }
        else if (status == 4) {
            // Download in progress
            download_or_arrow_icon.setVisibility(View.VISIBLE);
            download_or_arrow_icon.setImageResource(R.mipmap.ic_close_grey);
            flashpack_viewed_progress.setVisibility(View.VISIBLE);
            flashpack_viewed_progress.setText("");
            downloadProgress.setVisibility(View.VISIBLE);
            downloadProgress.setIndeterminate(true);
            setPackStatus(flashpack_sub_item,context.getResources().getColor(R.color.tranparent_66),"Downloading");
        }
        else if (status == 8) {
            // Update available
            download_or_arrow_icon.setVisibility(View.VISIBLE);
            download_or_arrow_icon.setImageResource(R.mipmap.ic_close);
            setViewedStatusProgress(downloadProgress,flashpack_viewed_progress, flashPack.getPackSize(), flashPack.getLastViewed(), flashPack.getPackType());
            setPackStatus(flashpack_sub_item,context.getResources().getColor(R.color.primary_dark),"UPDATE");
        }
        else if (status == 7) {
            download_or_arrow_icon.setVisibility(View.VISIBLE);
            download_or_arrow_icon.setImageResource(R.mipmap.ic_close);
            setViewedStatusProgress(downloadProgress,flashpack_viewed_progress, flashPack.getPackSize(), flashPack.getLastViewed(), flashPack.getPackType());
            setPackStatus(flashpack_sub_item,context.getResources().getColor(R.color.ag_text_color3),"discontinued by author");
        }
        else if (status == 3) {
            download_or_arrow_icon.setVisibility(View.VISIBLE);
            download_or_arrow_icon.setImageResource(R.mipmap.ic_cloud_download);
            downloadProgress.setVisibility(View.GONE);
        }


        // status is captured when the row is bound, so this click acts on the status seen at draw
        // time; only status 8 reacts, asking for confirmation before the pack is deleted and
        // downloaded again.
        flashpack_sub_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == 8) {
                    if (NetworkConnectionDetector.isConnected(context))
                        dialog.showDialog(context, "", "Want to update this pack?", flashPack.getPackId());
                    else
                        GroupCommon.showToast(context, "Check the network connection.");
                }
            }
        });

        download_or_arrow_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unsupported pack types only get a toast, whatever their status.
                if (ModuleCommon.isSupportedFPType(flashPack.getPackType())) {
                    // With status 8 the local copy is opened directly; the update is offered only
                    // through the sub-label.
                    if (status == 8) {
                        // Pack type 51 is shown as mix-and-match
                        if(packType == 51){
                            Intent intent = new Intent(context, MixNMatchActivity.class);
                            intent.putExtra("packid", flashPack.getPackId());
                            context.startActivity(intent);
                        }else {
                            Intent intent = new Intent(context, CardActivity.class);
                            intent.putExtra("packid", flashPack.getPackId());
                            ((FlashPackList) context).refreshPackId = flashPack.getPackId();
                            context.startActivity(intent);
                        }
                    } else if (status == 4) {
                        // Status 4 means a download is running, so the icon acts as cancel.
                        stopDownload(flashPack);
                    } else {
                        // Every other status goes to downloadPack, which reads the status again
                        // from the database and chooses to download, open, show a toast or do
                        // nothing.
                        downloadPack(flashPack.getPackId());
                    }
                } else {
                    Common.showToast(context, FPConstants.FP_NO_SUPPORT_FOR_FP_TYPE);
                }
            }
        });

        // Alternates row backgrounds by position inside the section: child 0 is white, child 1
        // grey, child 2 white.
        if (childPosititon % 2 == 1)
            container.setBackground(context.getResources().getDrawable(R.drawable.background_grey));
        else
            container.setBackground(context.getResources().getDrawable(R.drawable.background_white));


        flashpack_item.setText(flashPack.getPackName());

        GroupCommon.setFontStyle("fonts/OpenSans-Regular.ttf", context.getAssets(), flashpack_item, flashpack_sub_item, flashpack_viewed_progress);

        return convertView;
    }

    /**
     * Type 51 packs hide both views. For other types the bar and label show lastViewed plus one
     * out of totalTerms; for example lastViewed 4 with 20 terms gives "5/20" and progress 5 of 20,
     * and lastViewed -1 gives "0/20".
     */
    private void setViewedStatusProgress(ProgressBar downloadProgress, TextView textView, int totalTerms, int lastViewed,int packType) {
        if(packType == 51){
            textView.setVisibility(View.GONE);
            downloadProgress.setVisibility(View.GONE);
        }else {
            int tempLastViewed = lastViewed + 1;
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(context.getResources().getColor(R.color.ag_text_color3));
            textView.setText(tempLastViewed + "/" + totalTerms);
            downloadProgress.setVisibility(View.VISIBLE);
            // A row reset earlier in getChildView is indeterminate, so it is switched to
            // determinate before max and progress are set.
            downloadProgress.setIndeterminate(false);
            downloadProgress.setMax(totalTerms);
            downloadProgress.setProgress(tempLastViewed);
        }
    }

    /**
     * Makes the sub-label visible with the given color and text; branches that skip this keep it
     * hidden from the reset in getChildView.
     */
    private void setPackStatus(TextView textView, int color, String status){
        textView.setVisibility(View.VISIBLE);
        textView.setTextColor(color);
        textView.setText(status);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return flashPackListResponseData.getSections().get(groupPosition).getFlashPackList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return flashPackListResponseData.getSections().get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return flashPackListResponseData.getSections().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The group object is a Section, though the local name says flashPack.
        Section flashPack = (Section) getGroup(groupPosition);


        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.module_row_flashpack_section, null);
        }

        TextView flashpack_item = convertView.findViewById(R.id.row_section_title);
        // Bold is set before setFontStyle applies the semibold asset font to the same view.
        flashpack_item.setTypeface(null, Typeface.BOLD);
        flashpack_item.setText(flashPack.getSectionName());
        GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", context.getAssets(), flashpack_item);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Status and type are read from the database, not from the row, so the action follows the
     * latest stored state.
     */
    private void downloadPack(int pack_id) {
        int flashpackstatus = mFlashPackDatabaseManager.getFPStatusFromDB(pack_id);
        int flashPackType = mFlashPackDatabaseManager.getFPTypeFromDB(pack_id);

        // Status 8 and 2 both lead to a fresh download, and only with a network connection.
        if (flashpackstatus == 8 || flashpackstatus == 2) {
            if (NetworkConnectionDetector.isConnected(context)) {
                // When shouldAskPermissions is true and write storage is not granted, this only
                // requests the permission and returns, so the user has to tap again once it is
                // granted.
                if (LessonCommon.shouldAskPermissions()) {
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        LessonCommon.verifyStoragePermissions((Activity) context);
                    } else {
                        // The pack is marked 4 with 0 and redrawn before the request goes out, so
                        // the row shows "Downloading" and its icon becomes cancel while the call
                        // is pending.
                        mFlashPackDatabaseManager.updateFPStatus(pack_id, 4,0);
                        notifyDataSetChanged();

                        getFlashPackFromServer(context, pack_id);
                    }
                } else {
                    mFlashPackDatabaseManager.updateFPStatus(pack_id, 4,0);
                    notifyDataSetChanged();

                    getFlashPackFromServer(context, pack_id);
                }
            } else
                GroupCommon.showToast(context, "Check the network connection.");
        } else if (flashpackstatus == 5) {

            // Type 51 packs open in the mix-and-match screen; other types open as cards, and the
            // id is stored on the FlashPackList host as in getChildView.
            if(flashPackType == 51) {
                Intent intent = new Intent(context, MixNMatchActivity.class);
                intent.putExtra("packid", pack_id);
                context.startActivity(intent);
            }else {
                Intent intent = new Intent(context, CardActivity.class);
                intent.putExtra("packid", pack_id);
                ((FlashPackList) context).refreshPackId = pack_id;
                context.startActivity(intent);
            }

        } else if (flashpackstatus == 3) {
            // For any status other than 8, 2, 5 or 3 this method does nothing.
            GroupCommon.showToast(context, "This pack is discontinued by author");
        }
    }

    /**
     * Checks the stored status again so nothing is deleted if the download finished or failed
     * after the row was drawn; a cancel removes the record and its folder.
     */
    private void stopDownload(FlashPack flashPack) {
        int flashPackStatus = mFlashPackDatabaseManager.getFPStatusFromDB(flashPack.getPackId());
        if (flashPackStatus == 4) {
            mFlashPackDatabaseManager.deleteFlashPackFromDB(flashPack.getPackId());
            GroupCommon.deleteRecursive(new File(FPConstants.flashPackPath + flashPack.getPackId()));
            notifyDataSetChanged();
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    /**
     * Does nothing when offline; callers reach it only after their own network check, with the
     * pack already marked 4.
     */
    public void getFlashPackFromServer(final Context context, final int packId) {
        if (NetworkConnectionDetector.isConnected(context)) {
            AGCourseApp.getModuleRestClient()
                    .getRestService()
                    .getFlashPack(mSharedPreferenceHelper.get_AGC_TOKEN(),
                            mSharedPreferenceHelper.get_WEB_TOKEN(), packId)
                    .enqueue(new Callback<GetFlashPackResponse>() {
                        @Override
                        public void onResponse(Call<GetFlashPackResponse> call, Response<GetFlashPackResponse> response) {
                            GroupCommon.putDebugLog("Success");
                            // A null response or body ends the callback without changing the
                            // stored status.
                            if (response != null) {
                                if (response.body() != null) {
                                    if (200 == response.body().getStatus()) {
                                        if (response.body().getData() != null) {
                                            // On success the pack JSON, size and type are saved,
                                            // the status stays 4, and image downloads start for
                                            // the returned version; no redraw happens in this
                                            // branch.
                                            mFlashPackDatabaseManager.updateFlashPackContentAndStatusInDB(packId, response.body().getData().toJson(), 4, response.body().getData().getPackSize(),response.body().getData().getPackType());

                                            ModuleCommon.downloadAllImagesForPack(context, packId, response.body().getData().getVersionNo());
                                        }
                                    } else {
                                        // A 401 clears local data and, when the context is an
                                        // activity, opens the login screen.
                                        if (401 == response.body().getStatus()) {
                                            Common.clearLocalData(DatabaseHelper.getInstance(context), mSharedPreferenceHelper);

                                            if (context instanceof Activity)
                                                GroupCommon.loadLogin(context);
                                        } else if(412 == response.body().getStatus()) {
                                            GroupCommon.showToast(context, response.body().getMessage());
                                            mFlashPackDatabaseManager.updateFPStatus(response.body().getData().getFlashpack_id(), response.body().getData().getFlashpack_status(),0);
                                            if(-1 == response.body().getData().getFlashpack_status()){
                                                mFlashPackDatabaseManager.deleteFlashPackFromDB(response.body().getData().getFlashpack_id());
                                                GroupCommon.deleteRecursive(new File(FPConstants.flashPackPath + response.body().getData().getFlashpack_id()));
                                            }
                                            updateStatus(response.body().getData().getFlashpack_id(),response.body().getData().getFlashpack_status());
                                        }else if (LZConstants.SERVER_RESPONSE_MISSING_DATA == response.body().getStatus()) {
                                            GroupCommon.putDebugLog("Error in getFlashPackFromServer: " + response.body().getStatus());
                                            GroupCommon.showToast(context, "Oops. Looks like something has gone wrong. Contact the app provider.");
                                        } else if (LZConstants.SERVER_RESPONSE_INTERNAL_ERROR == response.body().getStatus()) {
                                            GroupCommon.putDebugLog("Error in getFlashPack: " + response.body().getStatus());
                                            GroupCommon.showToast(context, response.body().getMessage());
                                        } else {
                                            // Any other code stores status 2 again, so the row
                                            // goes back to the download icon and a later tap can
                                            // retry.
                                            mFlashPackDatabaseManager.updateFPStatus(packId, 2,0);

                                            GroupCommon.putDebugLog("Error in getFlashPackFromServer: " + response.body().getStatus());
                                            GroupCommon.showToast(context, response.body().getMessage());
                                            notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GetFlashPackResponse> call, Throwable t) {
                            GroupCommon.putDebugLog("getFlashPackFromServer api failure: " + t.getMessage());
                            // A failed call also stores status 2 and redraws, so the row stops
                            // showing "Downloading".
                            mFlashPackDatabaseManager.updateFPStatus(packId, 2,0);
                            GroupCommon.showToast(context, "Server could not be reached");
                            notifyDataSetChanged();
                        }
                    });
        }
    }

}
