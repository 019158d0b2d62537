/*
 * Gives typed access to group_fillup_editbox: an answer icon, an edit box, a text for showing the
 * correct answer, and the enclosing layout. inflate builds the tree and bind looks up the three
 * children by id in a fixed order. fillupAnswerLayout is not looked up, because it is the root
 * RelativeLayout itself. A missing child ends in an exception that names its resource.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class GroupFillupEditboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fillupAnswerIcon;

  @NonNull
  public final RelativeLayout fillupAnswerLayout;

  @NonNull
  public final EditText fillupEditbox;

  @NonNull
  public final TextView showCorrectAnswer;

  private GroupFillupEditboxBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fillupAnswerIcon, @NonNull RelativeLayout fillupAnswerLayout,
      @NonNull EditText fillupEditbox, @NonNull TextView showCorrectAnswer) {
    this.rootView = rootView;
    this.fillupAnswerIcon = fillupAnswerIcon;
    this.fillupAnswerLayout = fillupAnswerLayout;
    this.fillupEditbox = fillupEditbox;
    this.showCorrectAnswer = showCorrectAnswer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFillupEditboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFillupEditboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the root is attached afterwards on request, and
    // then the parent must be non-null.
    View root = inflater.inflate(R.layout.group_fillup_editbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFillupEditboxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fillup_answer_icon;
      ImageView fillupAnswerIcon = rootView.findViewById(id);
      if (fillupAnswerIcon == null) {
        break missingId;
      }

      // This cast needs no lookup and does not change id, but it runs before the edit box and
      // answer text are checked. A root that is not a RelativeLayout therefore throws
      // ClassCastException here, even if later views are missing.
      RelativeLayout fillupAnswerLayout = (RelativeLayout) rootView;

      id = R.id.fillup_editbox;
      EditText fillupEditbox = rootView.findViewById(id);
      if (fillupEditbox == null) {
        break missingId;
      }

      id = R.id.show_correct_answer;
      TextView showCorrectAnswer = rootView.findViewById(id);
      if (showCorrectAnswer == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as fillupAnswerLayout, so both fields
      // refer to the same object.
      return new GroupFillupEditboxBinding((RelativeLayout) rootView, fillupAnswerIcon,
          fillupAnswerLayout, fillupEditbox, showCorrectAnswer);
    }
    // For example, if the icon exists but the edit box does not, id was last set to
    // R.id.fillup_editbox, so that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
