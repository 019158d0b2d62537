/*
 * Holds typed references to the views of the lesson detail screen, a RelativeLayout tree with
 * navigation buttons, a pager, score and timer text, and a drawing pad with its controls. Two of
 * its entries are included layouts. For these, bind finds each include's root and passes it to
 * that layout's own binding class, so the fields hold nested bindings rather than views. Callers
 * get an instance from one of the inflate methods, which end in bind, or from bind itself. bind
 * resolves twenty entries in a fixed order and throws with the resource name of the first missing
 * id.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.brinovik.agcourse.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * Generated Binding class for the `lesson_activity_detail.xml` layout file.
 */
public final class LessonActivityDetailBinding implements ViewBinding {
  /**
   * This is the root view bind was given, cast to RelativeLayout; getRoot returns it.
   */
  private final RelativeLayout rootView;

  /**
   * This is the binding of an included layout, built from the view found under R.id.actionbar. Its
   * children are reached through it rather than through fields here.
   */
  public final ActionbarLessonConceptPageBinding actionbar;

  public final TextView clearPad;

  public final TextView closePad;

  public final FrameLayout container;

  public final ViewPager fragmentPager;

  public final LinearLayout llScoreTimerHolder;

  public final View marginView;

  public final LinearLayout navLayout;

  public final Button nextButton;

  /**
   * This is a nested binding built from the view under R.id.overlay_dialog, not the raw view
   * itself.
   */
  public final FragmentDialogLayoutBinding overlayDialog;

  public final TextView padTitle;

  public final Button prevButton;

  public final ImageView scribbleArrow;

  public final RelativeLayout scribbleInnerLayout;

  public final RelativeLayout scribbleLayout;

  public final SignaturePad signaturePad;

  public final TextView textScore;

  public final TextView textTimer;

  public final RelativeLayout titleLayout;

  public final TextView tvPdfTestInfo;

  /**
   * Only bind calls this, after every lookup and both nested binds have succeeded, so no field is
   * null.
   */
  private LessonActivityDetailBinding(RelativeLayout rootView,
      ActionbarLessonConceptPageBinding actionbar, TextView clearPad, TextView closePad,
      FrameLayout container, ViewPager fragmentPager, LinearLayout llScoreTimerHolder,
      View marginView, LinearLayout navLayout, Button nextButton,
      FragmentDialogLayoutBinding overlayDialog, TextView padTitle, Button prevButton,
      ImageView scribbleArrow, RelativeLayout scribbleInnerLayout, RelativeLayout scribbleLayout,
      SignaturePad signaturePad, TextView textScore, TextView textTimer,
      RelativeLayout titleLayout, TextView tvPdfTestInfo) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.clearPad = clearPad;
    this.closePad = closePad;
    this.container = container;
    this.fragmentPager = fragmentPager;
    this.llScoreTimerHolder = llScoreTimerHolder;
    this.marginView = marginView;
    this.navLayout = navLayout;
    this.nextButton = nextButton;
    this.overlayDialog = overlayDialog;
    this.padTitle = padTitle;
    this.prevButton = prevButton;
    this.scribbleArrow = scribbleArrow;
    this.scribbleInnerLayout = scribbleInnerLayout;
    this.scribbleLayout = scribbleLayout;
    this.signaturePad = signaturePad;
    this.textScore = textScore;
    this.textTimer = textTimer;
    this.titleLayout = titleLayout;
    this.tvPdfTestInfo = tvPdfTestInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, so the root has no layout params derived from a
    // parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to true the inflater would return the parent instead of this layout's
    // root, so false is always passed. The parent is given only to size the root's layout params,
    // and attachment happens below.
    View root = inflater.inflate(R.layout.lesson_activity_detail, parent, false);
    if (attachToParent) {
      // parent is used without a null check here, so attachToParent true is valid only with a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonActivityDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any missing view breaks out of this labelled block to the throw at the end. Lookups after it
    // are skipped, so only the first absent id in this order is reported.
    missingId: {
      id = R.id.actionbar;
      View actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }
      // The included root is bound right away, before the remaining lookups. If this call throws,
      // the exception propagates directly and skips this method's error path.
      ActionbarLessonConceptPageBinding binding_actionbar = ActionbarLessonConceptPageBinding.bind(actionbar);

      // Several ids use snake_case names while the fields use camelCase, and the error message
      // uses the id's name. So a missing clear_pad is reported as id/clear_pad, not clearPad.
      id = R.id.clear_pad;
      TextView clearPad = rootView.findViewById(id);
      if (clearPad == null) {
        break missingId;
      }

      id = R.id.close_pad;
      TextView closePad = rootView.findViewById(id);
      if (closePad == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fragment_pager;
      ViewPager fragmentPager = rootView.findViewById(id);
      if (fragmentPager == null) {
        break missingId;
      }

      id = R.id.llScoreTimerHolder;
      LinearLayout llScoreTimerHolder = rootView.findViewById(id);
      if (llScoreTimerHolder == null) {
        break missingId;
      }

      id = R.id.marginView;
      View marginView = rootView.findViewById(id);
      if (marginView == null) {
        break missingId;
      }

      id = R.id.nav_layout;
      LinearLayout navLayout = rootView.findViewById(id);
      if (navLayout == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.overlay_dialog;
      View overlayDialog = rootView.findViewById(id);
      if (overlayDialog == null) {
        break missingId;
      }
      // As with the action bar, the found view becomes a nested binding, and it is bound before
      // the pad and score lookups that follow.
      FragmentDialogLayoutBinding binding_overlayDialog = FragmentDialogLayoutBinding.bind(overlayDialog);

      id = R.id.pad_title;
      TextView padTitle = rootView.findViewById(id);
      if (padTitle == null) {
        break missingId;
      }

      id = R.id.prev_button;
      Button prevButton = rootView.findViewById(id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.scribble_arrow;
      ImageView scribbleArrow = rootView.findViewById(id);
      if (scribbleArrow == null) {
        break missingId;
      }

      id = R.id.scribble_inner_layout;
      RelativeLayout scribbleInnerLayout = rootView.findViewById(id);
      if (scribbleInnerLayout == null) {
        break missingId;
      }

      id = R.id.scribble_layout;
      RelativeLayout scribbleLayout = rootView.findViewById(id);
      if (scribbleLayout == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      SignaturePad signaturePad = rootView.findViewById(id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.text_score;
      TextView textScore = rootView.findViewById(id);
      if (textScore == null) {
        break missingId;
      }

      id = R.id.text_timer;
      TextView textTimer = rootView.findViewById(id);
      if (textTimer == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvPdfTestInfo;
      TextView tvPdfTestInfo = rootView.findViewById(id);
      if (tvPdfTestInfo == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only once all twenty entries were found, and it throws
      // ClassCastException if the root has another type.
      return new LessonActivityDetailBinding((RelativeLayout) rootView, binding_actionbar, clearPad,
          closePad, container, fragmentPager, llScoreTimerHolder, marginView, navLayout, nextButton,
          binding_overlayDialog, padTitle, prevButton, scribbleArrow, scribbleInnerLayout,
          scribbleLayout, signaturePad, textScore, textTimer, titleLayout, tvPdfTestInfo);
    }
    // id holds the failed lookup's id, and getResourceName renders it as package:type/name. For
    // example, a missing text_timer produces a message ending in id/text_timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
