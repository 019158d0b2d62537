/*
 * Turns an inflated new-post layout into one object holding typed references to its views, so
 * callers reach each widget through a field instead of repeated id lookups. Either inflate
 * overload loads the layout and passes its root to bind. Bind resolves eighteen ids in a fixed
 * order, wraps the included action bar in its own binding, and builds the instance through the
 * private constructor. Every field is final and set once, and nothing is shared between instances.
 * If any id is absent, bind throws before an instance exists, naming the first id it could not
 * find.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;
import com.brinovik.group.customviews.CircularSeekBar;

/**
 * Implementation of {@link androidx.viewbinding.ViewBinding} for
 * {@link R.layout#group_fragment_new_post} layout.
 */
public final class GroupFragmentNewPostBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to RelativeLayout, so this layout's top element must be a
   * RelativeLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * View Binding wrapper class for the included
   * {@link R.layout#group_actionbar_generic} layout.
   */
  @NonNull
  public final GroupActionbarGenericBinding actionbar;

  @NonNull
  public final TextView addImage;

  @NonNull
  public final TextView commentcastLabel;

  @NonNull
  public final EditText correctAnswer;

  @NonNull
  public final TextView customEntryText;

  @NonNull
  public final LinearLayout imageviewLayout;

  @NonNull
  public final LinearLayout labelProgress;

  @NonNull
  public final EditText postText;

  /**
   * Typed as CircularSeekBar, so the view under this id must be that class or a subclass; bind's
   * assignment casts the lookup result.
   */
  @NonNull
  public final CircularSeekBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView selectPic;

  @NonNull
  public final TextView solutionImageLabel;

  /**
   * Same type rule as progressBar: bind casts the found view to CircularSeekBar.
   */
  @NonNull
  public final CircularSeekBar solutionImageProgressBar;

  @NonNull
  public final ImageView solutionImageview;

  @NonNull
  public final LinearLayout solutionImageviewLayout;

  @NonNull
  public final LinearLayout solutionLabelProgress;

  @NonNull
  public final RelativeLayout solutionLayout;

  @NonNull
  public final EditText solutionText;

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null; it only stores its arguments.
   */
  private GroupFragmentNewPostBinding(@NonNull RelativeLayout rootView,
      @NonNull GroupActionbarGenericBinding actionbar, @NonNull TextView addImage,
      @NonNull TextView commentcastLabel, @NonNull EditText correctAnswer,
      @NonNull TextView customEntryText, @NonNull LinearLayout imageviewLayout,
      @NonNull LinearLayout labelProgress, @NonNull EditText postText,
      @NonNull CircularSeekBar progressBar, @NonNull ScrollView scrollView,
      @NonNull ImageView selectPic, @NonNull TextView solutionImageLabel,
      @NonNull CircularSeekBar solutionImageProgressBar, @NonNull ImageView solutionImageview,
      @NonNull LinearLayout solutionImageviewLayout, @NonNull LinearLayout solutionLabelProgress,
      @NonNull RelativeLayout solutionLayout, @NonNull EditText solutionText) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.addImage = addImage;
    this.commentcastLabel = commentcastLabel;
    this.correctAnswer = correctAnswer;
    this.customEntryText = customEntryText;
    this.imageviewLayout = imageviewLayout;
    this.labelProgress = labelProgress;
    this.postText = postText;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.selectPic = selectPic;
    this.solutionImageLabel = solutionImageLabel;
    this.solutionImageProgressBar = solutionImageProgressBar;
    this.solutionImageview = solutionImageview;
    this.solutionImageviewLayout = solutionImageviewLayout;
    this.solutionLabelProgress = solutionLabelProgress;
    this.solutionLayout = solutionLayout;
    this.solutionText = solutionText;
  }

  /**
   * Returns the same view object bind received, and every widget held by the other fields was
   * found within its tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static GroupFragmentNewPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentNewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, so the call returns the layout root
    // rather than the parent; a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.group_fragment_new_post, parent, false);
    // Attaching is done by hand after inflation, so a caller passing true must also pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Resolving the child views is left to bind, which callers that inflated the layout themselves
    // also use.
    return bind(root);
  }

  /**
   * Expects the top view of this layout and checks every required child before building anything,
   * so a partly bound object never escapes.
   */
  @NonNull
  public static GroupFragmentNewPostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every successful path returns from inside this labelled block. Falling out of it therefore
    // means a lookup returned null, and id still holds the id that failed.
    missingId: {
      id = R.id.actionbar;
      View actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }
      // The included action bar is found as a plain View and its subtree is handed to
      // GroupActionbarGenericBinding.bind, which resolves the views inside it.
      GroupActionbarGenericBinding binding_actionbar = GroupActionbarGenericBinding.bind(actionbar);

      id = R.id.add_image;
      TextView addImage = rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.commentcast_label;
      TextView commentcastLabel = rootView.findViewById(id);
      if (commentcastLabel == null) {
        break missingId;
      }

      id = R.id.correct_answer;
      EditText correctAnswer = rootView.findViewById(id);
      if (correctAnswer == null) {
        break missingId;
      }

      id = R.id.custom_entry_text;
      TextView customEntryText = rootView.findViewById(id);
      if (customEntryText == null) {
        break missingId;
      }

      id = R.id.imageview_layout;
      LinearLayout imageviewLayout = rootView.findViewById(id);
      if (imageviewLayout == null) {
        break missingId;
      }

      id = R.id.label_progress;
      LinearLayout labelProgress = rootView.findViewById(id);
      if (labelProgress == null) {
        break missingId;
      }

      id = R.id.post_text;
      EditText postText = rootView.findViewById(id);
      if (postText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Assigning the lookup result to CircularSeekBar casts it, so a view of another class under
      // this id raises ClassCastException rather than the missing-view error.
      CircularSeekBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_pic;
      ImageView selectPic = rootView.findViewById(id);
      if (selectPic == null) {
        break missingId;
      }

      id = R.id.solution_image_label;
      TextView solutionImageLabel = rootView.findViewById(id);
      if (solutionImageLabel == null) {
        break missingId;
      }

      id = R.id.solution_image_progress_bar;
      CircularSeekBar solutionImageProgressBar = rootView.findViewById(id);
      if (solutionImageProgressBar == null) {
        break missingId;
      }

      id = R.id.solution_imageview;
      ImageView solutionImageview = rootView.findViewById(id);
      if (solutionImageview == null) {
        break missingId;
      }

      id = R.id.solution_imageview_layout;
      LinearLayout solutionImageviewLayout = rootView.findViewById(id);
      if (solutionImageviewLayout == null) {
        break missingId;
      }

      id = R.id.solution_label_progress;
      LinearLayout solutionLabelProgress = rootView.findViewById(id);
      if (solutionLabelProgress == null) {
        break missingId;
      }

      id = R.id.solution_layout;
      RelativeLayout solutionLayout = rootView.findViewById(id);
      if (solutionLayout == null) {
        break missingId;
      }

      id = R.id.solution_text;
      EditText solutionText = rootView.findViewById(id);
      if (solutionText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported even
      // when the root type is also wrong.
      return new GroupFragmentNewPostBinding((RelativeLayout) rootView, binding_actionbar, addImage,
          commentcastLabel, correctAnswer, customEntryText, imageviewLayout, labelProgress,
          postText, progressBar, scrollView, selectPic, solutionImageLabel,
          solutionImageProgressBar, solutionImageview, solutionImageviewLayout,
          solutionLabelProgress, solutionLayout, solutionText);
    }
    // Turns the numeric id into its full resource name. If post_text were absent, the seven
    // lookups before it would pass and the name would end in id/post_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout that lacks a view at bind time, instead of later through a
    // null field that is declared NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
