/*
 * Shows one image full screen in a zoomable TouchImageView. newInstance puts the image path and a
 * local-file flag into the fragment's arguments. onViewCreated reads them back and loads a remote
 * image with a loader placeholder, or a local file. The action bar hides its report and share
 * buttons and turns the left icon into a back button.
 */
package com.brinovik.agcourse.imageviewer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.customviews.TouchImageView;
import com.brinovik.agcourse.general.Common;

public class DetailsFragment extends Fragment {
    private static final String IMG_PATH = "imgpath";
    private static final String IS_LOCAL_FILE = "is_local_file";
    private Context mContext;
    private ImageView actionbarLeft;

    private ImageView reportButton = null;
    private ImageView shareButton = null;

    /**
     * Values go through the arguments bundle, which Android restores when it recreates the
     * fragment.
     */
    public static DetailsFragment newInstance(String imgpath, boolean isImageInLocal) {
        final Bundle args = new Bundle();
        args.putString(IMG_PATH, imgpath);
        args.putBoolean(IS_LOCAL_FILE, isImageInLocal);

        final DetailsFragment fragment = new DetailsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        // Activity context kept for the Common display calls made in onViewCreated.
        mContext = getActivity();
        return inflater.inflate(R.layout.fragment_expanded_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupActionBar(view);


        final TouchImageView imageView = view.findViewById(R.id.image);

        String imgpath = null;
        boolean isImageInLocal = false;

        final Bundle arguments = getArguments();

        // Missing keys leave the defaults null and false; with a null path no image is loaded.
        if (arguments.containsKey(IMG_PATH)) {
            imgpath = arguments.getString(IMG_PATH);
        }
        if (arguments.containsKey(IS_LOCAL_FILE)) {
            isImageInLocal = arguments.getBoolean(IS_LOCAL_FILE);
        }

        // A path with isImageInLocal false loads remotely with R.mipmap.loader shown meanwhile;
        // with true it is read from local storage.
        if (imgpath != null && !isImageInLocal) {
            Common.displayimage(mContext, imgpath, imageView, R.mipmap.loader);
        } else if (imgpath != null && isImageInLocal) {
            Common.displayLocalFile(mContext, imgpath, imageView, true);
        }

    }


    /**
     * Finds the action bar views in the fragment's own layout; report and share are hidden here.
     */
    private void setupActionBar(View view) {
        actionbarLeft = (ImageView) view.findViewById(R.id.action_left_icon);
        reportButton = (ImageView)view.findViewById(R.id.report_button);
        shareButton = (ImageView)view.findViewById(R.id.share_button);

        reportButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);

        actionbarLeft.setImageResource(R.mipmap.ic_keyboard_backspace_white);
        actionbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back icon delegates to the hosting activity's back handling.
                getActivity().onBackPressed();
            }
        });


    }
}
