package com.brinovik.modules.general;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brinovik.agcourse.AGCourseApp;
import com.brinovik.agcourse.general.Common;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.modules.localstorage.FlashPackDatabaseManager;
import com.brinovik.modules.modulesmodel.FlashPack;
import com.brinovik.modules.modulesmodel.ImageUrl;
import com.brinovik.modules.modulesmodel.Section;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Common utils used across Modules package
 */

public class ModuleCommon {
    /**
     * Shared by every pending callback and replaced on each call to downloadAllImagesForPack, so
     * callbacks use the manager of the most recent call.
     */
    private static FlashPackDatabaseManager mFlashPackDatabaseManager;
    private static ArrayList<Target> targets;

    public static void downloadAllImagesForPack(final Context context, final int packId, final int downloadingVersion) {

        GroupCommon.putDebugLog("downloadAllImagesForPack ----- pack: " + packId);

        mFlashPackDatabaseManager = new FlashPackDatabaseManager(context);
        FlashPack flashPack = mFlashPackDatabaseManager.getFlashPackFromDB(packId);

        ArrayList<ImageUrl> imageUrls = new ArrayList<>();

        ImageUrl imageUrl = new ImageUrl();
        imageUrl.setLocalPath(FPConstants.flashPackPath + packId);
        // The two backgrounds are always queued first, ahead of instruction, card and matrix
        // images.
        imageUrl.setLocalFileName(removeExtention(flashPack.getFlashPackData().getQuestionBackground()));
        imageUrl.setServerPath(com.brinovik.agcourse.general.Constants.serverUrl("https://media.example/flashpack/") + flashPack.getFlashPackData().getQuestionBackground());
        imageUrls.add(imageUrl);

        ImageUrl imageUrl1 = new ImageUrl();
        imageUrl1.setLocalPath(FPConstants.flashPackPath + packId);
        imageUrl1.setLocalFileName(removeExtention(flashPack.getFlashPackData().getSolutionBackground()));
        imageUrl1.setServerPath(com.brinovik.agcourse.general.Constants.serverUrl("https://media.example/flashpack/") + flashPack.getFlashPackData().getSolutionBackground());
        imageUrls.add(imageUrl1);


        // For instruction card
        if (flashPack.getFlashPackData().getInstructionCard() != null) {
            for (int i = 0; i < flashPack.getFlashPackData().getInstructionCard().getCardFaces().size(); i++) {

                // Faces with a null or empty image name are skipped, so every queued entry has a
                // file name.
                if (flashPack.getFlashPackData().getInstructionCard().getCardFaces().get(i).getImage() != null && !flashPack.getFlashPackData().getInstructionCard().getCardFaces().get(i).getImage().equals("")) {
                    ImageUrl imageUrl3 = new ImageUrl();
                    imageUrl3.setLocalPath(FPConstants.flashPackPath + packId);
                    imageUrl3.setLocalFileName(removeExtention(flashPack.getFlashPackData().getInstructionCard().getCardFaces().get(i).getImage()));
                    imageUrl3.setServerPath(com.brinovik.agcourse.general.Constants.serverUrl("https://media.example/flashpack/") + flashPack.getFlashPackData().getInstructionCard().getCardFaces().get(i).getImage());
                    imageUrls.add(imageUrl3);
                }
            }
        }


        // For all the cards in the pack
        if (flashPack.getFlashPackData().getCardList() != null) {
            for (int j = 0; j < flashPack.getFlashPackData().getCardList().size(); j++) {
                for (int k = 0; k < flashPack.getFlashPackData().getCardList().get(j).getCardFaces().size(); k++) {

                    //checking no null data
                    if (flashPack.getFlashPackData().getCardList().get(j).getCardFaces().get(k).getImage() != null && !flashPack.getFlashPackData().getCardList().get(j).getCardFaces().get(k).getImage().equals("")) {
                        ImageUrl imageUrl2 = new ImageUrl();
                        // Card face images go in a subfolder named by card id, matrix card images
                        // in subfolder 0, and background and instruction images in the pack folder
                        // itself.
                        imageUrl2.setLocalPath(FPConstants.flashPackPath + packId + File.separator + flashPack.getFlashPackData().getCardList().get(j).getCardId());
                        imageUrl2.setLocalFileName(removeExtention(flashPack.getFlashPackData().getCardList().get(j).getCardFaces().get(k).getImage()));
                        imageUrl2.setServerPath(com.brinovik.agcourse.general.Constants.serverUrl("https://media.example/flashpack/") + flashPack.getFlashPackData().getCardList().get(j).getCardFaces().get(k).getImage());
                        imageUrls.add(imageUrl2);
                    }
                }
            }
        }

        // For matrix card
        if (flashPack.getFlashPackData().getMatrixData() != null && flashPack.getFlashPackData().getMatrixData().getCardContent() != null) {
            for (int i = 0; i < flashPack.getFlashPackData().getMatrixData().getCardContent().getCardFaces().size(); i++) {

                if (flashPack.getFlashPackData().getMatrixData().getCardContent().getCardFaces().get(i).getImage() != null && !flashPack.getFlashPackData().getMatrixData().getCardContent().getCardFaces().get(i).getImage().equals("")) {
                    ImageUrl imageUrl3 = new ImageUrl();
                    imageUrl3.setLocalPath(FPConstants.flashPackPath + packId + File.separator + "0");
                    imageUrl3.setLocalFileName(removeExtention(flashPack.getFlashPackData().getMatrixData().getCardContent().getCardFaces().get(i).getImage()));
                    imageUrl3.setServerPath(com.brinovik.agcourse.general.Constants.serverUrl("https://media.example/flashpack/") + flashPack.getFlashPackData().getMatrixData().getCardContent().getCardFaces().get(i).getImage());
                    imageUrls.add(imageUrl3);
                }
            }
        }


        GroupCommon.putDebugLog("downloadAllImagesForPack ----- Starts here... ");


        targets = new ArrayList<>(imageUrls.size());

        // Images are fetched one at a time, each next request being enqueued from the previous
        // response callback. The list always holds the two background entries, so position 0
        // exists.
        downloadImages(context, packId, imageUrls, 0, downloadingVersion);
    }

