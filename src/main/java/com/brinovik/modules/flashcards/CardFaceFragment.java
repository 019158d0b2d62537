/*
 * Builds one face of a flashcard from its fragment arguments: it inflates the card layout, then
 * onViewCreated applies a background drawable, an optional image and HTML text whose size and
 * alignment come from short letter codes. A path whose file is missing shows an error toast and
 * finishes the host activity. A large, density-scaled camera distance is set on the card layout
 * before the content is filled in. An OutOfMemoryError thrown anywhere in this setup is recorded
 * to Crashlytics instead of crashing the app.
 */
package com.brinovik.modules.flashcards;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.general.Common;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.modules.general.FPConstants;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;

/**
 *
 * This main responsibility is to create one face of card
 *
 */

public class CardFaceFragment extends Fragment {

    private View mCardOneLayout;
    private Context mContext;

    private RelativeLayout containerLayout = null;
    private ImageView image = null;
    private TextView textView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.module_fragment_card, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // The context is the host activity, and it is later cast to Activity to finish it, so
            // this must run while the fragment is attached.
            mContext = getActivity();
            containerLayout = view.findViewById(R.id.container_layout);
            image = view.findViewById(R.id.frag_image);
            textView = view.findViewById(R.id.frag_text);
            // This is the default image padding; when text is also shown, the top padding is later
            // reduced from pad50 to pad10.
            image.setPadding((int) mContext.getResources().getDimension(R.dimen.pad40),
                    (int) mContext.getResources().getDimension(R.dimen.pad50),
                    (int) mContext.getResources().getDimension(R.dimen.pad40),
                    (int) mContext.getResources().getDimension(R.dimen.pad60));
            GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", mContext.getAssets(), textView);

            mCardOneLayout = view.findViewById(R.id.layout);
            // This must run after mCardOneLayout is looked up, because changeCameraDistance
            // dereferences it.
            changeCameraDistance();

            /**
             * card face data from fragment arguments
             */
            Bundle bundle = getArguments();
            if (bundle != null) {
                // get data from bundle
                String backgroundImagePath = bundle.getString("background");
                String imagePath = bundle.getString("image");
                String text = bundle.getString("text");
                // getInt returns 0 when the key is absent, and this value is passed to setMaxLines
                // further down.
                int maxlines = bundle.getInt("maxlines");
                String size = bundle.getString("text_size");
                String alignment = bundle.getString("text_alignment");

                // set background image
                if (backgroundImagePath != null && !backgroundImagePath.equals("")) {
                    File backgroundImage = new File(backgroundImagePath);
                    // A missing background file shows a toast and finishes the activity, but the
                    // rest of this method still runs on this pass.
                    if (backgroundImage.exists()) {
                        Drawable d = Drawable.createFromPath(backgroundImagePath);
                        containerLayout.setBackground(d);
                    } else {
                        GroupCommon.showToast(getActivity(), FPConstants.ERROR_PACK_NOT_FOUND);
                        ((Activity) mContext).finish();
                    }
                }

                // set image in layout
                if (imagePath != null && !imagePath.equals("")) {
                    GroupCommon.putDebugLog("not null - " + imagePath);
                    File imageFile = new File(imagePath);
                    if (imageFile.exists()) {
                        image.setVisibility(View.VISIBLE);
                        Drawable d = Drawable.createFromPath(imagePath);
                        image.setImageDrawable(d);
                    } else {
                        GroupCommon.showToast(getActivity(), FPConstants.ERROR_PACK_NOT_FOUND);
                        ((Activity) mContext).finish();
                    }

                } else {
                    // With no image, the image is hidden and the text gets tighter padding so it
                    // can use the freed space.
                    image.setVisibility(View.GONE);
                    textView.setPadding((int) mContext.getResources().getDimension(R.dimen.pad15),
                            (int) mContext.getResources().getDimension(R.dimen.pad2),
                            (int) mContext.getResources().getDimension(R.dimen.pad15),
                            (int) mContext.getResources().getDimension(R.dimen.pad5));
                }

                //set text with appropriate style
                if (size != null && !size.equals("")) {
                    // Codes other than s, m and l are ignored here, so the layout's default text
                    // size stays.
                    setFontSize(size);
                }
                if (alignment != null && !alignment.equals("")) {
                    setTextAlignment(alignment);
                }

                //set text on textView
                if (text != null && !text.equals("")) {
                    GroupCommon.putDebugLog("text not null: " + text);
                    textView.setVisibility(View.VISIBLE);
                    Common.setHtmlString(textView, text);
                    textView.setMaxLines(maxlines);
                    // When text is shown, the image's top padding drops from pad50 to pad10 to
                    // make room for it.
                    image.setPadding((int) mContext.getResources().getDimension(R.dimen.pad40),
                            (int) mContext.getResources().getDimension(R.dimen.pad10),
                            (int) mContext.getResources().getDimension(R.dimen.pad40),
                            (int) mContext.getResources().getDimension(R.dimen.pad60));
                } else textView.setVisibility(View.GONE);
            }

        } catch (OutOfMemoryError e) {
            // Only OutOfMemoryError is caught, and any views already set up before the error keep
            // their state.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void changeCameraDistance() {
        // The distance is scaled by screen density, so density 2.0 gives 16000 px and the
        // perspective looks the same across screens.
        int distance = 8000;
        float scale = getResources().getDisplayMetrics().density * distance;
        mCardOneLayout.setCameraDistance(scale);
    }

    // set text size
    private void setFontSize(String size) {
        // Matching ignores case, so "S" and "s" both select fsize8.
        if (size.equalsIgnoreCase("s")) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mContext.getResources().getDimension(R.dimen.fsize8));
        } else if (size.equalsIgnoreCase("m")) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mContext.getResources().getDimension(R.dimen.fsize10));
        } else if (size.equalsIgnoreCase("l")) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mContext.getResources().getDimension(R.dimen.fsize12));
        }
    }

    // set alignment of text
    private void setTextAlignment(String alignment) {
        // Any other code leaves the gravity the layout already has.
        if (alignment.equalsIgnoreCase("l")) textView.setGravity(Gravity.LEFT);
        else if (alignment.equalsIgnoreCase("r")) textView.setGravity(Gravity.RIGHT);
        else if (alignment.equalsIgnoreCase("c")) textView.setGravity(Gravity.CENTER);
    }
}
