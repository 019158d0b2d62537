/*
 * Gives typed, final references to the views of the fragment_question_detail_new layout: a
 * ListView, a Button, and three sets of six option views. The inflate methods inflate the layout
 * and pass its root to bind, and bind can also be called on a tree that already exists. bind finds
 * each required id in a fixed order and either builds the object or throws a NullPointerException
 * naming the first id it could not find. As a result, an instance never holds a null view.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;
import com.github.clans.fab.FloatingActionButton;

public final class FragmentQuestionDetailNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout bottomLayoutSubmit;

  @NonNull
  public final ListView commentList;

  @NonNull
  public final Button confirmButton;

  /**
   * op1SelectionLayout through op6SelectionLayout are numbered, while opA to opF and optionA to
   * optionF are lettered. This class stores each view separately and links none of them to
   * another.
   */
  @NonNull
  public final RelativeLayout op1SelectionLayout;

  @NonNull
  public final RelativeLayout op2SelectionLayout;

  @NonNull
  public final RelativeLayout op3SelectionLayout;

  @NonNull
  public final RelativeLayout op4SelectionLayout;

  @NonNull
  public final RelativeLayout op5SelectionLayout;

  @NonNull
  public final RelativeLayout op6SelectionLayout;

  @NonNull
  public final TextView opA;

  @NonNull
  public final TextView opB;

  @NonNull
  public final TextView opC;

  @NonNull
  public final TextView opD;

  @NonNull
  public final TextView opE;

  @NonNull
  public final TextView opF;

  /**
   * This FloatingActionButton is the class from com.github.clans.fab, so the views under option_a
   * through option_f must be of that class. A view of another class with the same simple name
   * fails with a ClassCastException in bind.
   */
  @NonNull
  public final FloatingActionButton optionA;

  @NonNull
  public final FloatingActionButton optionB;

  @NonNull
  public final FloatingActionButton optionC;

  @NonNull
  public final FloatingActionButton optionD;

  @NonNull
  public final FloatingActionButton optionE;

  @NonNull
  public final FloatingActionButton optionF;

  @NonNull
  public final LinearLayout optionSelectionLayout;

  /**
   * Only bind calls this, after every lookup has succeeded. Many parameters share a type, so the
   * argument order in bind must match this list exactly, or views would land in the wrong fields
   * without any compile error.
   */
  private FragmentQuestionDetailNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout bottomLayoutSubmit,
      @NonNull ListView commentList, @NonNull Button confirmButton,
      @NonNull RelativeLayout op1SelectionLayout, @NonNull RelativeLayout op2SelectionLayout,
      @NonNull RelativeLayout op3SelectionLayout, @NonNull RelativeLayout op4SelectionLayout,
      @NonNull RelativeLayout op5SelectionLayout, @NonNull RelativeLayout op6SelectionLayout,
      @NonNull TextView opA, @NonNull TextView opB, @NonNull TextView opC, @NonNull TextView opD,
      @NonNull TextView opE, @NonNull TextView opF, @NonNull FloatingActionButton optionA,
      @NonNull FloatingActionButton optionB, @NonNull FloatingActionButton optionC,
      @NonNull FloatingActionButton optionD, @NonNull FloatingActionButton optionE,
      @NonNull FloatingActionButton optionF, @NonNull LinearLayout optionSelectionLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomLayoutSubmit = bottomLayoutSubmit;
    this.commentList = commentList;
    this.confirmButton = confirmButton;
    this.op1SelectionLayout = op1SelectionLayout;
    this.op2SelectionLayout = op2SelectionLayout;
    this.op3SelectionLayout = op3SelectionLayout;
    this.op4SelectionLayout = op4SelectionLayout;
    this.op5SelectionLayout = op5SelectionLayout;
    this.op6SelectionLayout = op6SelectionLayout;
    this.opA = opA;
    this.opB = opB;
    this.opC = opC;
    this.opD = opD;
    this.opE = opE;
    this.opF = opF;
    this.optionA = optionA;
    this.optionB = optionB;
    this.optionC = optionC;
    this.optionD = optionD;
    this.optionE = optionE;
    this.optionF = optionF;
    this.optionSelectionLayout = optionSelectionLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root bind received, typed as RelativeLayout rather than the plain View declared
    // by ViewBinding.
    return rootView;
  }

  @NonNull
  public static FragmentQuestionDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout parameters, and the
    // returned view stays the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_question_detail_new, parent, false);
    // attachToParent may be true only with a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionDetailNewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported in the exception.
    int id;
    // Labelled block: each null lookup breaks out of it to the throw below, while the success path
    // returns from inside it.
    missingId: {
      // id is assigned before each lookup, so after a break it names the view that was not found.
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout_submit;
      RelativeLayout bottomLayoutSubmit = rootView.findViewById(id);
      if (bottomLayoutSubmit == null) {
        break missingId;
      }

      id = R.id.comment_list;
      ListView commentList = rootView.findViewById(id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.op1_selection_layout;
      RelativeLayout op1SelectionLayout = rootView.findViewById(id);
      if (op1SelectionLayout == null) {
        break missingId;
      }

      id = R.id.op2_selection_layout;
      RelativeLayout op2SelectionLayout = rootView.findViewById(id);
      if (op2SelectionLayout == null) {
        break missingId;
      }

      id = R.id.op3_selection_layout;
      RelativeLayout op3SelectionLayout = rootView.findViewById(id);
      if (op3SelectionLayout == null) {
        break missingId;
      }

      id = R.id.op4_selection_layout;
      RelativeLayout op4SelectionLayout = rootView.findViewById(id);
      if (op4SelectionLayout == null) {
        break missingId;
      }

      id = R.id.op5_selection_layout;
      RelativeLayout op5SelectionLayout = rootView.findViewById(id);
      if (op5SelectionLayout == null) {
        break missingId;
      }

      id = R.id.op6_selection_layout;
      RelativeLayout op6SelectionLayout = rootView.findViewById(id);
      if (op6SelectionLayout == null) {
        break missingId;
      }

      // The ids opA to opF keep their mixed case, while the buttons use option_a to option_f.
      // Renaming an id in the layout needs the matching change in these lookups.
      id = R.id.opA;
      TextView opA = rootView.findViewById(id);
      if (opA == null) {
        break missingId;
      }

      id = R.id.opB;
      TextView opB = rootView.findViewById(id);
      if (opB == null) {
        break missingId;
      }

      id = R.id.opC;
      TextView opC = rootView.findViewById(id);
      if (opC == null) {
        break missingId;
      }

      id = R.id.opD;
      TextView opD = rootView.findViewById(id);
      if (opD == null) {
        break missingId;
      }

      id = R.id.opE;
      TextView opE = rootView.findViewById(id);
      if (opE == null) {
        break missingId;
      }

      id = R.id.opF;
      TextView opF = rootView.findViewById(id);
      if (opF == null) {
        break missingId;
      }

      id = R.id.option_a;
      FloatingActionButton optionA = rootView.findViewById(id);
      if (optionA == null) {
        break missingId;
      }

      id = R.id.option_b;
      FloatingActionButton optionB = rootView.findViewById(id);
      if (optionB == null) {
        break missingId;
      }

      id = R.id.option_c;
      FloatingActionButton optionC = rootView.findViewById(id);
      if (optionC == null) {
        break missingId;
      }

      id = R.id.option_d;
      FloatingActionButton optionD = rootView.findViewById(id);
      if (optionD == null) {
        break missingId;
      }

      id = R.id.option_e;
      FloatingActionButton optionE = rootView.findViewById(id);
      if (optionE == null) {
        break missingId;
      }

      id = R.id.option_f;
      FloatingActionButton optionF = rootView.findViewById(id);
      if (optionF == null) {
        break missingId;
      }

      id = R.id.option_selection_layout;
      LinearLayout optionSelectionLayout = rootView.findViewById(id);
      if (optionSelectionLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The unchecked cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new FragmentQuestionDetailNewBinding((RelativeLayout) rootView, bottomLayout,
          bottomLayoutSubmit, commentList, confirmButton, op1SelectionLayout, op2SelectionLayout,
          op3SelectionLayout, op4SelectionLayout, op5SelectionLayout, op6SelectionLayout, opA, opB,
          opC, opD, opE, opF, optionA, optionB, optionC, optionD, optionE, optionF,
          optionSelectionLayout);
    }
    // Example: a layout missing both comment_list and option_f reports only comment_list, because
    // its lookup comes earlier and the break skips every later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