    /**
     * Downloads the image at the given position and saves it as PNG, then continues with the next one
     * while the pack is still marked as downloading.
     */
    private static void downloadImages(final Context context, final int packId, final ArrayList<ImageUrl> imageUrls, final int position, final int downloadingVersion) {

        Call<ResponseBody> call = AGCourseApp.getModuleRestClient().getRestService().downloadFile(imageUrls.get(position).getServerPath());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {

                    if (response.body() != null) {

                        GroupCommon.putDebugLog("onBitmapLoaded for position: - " + position + " path: " + imageUrls.get(position).getServerPath() + " local path: " + imageUrls.get(position).getLocalPath());


                        try {

                            File mediaStorageDir = new File(imageUrls.get(position).getLocalPath());

                            if (!mediaStorageDir.exists()) {
                                mediaStorageDir.mkdirs();
                            }

                            // Every image is re-encoded and saved as its name plus .png, whatever
                            // its server extension; for example card.jpg is stored as card.png.
                            String mImageName = imageUrls.get(position).getLocalFileName() + ".png";

                            File imageFile = new File(mediaStorageDir, mImageName);
                            FileOutputStream fos = new FileOutputStream(imageFile);
                            // An undecodable body gives a null bitmap, so compress throws and the
                            // catch below abandons the pack.
                            Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                            // PNG is lossless, so the quality value 90 has no effect.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);

                            fos.flush();
                            fos.close();

                            // The chain goes on only while the pack is still marked DOWNLOADING;
                            // any other status ends it here, with no broadcast and no status
                            // change.
                            if ((position < (imageUrls.size() - 1))) {

                                if (mFlashPackDatabaseManager.getFPStatusFromDB(packId) == FPConstants.FP_STATUS_DOWNLOADING) {
                                    downloadImages(context, packId, imageUrls, position + 1, downloadingVersion);
                                }

                            } else {
                                // This same broadcast is sent on success and on every failure
                                // path, so receivers must read the pack status to tell them apart.
                                context.sendBroadcast(new Intent("download_completed"));

                                // Only a full success records downloadingVersion; every failure
                                // path resets the pack to PUBLISHED with version 0.
                                mFlashPackDatabaseManager.updateFPStatus(packId, FPConstants.FP_STATUS_DOWNLOADED, downloadingVersion);

                                targets.clear();
                            }

                        } catch (Exception e) {
                            // A failure on any single image abandons the whole pack; images
                            // already saved stay on disk.
                            e.printStackTrace();
                            context.sendBroadcast(new Intent("download_completed"));
                            mFlashPackDatabaseManager.updateFPStatus(packId, FPConstants.FP_STATUS_PUBLISHED, 0);
                        }

                    }

                } else {
                    // A non-success HTTP code abandons the pack and shows a toast.
                    Common.putDebugLog("Couldn't download flashpack image(s)");
                    Common.showToast(context, "Download failed");
                    context.sendBroadcast(new Intent("download_completed"));
                    mFlashPackDatabaseManager.updateFPStatus(packId, FPConstants.FP_STATUS_PUBLISHED, 0);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // A transport failure, such as no network, likewise abandons the pack and reports
                // completion.
                GroupCommon.putDebugLog("onBitmapFailed for position: " + position + " path: " + imageUrls.get(position).getServerPath());
                context.sendBroadcast(new Intent("download_completed"));
                mFlashPackDatabaseManager.updateFPStatus(packId, FPConstants.FP_STATUS_PUBLISHED, 0);

            }
        });

    }


    /**
     * Extracts flash pack ids list from given section list
     *
     * @param sectionList
     * @return ArrayList containing flash pack ids; empty if no section holds a flash pack list
     */
    public static ArrayList<Integer> extractFPIds(ArrayList<Section> sectionList) {

        ArrayList<Integer> idList = new ArrayList<>();

        for (Section section : sectionList) {

            // Sections with a null pack list are skipped; ids repeated across sections are kept,
            // in section order.
            if (section.getFlashPackList() != null) {
                for (FlashPack flashPack : section.getFlashPackList()) {
                    idList.add(flashPack.getPackId());
                }

            }
        }

        return idList;
    }

    /**
     * Gives list of flash packs which have been archived
     *
     * @param appFlashPackList Array of flash pack ids from local database
     * @param curFlashPackList Array of flash pack ids from server for the section
     * @return Array of flashpack ids which have been archived in the server
     */
    public static ArrayList<Integer> getArchivedFlashPacks(ArrayList<Integer> appFlashPackList, ArrayList<Integer> curFlashPackList) {

        // Stays null when every local id is still on the server, so callers get null rather than
        // an empty list.
        ArrayList<Integer> finalList = null;


        for (Integer id : appFlashPackList) {
            // contains is a linear scan, so this check is quadratic in the list sizes.
            if (!curFlashPackList.contains(id)) {
                if (finalList == null) {
                    finalList = new ArrayList<>();
                }

                finalList.add(id);
            }
        }

        return finalList;

    }

    /**
     * Returns an image's name without extension
     *
     * @param imagePath Image's absolute path (local or cloud)
     * @return Image's name without extension
     */
    public static String removeExtention(String imagePath) {
        // isDirectory checks the real file system, so the directory branch applies only to a path
        // that exists as a directory.
        File f = new File(imagePath);

        // Handle case where the image path is a folder
        if (f.isDirectory()) return f.getName();

        // For example photo.v2.jpg gives photo.v2, .nomedia stays .nomedia, and .bg.png gives .bg.
        String name = f.getName();

        // Handle case where the name starts with "." and has no other dot
        if (name.startsWith(".") && name.lastIndexOf('.') == name.indexOf('.'))
            return name;

        // Names without any dot are returned unchanged; otherwise only the last extension is stripped
        return !name.contains(".") ? name : name.substring(0, name.lastIndexOf('.'));
    }

    /**
     * Converts a comma separated String of integer's into an ArrayList of Integer
     *
     * @param strSequence e.g., "1,2,3,4,5,6,7,8"
     * @return An ArrayList containing the Integer's in the same order as the String. If the parameter is empty, it returns null. If any of the values cannot be parsed into an Integer, those will be missed / ignored
     */
    public static ArrayList<Integer> convertStringToIntArrayList(String strSequence) {
        ArrayList<Integer> sequence = null;

        if (Common.isNonEmpty(strSequence)) {
            sequence = new ArrayList<Integer>();
            // Tokens are not trimmed, so "1, 2,3" gives [1, 3]: the " 2" token fails to parse and
            // is dropped. Trailing commas add nothing, since split drops trailing empty tokens.
            String[] tokens = strSequence.split(",");

            for (String token : tokens) {
                try {
                    sequence.add(Integer.parseInt(token));
                } catch (NumberFormatException e) {
                    Common.putDebugLog("Exception: " + e.toString());
                }
            }

            Common.putDebugLog("Curr Sequence:" + sequence.size());
        }

        return sequence;
    }

    /**
     * Converts an ArrayList of Integers into a comma-separated String of numbers (e.g., 1,2,3,4,5,6,7)
     *
     * @param sequence An ArrayList of Integers
     * @return A comma-separated String of numbers (e.g., 1,2,3,4,5,6,7)
     */
    public static String convertIntArrayListToString(ArrayList<Integer> sequence) {
        // A null or empty list gives "", which convertStringToIntArrayList turns back into null
        // rather than an empty list; [4, 7, 9] gives "4,7,9".
        String strSequence = "";

        if (sequence != null) {
            for (int a : sequence) {
                strSequence += a + ",";
            }

            // Remove the last ending comma (,)
            if (!strSequence.isEmpty()) {
                strSequence = strSequence.substring(0, strSequence.length() - 1);
            }
        }

        return strSequence;
    }

    /**
     * Copies a file or directory to another location
     *
     * @param srcDir Source file or directory
     * @param dest   Destination file or directory
     */
    public static void copyFileOrDirectory(String srcDir, String dest) {


        try {
            File src = new File(srcDir);
            File destination = new File(dest);

            if (src.isDirectory()) {

                // list() returns null for an unreadable directory; the exception that follows is
                // swallowed below.
                String files[] = src.list();
                int filesLength = files.length;
                for (int i = 0; i < filesLength; i++) {
                    String src1 = (new File(src, files[i]).getPath());
                    String dest1 = (new File(destination, files[i]).getPath());
                    // Each nested call has its own catch, so a file that fails to copy is skipped
                    // silently and its siblings are still copied.
                    copyFileOrDirectory(src1, dest1);
                }

            } else {
                // A source that does not exist is not a directory either, so it reaches copyFile,
                // whose failed open is swallowed here.
                copyFile(src, destination);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Copies a file to a given destination location
     *
     * @param source      Source file
     * @param destination Destination file path
     */
    public static void copyFile(File source, File destination) throws IOException {

        // Missing parent directories are created first so the output stream can be opened.
        if (!destination.getParentFile().exists())
            destination.getParentFile().mkdirs();

        if (!destination.exists()) {
            destination.createNewFile();
        }

        FileChannel src = null;
        FileChannel dst = null;
        try {
            src = new FileInputStream(source).getChannel();
            // Opening the output stream truncates any existing destination, so its old content is
            // replaced.
            dst = new FileOutputStream(destination).getChannel();
            dst.transferFrom(src, 0, src.size());
        } finally {
            if (src != null) {
                src.close();
            }
            if (dst != null) {
                dst.close();
            }
        }
    }


    /**
     * Confirms if the flash pack is either static, matrix or mix n match
     *
     * @param moduleType A flash pack type (int)
     */
    public static boolean isSupportedFPType(int moduleType) {
        boolean isSupported  = false;

        // Only the four type constants are accepted; any other code is unsupported.
        if (moduleType ==  FPConstants.FP_TYPE_STATIC || moduleType == FPConstants.FP_TYPE_AUTO_MATRIX || moduleType == FPConstants.FP_TYPE_MANUAL_MATRIX || moduleType == FPConstants.FP_TYPE_MIX_N_MATCH)
            isSupported = true;

        return isSupported;
    }

}
