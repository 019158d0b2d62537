/*
 * Holds typed references to the views of the lesson_fragment_two_options_question layout so
 * callers reach each one without a lookup of their own. Control enters through either inflate
 * overload, which builds the tree from the layout resource and hands its root to bind. bind can
 * also be called directly on a tree that was inflated elsewhere. It looks up every required id
 * under that root in a fixed order and either passes all of them to the private constructor or
 * throws, so an instance exists only when every view was found. All references are final and set
 * once by the constructor.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.customviews.AhaImageView;
import com.brinovik.agcourse.customviews.KatexView;

/**
 * The option views come in pairs for options A and B, and most have an ans-prefixed counterpart.
 * bind requires each of them, so removing any one id from the layout makes bind throw rather than
 * leave a field null.
 */
public final class LessonFragmentTwoOptionsQuestionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the very view handed to bind, cast to
   * RelativeLayout, so the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holding this object keeps the whole view tree under rootView reachable, since every field
   * points into it. Drop the reference when that tree is discarded.
   */
  @NonNull
  public final RelativeLayout aftdAuthorLayout;

  @NonNull
  public final ImageView aftdAuthorLogo;

  @NonNull
  public final TextView aftdAuthorText;

  @NonNull
  public final RelativeLayout aftdHeaderLayout;

  @NonNull
  public final TextView aftdSubject;

  @NonNull
  public final TextView aftdType;

  /**
   * Typed as KatexView, so the element carrying this id in the layout must be that class or a
   * subclass. Any other type fails inside bind with a ClassCastException, not the missing-view
   * error.
   */
  @NonNull
  public final KatexView ansOp1Mathview;

  @NonNull
  public final KatexView ansOp2Mathview;

  @NonNull
  public final RelativeLayout ansOpALayout;

  @NonNull
  public final RelativeLayout ansOpBLayout;

  @NonNull
  public final TextView ansOptionA;

  @NonNull
  public final TextView ansOptionB;

  @NonNull
  public final ImageView ansTickIcon1;

  @NonNull
  public final ImageView ansTickIcon2;

  @NonNull
  public final RelativeLayout anslayout;

  @NonNull
  public final RelativeLayout anslinlayout1;

  @NonNull
  public final LinearLayout anslinlayout2;

  @NonNull
  public final LinearLayout anslinlayout3;

  @NonNull
  public final TextView answered;

  @NonNull
  public final TextView answeredcmt;

  @NonNull
  public final ImageView bookmarkIcon;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout bottomLayoutDetails;

  @NonNull
  public final RelativeLayout bottomLayoutSubmit;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView commentmsg;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout confirmButtonLayout;

  @NonNull
  public final RelativeLayout fullLayout;

  @NonNull
  public final TextView label5;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final KatexView op1Mathview;

  @NonNull
  public final KatexView op2Mathview;

  @NonNull
  public final RelativeLayout opALayout;

  @NonNull
  public final RelativeLayout opBLayout;

  @NonNull
  public final TextView optionA;

  @NonNull
  public final TextView optionB;

  @NonNull
  public final LinearLayout optionSelectionLayout;

  @NonNull
  public final LinearLayout questionContainer;

  /**
   * The same rule holds as for the other custom views: the layout element must be an AhaImageView,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final AhaImageView questionImage;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout shareQuestionLayout;

  @NonNull
  public final LinearLayout showSelectedAnswerLayout;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final LinearLayout solutionContainer;

  @NonNull
  public final AhaImageView solutionImage;

  @NonNull
  public final TextView solutionText;

  /**
   * Declared as a Button, so the element with the solution_video id must be a Button or subclass
   * for bind to succeed.
   */
  @NonNull
  public final Button solutionVideo;

  @NonNull
  public final ImageView tickIcon;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Only bind calls this, passing views in the same order as the fields are declared. Many
   * neighbouring parameters share a type, so swapping two TextView or RelativeLayout arguments
   * still compiles and silently wires the wrong view to a field.
   */
  private LessonFragmentTwoOptionsQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout aftdAuthorLayout, @NonNull ImageView aftdAuthorLogo,
      @NonNull TextView aftdAuthorText, @NonNull RelativeLayout aftdHeaderLayout,
      @NonNull TextView aftdSubject, @NonNull TextView aftdType, @NonNull KatexView ansOp1Mathview,
      @NonNull KatexView ansOp2Mathview, @NonNull RelativeLayout ansOpALayout,
      @NonNull RelativeLayout ansOpBLayout, @NonNull TextView ansOptionA,
      @NonNull TextView ansOptionB, @NonNull ImageView ansTickIcon1, @NonNull ImageView ansTickIcon2,
      @NonNull RelativeLayout anslayout, @NonNull RelativeLayout anslinlayout1,
      @NonNull LinearLayout anslinlayout2, @NonNull LinearLayout anslinlayout3,
      @NonNull TextView answered, @NonNull TextView answeredcmt, @NonNull ImageView bookmarkIcon,
      @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout bottomLayoutDetails,
      @NonNull RelativeLayout bottomLayoutSubmit, @NonNull TextView comment,
      @NonNull TextView commentmsg, @NonNull Button confirmButton,
      @NonNull LinearLayout confirmButtonLayout, @NonNull RelativeLayout fullLayout,
      @NonNull TextView label5, @NonNull RelativeLayout layout, @NonNull KatexView op1Mathview,
      @NonNull KatexView op2Mathview, @NonNull RelativeLayout opALayout,
      @NonNull RelativeLayout opBLayout, @NonNull TextView optionA, @NonNull TextView optionB,
      @NonNull LinearLayout optionSelectionLayout, @NonNull LinearLayout questionContainer,
      @NonNull AhaImageView questionImage, @NonNull TextView questionText,
      @NonNull ScrollView scrollView, @NonNull RelativeLayout shareQuestionLayout,
      @NonNull LinearLayout showSelectedAnswerLayout, @NonNull Button skipButton,
      @NonNull LinearLayout solutionContainer, @NonNull AhaImageView solutionImage,
      @NonNull TextView solutionText, @NonNull Button solutionVideo, @NonNull ImageView tickIcon,
      @NonNull LinearLayout topLayout) {
    // These are plain assignments with no null checks. The non-null guarantee comes from bind,
    // which never reaches the constructor with a missing view.
    this.rootView = rootView;
    this.aftdAuthorLayout = aftdAuthorLayout;
    this.aftdAuthorLogo = aftdAuthorLogo;
    this.aftdAuthorText = aftdAuthorText;
    this.aftdHeaderLayout = aftdHeaderLayout;
    this.aftdSubject = aftdSubject;
    this.aftdType = aftdType;
    this.ansOp1Mathview = ansOp1Mathview;
    this.ansOp2Mathview = ansOp2Mathview;
    this.ansOpALayout = ansOpALayout;
    this.ansOpBLayout = ansOpBLayout;
    this.ansOptionA = ansOptionA;
    this.ansOptionB = ansOptionB;
    this.ansTickIcon1 = ansTickIcon1;
    this.ansTickIcon2 = ansTickIcon2;
    this.anslayout = anslayout;
    this.anslinlayout1 = anslinlayout1;
    this.anslinlayout2 = anslinlayout2;
    this.anslinlayout3 = anslinlayout3;
    this.answered = answered;
    this.answeredcmt = answeredcmt;
    this.bookmarkIcon = bookmarkIcon;
    this.bottomLayout = bottomLayout;
    this.bottomLayoutDetails = bottomLayoutDetails;
    this.bottomLayoutSubmit = bottomLayoutSubmit;
    this.comment = comment;
    this.commentmsg = commentmsg;
    this.confirmButton = confirmButton;
    this.confirmButtonLayout = confirmButtonLayout;
    this.fullLayout = fullLayout;
    this.label5 = label5;
    this.layout = layout;
    this.op1Mathview = op1Mathview;
    this.op2Mathview = op2Mathview;
    this.opALayout = opALayout;
    this.opBLayout = opBLayout;
    this.optionA = optionA;
    this.optionB = optionB;
    this.optionSelectionLayout = optionSelectionLayout;
    this.questionContainer = questionContainer;
    this.questionImage = questionImage;
    this.questionText = questionText;
    this.scrollView = scrollView;
    this.shareQuestionLayout = shareQuestionLayout;
    this.showSelectedAnswerLayout = showSelectedAnswerLayout;
    this.skipButton = skipButton;
    this.solutionContainer = solutionContainer;
    this.solutionImage = solutionImage;
    this.solutionText = solutionText;
    this.solutionVideo = solutionVideo;
    this.tickIcon = tickIcon;
    this.topLayout = topLayout;
  }

  /**
   * Returns the root passed to bind, the same instance on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. Without a parent the inflater has nothing to build
   * layout params from, so the root's layout_ attributes from the XML are not applied.
   */
  @NonNull
  public static LessonFragmentTwoOptionsQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it. With a
   * parent and false, the parent only supplies layout params and the caller adds the root later.
   */
  @NonNull
  public static LessonFragmentTwoOptionsQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done by hand below. Inflating with attach true returns the
    // parent instead of the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.lesson_fragment_two_options_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so a view missing from the inflated layout surfaces as bind's
    // exception.
    return bind(root);
  }

  /**
   * Performs 51 findViewById searches, each over the subtree under rootView, in field order. Only
   * the first missing id is reported: if optionA and question_text are both absent, the error
   * names optionA because it is checked first.
   */
  @NonNull
  public static LessonFragmentTwoOptionsQuestionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the id that was not found.
    int id;
    // Each break jumps past the return below to the error lines. The id variable still holds the
    // value assigned just before the failed lookup, which is how the message names the right view.
    missingId: {
      id = R.id.aftd_author_layout;
      RelativeLayout aftdAuthorLayout = rootView.findViewById(id);
      if (aftdAuthorLayout == null) {
        break missingId;
      }

      id = R.id.aftd_author_logo;
      ImageView aftdAuthorLogo = rootView.findViewById(id);
      if (aftdAuthorLogo == null) {
        break missingId;
      }

      id = R.id.aftd_author_text;
      TextView aftdAuthorText = rootView.findViewById(id);
      if (aftdAuthorText == null) {
        break missingId;
      }

      id = R.id.aftd_header_layout;
      RelativeLayout aftdHeaderLayout = rootView.findViewById(id);
      if (aftdHeaderLayout == null) {
        break missingId;
      }

      id = R.id.aftd_subject;
      TextView aftdSubject = rootView.findViewById(id);
      if (aftdSubject == null) {
        break missingId;
      }

      id = R.id.aftd_type;
      TextView aftdType = rootView.findViewById(id);
      if (aftdType == null) {
        break missingId;
      }

      // findViewById is generic, so the cast to KatexView happens at this assignment. A wrong
      // element type throws here instead of breaking to the missing-id error.
      id = R.id.ans_op1_mathview;
      KatexView ansOp1Mathview = rootView.findViewById(id);
      if (ansOp1Mathview == null) {
        break missingId;
      }

      id = R.id.ans_op2_mathview;
      KatexView ansOp2Mathview = rootView.findViewById(id);
      if (ansOp2Mathview == null) {
        break missingId;
      }

      id = R.id.ans_opALayout;
      RelativeLayout ansOpALayout = rootView.findViewById(id);
      if (ansOpALayout == null) {
        break missingId;
      }

      id = R.id.ans_opBLayout;
      RelativeLayout ansOpBLayout = rootView.findViewById(id);
      if (ansOpBLayout == null) {
        break missingId;
      }

      id = R.id.ans_optionA;
      TextView ansOptionA = rootView.findViewById(id);
      if (ansOptionA == null) {
        break missingId;
      }

      id = R.id.ans_optionB;
      TextView ansOptionB = rootView.findViewById(id);
      if (ansOptionB == null) {
        break missingId;
      }

      id = R.id.ans_tick_icon1;
      ImageView ansTickIcon1 = rootView.findViewById(id);
      if (ansTickIcon1 == null) {
        break missingId;
      }

      id = R.id.ans_tick_icon2;
      ImageView ansTickIcon2 = rootView.findViewById(id);
      if (ansTickIcon2 == null) {
        break missingId;
      }

      id = R.id.anslayout;
      RelativeLayout anslayout = rootView.findViewById(id);
      if (anslayout == null) {
        break missingId;
      }

      id = R.id.anslinlayout1;
      RelativeLayout anslinlayout1 = rootView.findViewById(id);
      if (anslinlayout1 == null) {
        break missingId;
      }

      id = R.id.anslinlayout2;
      LinearLayout anslinlayout2 = rootView.findViewById(id);
      if (anslinlayout2 == null) {
        break missingId;
      }

      id = R.id.anslinlayout3;
      LinearLayout anslinlayout3 = rootView.findViewById(id);
      if (anslinlayout3 == null) {
        break missingId;
      }

      id = R.id.answered;
      TextView answered = rootView.findViewById(id);
      if (answered == null) {
        break missingId;
      }

      id = R.id.answeredcmt;
      TextView answeredcmt = rootView.findViewById(id);
      if (answeredcmt == null) {
        break missingId;
      }

      // Ids mix snake_case such as bookmark_icon with camelCase such as opALayout. Each lookup
      // must use the exact id spelling from the layout, while field names are camelCase either
      // way.
      id = R.id.bookmark_icon;
      ImageView bookmarkIcon = rootView.findViewById(id);
      if (bookmarkIcon == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout_details;
      RelativeLayout bottomLayoutDetails = rootView.findViewById(id);
      if (bottomLayoutDetails == null) {
        break missingId;
      }

      id = R.id.bottom_layout_submit;
      RelativeLayout bottomLayoutSubmit = rootView.findViewById(id);
      if (bottomLayoutSubmit == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentmsg;
      TextView commentmsg = rootView.findViewById(id);
      if (commentmsg == null) {
        break missingId;
      }

      // bind only checks that confirm_button and skip_button exist and are Buttons; it attaches no
      // listeners to them.
      id = R.id.confirm_button;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirm_button_layout;
      LinearLayout confirmButtonLayout = rootView.findViewById(id);
      if (confirmButtonLayout == null) {
        break missingId;
      }

      id = R.id.full_layout;
      RelativeLayout fullLayout = rootView.findViewById(id);
      if (fullLayout == null) {
        break missingId;
      }

      id = R.id.label5;
      TextView label5 = rootView.findViewById(id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      // op1Mathview and op2Mathview sit alongside ans_op1_mathview and ans_op2_mathview looked up
      // earlier, and all four must be KatexView.
      id = R.id.op1_mathview;
      KatexView op1Mathview = rootView.findViewById(id);
      if (op1Mathview == null) {
        break missingId;
      }

      id = R.id.op2_mathview;
      KatexView op2Mathview = rootView.findViewById(id);
      if (op2Mathview == null) {
        break missingId;
      }

      id = R.id.opALayout;
      RelativeLayout opALayout = rootView.findViewById(id);
      if (opALayout == null) {
        break missingId;
      }

      id = R.id.opBLayout;
      RelativeLayout opBLayout = rootView.findViewById(id);
      if (opBLayout == null) {
        break missingId;
      }

      id = R.id.optionA;
      TextView optionA = rootView.findViewById(id);
      if (optionA == null) {
        break missingId;
      }

      id = R.id.optionB;
      TextView optionB = rootView.findViewById(id);
      if (optionB == null) {
        break missingId;
      }

      id = R.id.option_selection_layout;
      LinearLayout optionSelectionLayout = rootView.findViewById(id);
      if (optionSelectionLayout == null) {
        break missingId;
      }

      id = R.id.question_container;
      LinearLayout questionContainer = rootView.findViewById(id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.question_image;
      AhaImageView questionImage = rootView.findViewById(id);
      if (questionImage == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = rootView.findViewById(id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share_question_layout;
      RelativeLayout shareQuestionLayout = rootView.findViewById(id);
      if (shareQuestionLayout == null) {
        break missingId;
      }

      id = R.id.show_selected_answer_layout;
      LinearLayout showSelectedAnswerLayout = rootView.findViewById(id);
      if (showSelectedAnswerLayout == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.solution_container;
      LinearLayout solutionContainer = rootView.findViewById(id);
      if (solutionContainer == null) {
        break missingId;
      }

      id = R.id.solution_image;
      AhaImageView solutionImage = rootView.findViewById(id);
      if (solutionImage == null) {
        break missingId;
      }

      id = R.id.solution_text;
      TextView solutionText = rootView.findViewById(id);
      if (solutionText == null) {
        break missingId;
      }

      id = R.id.solution_video;
      Button solutionVideo = rootView.findViewById(id);
      if (solutionVideo == null) {
        break missingId;
      }

      id = R.id.tick_icon;
      ImageView tickIcon = rootView.findViewById(id);
      if (tickIcon == null) {
        break missingId;
      }

      // This is the last lookup; passing this check means all 51 views were found and the return
      // below runs.
      id = R.id.top_layout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after every lookup succeeds. A root of another type
      // therefore fails with ClassCastException even when all ids are present.
      return new LessonFragmentTwoOptionsQuestionBinding((RelativeLayout) rootView,
          aftdAuthorLayout, aftdAuthorLogo, aftdAuthorText, aftdHeaderLayout, aftdSubject, aftdType,
          ansOp1Mathview, ansOp2Mathview, ansOpALayout, ansOpBLayout, ansOptionA, ansOptionB,
          ansTickIcon1, ansTickIcon2, anslayout, anslinlayout1, anslinlayout2, anslinlayout3,
          answered, answeredcmt, bookmarkIcon, bottomLayout, bottomLayoutDetails, bottomLayoutSubmit,
          comment, commentmsg, confirmButton, confirmButtonLayout, fullLayout, label5, layout,
          op1Mathview, op2Mathview, opALayout, opBLayout, optionA, optionB, optionSelectionLayout,
          questionContainer, questionImage, questionText, scrollView, shareQuestionLayout,
          showSelectedAnswerLayout, skipButton, solutionContainer, solutionImage, solutionText,
          solutionVideo, tickIcon, topLayout);
    }
    // Reached only through a break. getResourceName turns the int id into a package:type/entry
    // string, so a missing top_layout yields a message ending in id/top_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull result of bind and both inflate
    // overloads true for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
