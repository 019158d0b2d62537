/*
 * Turns each slide position into a page fragment chosen by the slide's type, passing the slide as
 * JSON under QUESTION_TEXT along with the other keys each fragment reads. Named type constants are
 * tested first, then numeric ranges: up to 3 gives static content, up to 8 gives the PDF test, and
 * anything higher gives the error fragment. As a FragmentStatePagerAdapter, it may call getItem
 * again for a position whose fragment state was dropped, so every page is rebuilt only from these
 * fields.
 */
package com.brinovik.lesson.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brinovik.agcourse.general.Common;
import com.brinovik.lesson.general.LessonConstants;
import com.brinovik.lesson.lessonmodel.Slide;

import java.util.ArrayList;

public class SlidePagerAdapter extends FragmentStatePagerAdapter {
    ArrayList<Slide> slides;
    int elementType;
    /**
     * The mapping id and completion status are passed only to the fragment types that need them.
     */
    int mElementStudentMappingId;
    int mTestCompletedStatus;

    public SlidePagerAdapter(FragmentManager fm, ArrayList<Slide> slides, int elementType, int mElementStudentMappingId, int mTestCompletedStatus) {
        super(fm);
        this.slides = slides;
        this.elementType = elementType;
        this.mElementStudentMappingId = mElementStudentMappingId;
        this.mTestCompletedStatus = mTestCompletedStatus;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The named type constants are checked before the range tests, so a named type whose value
        // falls within 0 to 8 still gets its own fragment.
        Fragment fragment;
        //condition to handle slide MultiMix
        if (slides.get(position).getSlideType() == LessonConstants.SLIDE_TYPE_MULTIMIX) {
            fragment = new SlideActivityMultiMixFragment();
            Bundle bundle = new Bundle();
            // QUESTION_ID is the page position, not a slide id, and total_ques is the number of
            // slides.
            bundle.putInt("QUESTION_ID", position);
            bundle.putInt("elementtype", this.elementType);
            bundle.putInt("total_ques", this.getCount());
            bundle.putInt("elementstudentmappingid", mElementStudentMappingId);
            // If serialization throws, the stack trace is printed and the fragment is still
            // returned, just without QUESTION_TEXT.
            try {
                bundle.putString("QUESTION_TEXT", slides.get(position).toJson());
                Common.putDebugLog("" + slides.get(position).toJson());
            } catch (Exception e) {
                e.printStackTrace();
            }

            fragment.setArguments(bundle);
            return fragment;

        }
        //condition to handle slide MatrixPuzzle
        if (slides.get(position).getSlideType() == LessonConstants.SLIDE_TYPE_MATRIX_PUZZLE) {
            fragment = new SlideActivityMatrixPuzzleFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("QUESTION_ID", position);
            bundle.putInt("elementtype", this.elementType);
            bundle.putInt("total_ques", this.getCount());
            bundle.putInt("elementstudentmappingid", mElementStudentMappingId);
            try {
                bundle.putString("QUESTION_TEXT", slides.get(position).toJson());
                Common.putDebugLog("" + slides.get(position).toJson());
            } catch (Exception e) {
                e.printStackTrace();
            }

            fragment.setArguments(bundle);
            return fragment;

        }     //condition to handle slide MixAndMatch
        if (slides.get(position).getSlideType() == LessonConstants.SLIDE_TYPE_MIX_N_MATCH) {
            fragment = new SlideActivityMixAndMatchFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("QUESTION_ID", position);
            bundle.putInt("elementtype", this.elementType);
            bundle.putInt("total_ques", this.getCount());
            bundle.putInt("elementstudentmappingid", mElementStudentMappingId);
            try {
                bundle.putString("QUESTION_TEXT", slides.get(position).toJson());
                Common.putDebugLog("" + slides.get(position).toJson());
            } catch (Exception e) {
                e.printStackTrace();
            }

            fragment.setArguments(bundle);
            return fragment;

        }
        //condition to handle Two Options
        if (slides.get(position).getSlideType() == LessonConstants.SLIDE_TYPE_TWO_OPTIONS) {
            // Two-option and static fragments get no element-student mapping id.
            fragment = new SlideActivityTwoOptionsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("QUESTION_ID", position);
            bundle.putInt("elementtype", this.elementType);
            bundle.putInt("total_ques", this.getCount());
            try {
                bundle.putString("QUESTION_TEXT", slides.get(position).toJson());
                Common.putDebugLog("" + slides.get(position).toJson());
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        //condition to handle static content
        if (slides.get(position).getSlideType() <= 3) {
            fragment = new SlideActivityFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("QUESTION_ID", position);
            bundle.putInt("elementtype", this.elementType);
            bundle.putInt("total_ques", this.getCount());
            try {
                bundle.putString("QUESTION_TEXT", slides.get(position).toJson());
                Common.putDebugLog("" + slides.get(position).toJson());
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        //condition to handle online pdf test
        if (slides.get(position).getSlideType() <= 8) {

            fragment = SlideActivityPdfFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("elementstudentmappingid", mElementStudentMappingId);
            bundle.putInt("testCompletedStatus", mTestCompletedStatus);
            try {
                bundle.putString("QUESTION_TEXT", slides.get(position).toJson());
                Common.putDebugLog("" + slides.get(position).toJson());
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        //condition to handle Error
        fragment = new SlideActivityErrorFragment();
        return fragment;
    }

    @Override
    public int getCount() {
        // One page per slide.
        return slides.size();
    }

}
