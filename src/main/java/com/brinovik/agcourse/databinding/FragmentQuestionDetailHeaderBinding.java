/*
 * Gives typed, null-checked access to every view with an ID in
 * R.layout.fragment_question_detail_header, whose root is a RelativeLayout. Callers either inflate
 * the layout through one of the two inflate methods or hand an existing root to bind. Both paths
 * end in bind, which looks up each ID under the root in a fixed order. If any lookup comes back
 * empty, bind throws a NullPointerException naming the resource of the first missing ID. Otherwise
 * it passes all the views to the private constructor, which stores them in final fields that never
 * change afterwards.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.customviews.AhaImageView;
import com.brinovik.agcourse.customviews.KatexView;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and is
 * set exactly once, so one binding always refers to the single view tree it was built from;
 * re-inflating the layout needs a new binding.
 */
public final class FragmentQuestionDetailHeaderBinding implements ViewBinding {
  /**
   * The root view, kept private and exposed through getRoot; it is the same object bind received,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The aftd-prefixed fields are found under the aftd_* IDs and are grouped only by their shared
   * prefix; bind checks each one like every other field.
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

  @NonNull
  public final TextView allCommentsLabel;

  /**
   * The anslayout and anslinlayout1 to anslinlayout3 fields keep the layout's own ID spelling,
   * turned into camel case, so renaming an ID in the XML renames the field as well.
   */
  @NonNull
  public final RelativeLayout anslayout;

  @NonNull
  public final LinearLayout anslinlayout1;

  @NonNull
  public final LinearLayout anslinlayout2;

  @NonNull
  public final LinearLayout anslinlayout3;

  @NonNull
  public final EditText answerEdit;

  @NonNull
  public final AhaImageView answerImage;

  @NonNull
  public final LinearLayout answerLayout;

  /**
   * Six numbered option layouts plus the answerOptionsLayout container are held as separate fields
   * rather than as an array, so code that loops over the options has to list all six by name.
   */
  @NonNull
  public final LinearLayout answerOptionLayout1;

  @NonNull
  public final LinearLayout answerOptionLayout2;

  @NonNull
  public final LinearLayout answerOptionLayout3;

  @NonNull
  public final LinearLayout answerOptionLayout4;

  @NonNull
  public final LinearLayout answerOptionLayout5;

  @NonNull
  public final LinearLayout answerOptionLayout6;

  @NonNull
  public final LinearLayout answerOptionsLayout;

  @NonNull
  public final TextView answered;

  @NonNull
  public final TextView answeredcmt;

  @NonNull
  public final LinearLayout answerimgLayout;

  @NonNull
  public final RelativeLayout bottomLayoutDetails;

  @NonNull
  public final ImageView buttonSend;

  @NonNull
  public final TextView comment;

  @NonNull
  public final EditText commentText;

  @NonNull
  public final TextView commentmsg;

  @NonNull
  public final RelativeLayout commentsHeaderLayout;

  @NonNull
  public final LinearLayout fillupAnswerLayout;

  @NonNull
  public final RelativeLayout fullLayout;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final TextView label5;

  @NonNull
  public final RelativeLayout layout;

  /**
   * Each numbered op field has a matching Mathview field: a TextView under op1 and a KatexView
   * under op1_mathview, and so on up to 6. Both views of every pair must exist, because bind
   * checks all twelve IDs.
   */
  @NonNull
  public final TextView op1;

  @NonNull
  public final KatexView op1Mathview;

  @NonNull
  public final TextView op2;

  @NonNull
  public final KatexView op2Mathview;

  @NonNull
  public final TextView op3;

  @NonNull
  public final KatexView op3Mathview;

  @NonNull
  public final TextView op4;

  @NonNull
  public final KatexView op4Mathview;

  @NonNull
  public final TextView op5;

  @NonNull
  public final KatexView op5Mathview;

  @NonNull
  public final TextView op6;

  @NonNull
  public final KatexView op6Mathview;

  @NonNull
  public final TextView optionLoader;

  /**
   * The options_label_1 to options_label_6 IDs become optionsLabel1 to optionsLabel6; the
   * underscore before the digit is dropped in the field name.
   */
  @NonNull
  public final TextView optionsLabel1;

  @NonNull
  public final TextView optionsLabel2;

  @NonNull
  public final TextView optionsLabel3;

  @NonNull
  public final TextView optionsLabel4;

  @NonNull
  public final TextView optionsLabel5;

  @NonNull
  public final TextView optionsLabel6;

  /**
   * The prefix and suffix each come as a TextView plus a KatexView counterpart, found under
   * prefix_text / prefix_text_katex and suffix_text / suffix_text_katex.
   */
  @NonNull
  public final TextView prefixText;

  @NonNull
  public final KatexView prefixTextKatex;

  @NonNull
  public final TextView questionComments;

  @NonNull
  public final LinearLayout questionContainer;

  /**
   * The question, answer and solution images use the custom AhaImageView type, so bind's lookup
   * for each of them expects that class at the given ID.
   */
  @NonNull
  public final AhaImageView questionImage;

  @NonNull
  public final RelativeLayout questionLikeLayout;

  @NonNull
  public final TextView questionLikes;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final ImageView refreshComment;

  @NonNull
  public final RelativeLayout shareQuestionLayout;

  @NonNull
  public final LinearLayout solutionContainer;

  @NonNull
  public final AhaImageView solutionImage;

  @NonNull
  public final TextView solutionText;

  /**
   * Unlike buttonSend, which is typed as ImageView, solutionVideo is the only field of type
   * Button, so the view under solution_video must be a Button or a subclass of it.
   */
  @NonNull
  public final Button solutionVideo;

  @NonNull
  public final TextView suffixText;

  @NonNull
  public final KatexView suffixTextKatex;

  @NonNull
  public final ImageView tickIcon;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * The parameters follow the field order in the class, and bind passes its locals in that same
   * order. Many neighbouring parameters share a type such as TextView, so swapping two of them
   * would still compile but would wire a field to the wrong view. Any change to the parameter list
   * must be mirrored in the call at the end of bind.
   */
  private FragmentQuestionDetailHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout aftdAuthorLayout, @NonNull ImageView aftdAuthorLogo,
      @NonNull TextView aftdAuthorText, @NonNull RelativeLayout aftdHeaderLayout,
      @NonNull TextView aftdSubject, @NonNull TextView aftdType, @NonNull TextView allCommentsLabel,
      @NonNull RelativeLayout anslayout, @NonNull LinearLayout anslinlayout1,
      @NonNull LinearLayout anslinlayout2, @NonNull LinearLayout anslinlayout3,
      @NonNull EditText answerEdit, @NonNull AhaImageView answerImage,
      @NonNull LinearLayout answerLayout, @NonNull LinearLayout answerOptionLayout1,
      @NonNull LinearLayout answerOptionLayout2, @NonNull LinearLayout answerOptionLayout3,
      @NonNull LinearLayout answerOptionLayout4, @NonNull LinearLayout answerOptionLayout5,
      @NonNull LinearLayout answerOptionLayout6, @NonNull LinearLayout answerOptionsLayout,
      @NonNull TextView answered, @NonNull TextView answeredcmt,
      @NonNull LinearLayout answerimgLayout, @NonNull RelativeLayout bottomLayoutDetails,
      @NonNull ImageView buttonSend, @NonNull TextView comment, @NonNull EditText commentText,
      @NonNull TextView commentmsg, @NonNull RelativeLayout commentsHeaderLayout,
      @NonNull LinearLayout fillupAnswerLayout, @NonNull RelativeLayout fullLayout,
      @NonNull RelativeLayout inputLayout, @NonNull TextView label5,
      @NonNull RelativeLayout layout, @NonNull TextView op1, @NonNull KatexView op1Mathview,
      @NonNull TextView op2, @NonNull KatexView op2Mathview, @NonNull TextView op3,
      @NonNull KatexView op3Mathview, @NonNull TextView op4, @NonNull KatexView op4Mathview,
      @NonNull TextView op5, @NonNull KatexView op5Mathview, @NonNull TextView op6,
      @NonNull KatexView op6Mathview, @NonNull TextView optionLoader,
      @NonNull TextView optionsLabel1, @NonNull TextView optionsLabel2,
      @NonNull TextView optionsLabel3, @NonNull TextView optionsLabel4,
      @NonNull TextView optionsLabel5, @NonNull TextView optionsLabel6,
      @NonNull TextView prefixText, @NonNull KatexView prefixTextKatex,
      @NonNull TextView questionComments, @NonNull LinearLayout questionContainer,
      @NonNull AhaImageView questionImage, @NonNull RelativeLayout questionLikeLayout,
      @NonNull TextView questionLikes, @NonNull TextView questionText,
      @NonNull ImageView refreshComment, @NonNull RelativeLayout shareQuestionLayout,
      @NonNull LinearLayout solutionContainer, @NonNull AhaImageView solutionImage,
      @NonNull TextView solutionText, @NonNull Button solutionVideo, @NonNull TextView suffixText,
      @NonNull KatexView suffixTextKatex, @NonNull ImageView tickIcon,
      @NonNull LinearLayout topLayout) {
    // A plain assignment for each parameter. No check is made here; the non-null guarantee comes
    // from bind having already rejected every missing view.
    this.rootView = rootView;
    this.aftdAuthorLayout = aftdAuthorLayout;
    this.aftdAuthorLogo = aftdAuthorLogo;
    this.aftdAuthorText = aftdAuthorText;
    this.aftdHeaderLayout = aftdHeaderLayout;
    this.aftdSubject = aftdSubject;
    this.aftdType = aftdType;
    this.allCommentsLabel = allCommentsLabel;
    this.anslayout = anslayout;
    this.anslinlayout1 = anslinlayout1;
    this.anslinlayout2 = anslinlayout2;
    this.anslinlayout3 = anslinlayout3;
    this.answerEdit = answerEdit;
    this.answerImage = answerImage;
    this.answerLayout = answerLayout;
    this.answerOptionLayout1 = answerOptionLayout1;
    this.answerOptionLayout2 = answerOptionLayout2;
    this.answerOptionLayout3 = answerOptionLayout3;
    this.answerOptionLayout4 = answerOptionLayout4;
    this.answerOptionLayout5 = answerOptionLayout5;
    this.answerOptionLayout6 = answerOptionLayout6;
    this.answerOptionsLayout = answerOptionsLayout;
    this.answered = answered;
    this.answeredcmt = answeredcmt;
    this.answerimgLayout = answerimgLayout;
    this.bottomLayoutDetails = bottomLayoutDetails;
    this.buttonSend = buttonSend;
    this.comment = comment;
    this.commentText = commentText;
    this.commentmsg = commentmsg;
    this.commentsHeaderLayout = commentsHeaderLayout;
    this.fillupAnswerLayout = fillupAnswerLayout;
    this.fullLayout = fullLayout;
    this.inputLayout = inputLayout;
    this.label5 = label5;
    this.layout = layout;
    this.op1 = op1;
    this.op1Mathview = op1Mathview;
    this.op2 = op2;
    this.op2Mathview = op2Mathview;
    this.op3 = op3;
    this.op3Mathview = op3Mathview;
    this.op4 = op4;
    this.op4Mathview = op4Mathview;
    this.op5 = op5;
    this.op5Mathview = op5Mathview;
    this.op6 = op6;
    this.op6Mathview = op6Mathview;
    this.optionLoader = optionLoader;
    this.optionsLabel1 = optionsLabel1;
    this.optionsLabel2 = optionsLabel2;
    this.optionsLabel3 = optionsLabel3;
    this.optionsLabel4 = optionsLabel4;
    this.optionsLabel5 = optionsLabel5;
    this.optionsLabel6 = optionsLabel6;
    this.prefixText = prefixText;
    this.prefixTextKatex = prefixTextKatex;
    this.questionComments = questionComments;
    this.questionContainer = questionContainer;
    this.questionImage = questionImage;
    this.questionLikeLayout = questionLikeLayout;
    this.questionLikes = questionLikes;
    this.questionText = questionText;
    this.refreshComment = refreshComment;
    this.shareQuestionLayout = shareQuestionLayout;
    this.solutionContainer = solutionContainer;
    this.solutionImage = solutionImage;
    this.solutionText = solutionText;
    this.solutionVideo = solutionVideo;
    this.suffixText = suffixText;
    this.suffixTextKatex = suffixTextKatex;
    this.tickIcon = tickIcon;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, so a Fragment can return it from
    // onCreateView.
    return rootView;
  }

  @NonNull
  public static FragmentQuestionDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's
    // layout_width and layout_height from the XML take effect only once the caller adds the view
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent. bind needs that root, and a non-null parent is still used here to build
    // LayoutParams matching its type.
    View root = inflater.inflate(R.layout.fragment_question_detail_header, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException before any binding is built.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach step, so a missing-view failure in bind can leave the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionDetailHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that, after a break, the code below the block knows
    // which ID was missing.
    int id;
    // Labelled block: each failed lookup breaks out of it, skipping the return inside, and control
    // falls through to the throw that reports id.
    missingId: {
      id = R.id.aftd_author_layout;
      // findViewById searches rootView and all its descendants and returns the first match or
      // null. The result is cast to the declared type when it is assigned, so a view of the wrong
      // class under this ID throws ClassCastException here instead of taking the missing-ID path.
      RelativeLayout aftdAuthorLayout = rootView.findViewById(id);
      if (aftdAuthorLayout == null) {
        // Stops at the first missing ID. For example, if both answer_edit and tick_icon were
        // absent, only answer_edit would be reported, because its lookup comes first in this
        // sequence.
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

      id = R.id.all_comments_label;
      TextView allCommentsLabel = rootView.findViewById(id);
      if (allCommentsLabel == null) {
        break missingId;
      }

      id = R.id.anslayout;
      RelativeLayout anslayout = rootView.findViewById(id);
      if (anslayout == null) {
        break missingId;
      }

      id = R.id.anslinlayout1;
      LinearLayout anslinlayout1 = rootView.findViewById(id);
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

      id = R.id.answer_edit;
      // Both EditText fields, answerEdit and commentText, are looked up like read-only views; the
      // binding only finds them and sets no input behaviour.
      EditText answerEdit = rootView.findViewById(id);
      if (answerEdit == null) {
        break missingId;
      }

      id = R.id.answer_image;
      AhaImageView answerImage = rootView.findViewById(id);
      if (answerImage == null) {
        break missingId;
      }

      id = R.id.answer_layout;
      LinearLayout answerLayout = rootView.findViewById(id);
      if (answerLayout == null) {
        break missingId;
      }

      id = R.id.answer_option_layout1;
      LinearLayout answerOptionLayout1 = rootView.findViewById(id);
      if (answerOptionLayout1 == null) {
        break missingId;
      }

      id = R.id.answer_option_layout2;
      LinearLayout answerOptionLayout2 = rootView.findViewById(id);
      if (answerOptionLayout2 == null) {
        break missingId;
      }

      id = R.id.answer_option_layout3;
      LinearLayout answerOptionLayout3 = rootView.findViewById(id);
      if (answerOptionLayout3 == null) {
        break missingId;
      }

      id = R.id.answer_option_layout4;
      LinearLayout answerOptionLayout4 = rootView.findViewById(id);
      if (answerOptionLayout4 == null) {
        break missingId;
      }

      id = R.id.answer_option_layout5;
      LinearLayout answerOptionLayout5 = rootView.findViewById(id);
      if (answerOptionLayout5 == null) {
        break missingId;
      }

      id = R.id.answer_option_layout6;
      LinearLayout answerOptionLayout6 = rootView.findViewById(id);
      if (answerOptionLayout6 == null) {
        break missingId;
      }

      id = R.id.answer_options_layout;
      LinearLayout answerOptionsLayout = rootView.findViewById(id);
      if (answerOptionsLayout == null) {
        break missingId;
      }

      // The answered and answeredcmt lookups go through the same null check as every other view.
      // No view in this layout is optional, since each missing one ends the block.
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

      id = R.id.answerimg_layout;
      LinearLayout answerimgLayout = rootView.findViewById(id);
      if (answerimgLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout_details;
      RelativeLayout bottomLayoutDetails = rootView.findViewById(id);
      if (bottomLayoutDetails == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      ImageView buttonSend = rootView.findViewById(id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_text;
      EditText commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.commentmsg;
      TextView commentmsg = rootView.findViewById(id);
      if (commentmsg == null) {
        break missingId;
      }

      id = R.id.comments_header_layout;
      RelativeLayout commentsHeaderLayout = rootView.findViewById(id);
      if (commentsHeaderLayout == null) {
        break missingId;
      }

      id = R.id.fillup_answer_layout;
      LinearLayout fillupAnswerLayout = rootView.findViewById(id);
      if (fillupAnswerLayout == null) {
        break missingId;
      }

      id = R.id.full_layout;
      RelativeLayout fullLayout = rootView.findViewById(id);
      if (fullLayout == null) {
        break missingId;
      }

      id = R.id.input_layout;
      RelativeLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.label5;
      TextView label5 = rootView.findViewById(id);
      if (label5 == null) {
        break missingId;
      }

      // The ID named layout is looked up within rootView like the rest, so it is a descendant of
      // the root, or the root itself if the root carries that ID.
      id = R.id.layout;
      RelativeLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.op1;
      TextView op1 = rootView.findViewById(id);
      if (op1 == null) {
        break missingId;
      }

      id = R.id.op1_mathview;
      KatexView op1Mathview = rootView.findViewById(id);
      if (op1Mathview == null) {
        break missingId;
      }

      id = R.id.op2;
      TextView op2 = rootView.findViewById(id);
      if (op2 == null) {
        break missingId;
      }

      id = R.id.op2_mathview;
      KatexView op2Mathview = rootView.findViewById(id);
      if (op2Mathview == null) {
        break missingId;
      }

      id = R.id.op3;
      TextView op3 = rootView.findViewById(id);
      if (op3 == null) {
        break missingId;
      }

      id = R.id.op3_mathview;
      KatexView op3Mathview = rootView.findViewById(id);
      if (op3Mathview == null) {
        break missingId;
      }

      id = R.id.op4;
      TextView op4 = rootView.findViewById(id);
      if (op4 == null) {
        break missingId;
      }

      id = R.id.op4_mathview;
      KatexView op4Mathview = rootView.findViewById(id);
      if (op4Mathview == null) {
        break missingId;
      }

      id = R.id.op5;
      TextView op5 = rootView.findViewById(id);
      if (op5 == null) {
        break missingId;
      }

      id = R.id.op5_mathview;
      KatexView op5Mathview = rootView.findViewById(id);
      if (op5Mathview == null) {
        break missingId;
      }

      id = R.id.op6;
      TextView op6 = rootView.findViewById(id);
      if (op6 == null) {
        break missingId;
      }

      id = R.id.op6_mathview;
      KatexView op6Mathview = rootView.findViewById(id);
      if (op6Mathview == null) {
        break missingId;
      }

      id = R.id.option_loader;
      TextView optionLoader = rootView.findViewById(id);
      if (optionLoader == null) {
        break missingId;
      }

      // The six options_label lookups run in numeric order, so a missing options_label_3 is
      // reported even when options_label_4 to options_label_6 are also absent.
      id = R.id.options_label_1;
      TextView optionsLabel1 = rootView.findViewById(id);
      if (optionsLabel1 == null) {
        break missingId;
      }

      id = R.id.options_label_2;
      TextView optionsLabel2 = rootView.findViewById(id);
      if (optionsLabel2 == null) {
        break missingId;
      }

      id = R.id.options_label_3;
      TextView optionsLabel3 = rootView.findViewById(id);
      if (optionsLabel3 == null) {
        break missingId;
      }

      id = R.id.options_label_4;
      TextView optionsLabel4 = rootView.findViewById(id);
      if (optionsLabel4 == null) {
        break missingId;
      }

      id = R.id.options_label_5;
      TextView optionsLabel5 = rootView.findViewById(id);
      if (optionsLabel5 == null) {
        break missingId;
      }

      id = R.id.options_label_6;
      TextView optionsLabel6 = rootView.findViewById(id);
      if (optionsLabel6 == null) {
        break missingId;
      }

      id = R.id.prefix_text;
      TextView prefixText = rootView.findViewById(id);
      if (prefixText == null) {
        break missingId;
      }

      id = R.id.prefix_text_katex;
      KatexView prefixTextKatex = rootView.findViewById(id);
      if (prefixTextKatex == null) {
        break missingId;
      }

      id = R.id.question_comments;
      TextView questionComments = rootView.findViewById(id);
      if (questionComments == null) {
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

      id = R.id.question_like_layout;
      RelativeLayout questionLikeLayout = rootView.findViewById(id);
      if (questionLikeLayout == null) {
        break missingId;
      }

      id = R.id.question_likes;
      TextView questionLikes = rootView.findViewById(id);
      if (questionLikes == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = rootView.findViewById(id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.refresh_comment;
      ImageView refreshComment = rootView.findViewById(id);
      if (refreshComment == null) {
        break missingId;
      }

      id = R.id.share_question_layout;
      RelativeLayout shareQuestionLayout = rootView.findViewById(id);
      if (shareQuestionLayout == null) {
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

      id = R.id.suffix_text;
      TextView suffixText = rootView.findViewById(id);
      if (suffixText == null) {
        break missingId;
      }

      id = R.id.suffix_text_katex;
      KatexView suffixTextKatex = rootView.findViewById(id);
      if (suffixTextKatex == null) {
        break missingId;
      }

      id = R.id.tick_icon;
      ImageView tickIcon = rootView.findViewById(id);
      if (tickIcon == null) {
        break missingId;
      }

      // top_layout is the last lookup. Passing its check means all of the roughly seventy views
      // were found.
      id = R.id.top_layout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // bind accepts any View, but this cast throws ClassCastException unless the root passed in
      // is a RelativeLayout. Callers must pass the inflated root of this layout, not a child or a
      // parent.
      return new FragmentQuestionDetailHeaderBinding((RelativeLayout) rootView, aftdAuthorLayout,
          aftdAuthorLogo, aftdAuthorText, aftdHeaderLayout, aftdSubject, aftdType,
          allCommentsLabel, anslayout, anslinlayout1, anslinlayout2, anslinlayout3, answerEdit,
          answerImage, answerLayout, answerOptionLayout1, answerOptionLayout2, answerOptionLayout3,
          answerOptionLayout4, answerOptionLayout5, answerOptionLayout6, answerOptionsLayout,
          answered, answeredcmt, answerimgLayout, bottomLayoutDetails, buttonSend, comment,
          commentText, commentmsg, commentsHeaderLayout, fillupAnswerLayout, fullLayout,
          inputLayout, label5, layout, op1, op1Mathview, op2, op2Mathview, op3, op3Mathview, op4,
          op4Mathview, op5, op5Mathview, op6, op6Mathview, optionLoader, optionsLabel1,
          optionsLabel2, optionsLabel3, optionsLabel4, optionsLabel5, optionsLabel6, prefixText,
          prefixTextKatex, questionComments, questionContainer, questionImage, questionLikeLayout,
          questionLikes, questionText, refreshComment, shareQuestionLayout, solutionContainer,
          solutionImage, solutionText, solutionVideo, suffixText, suffixTextKatex, tickIcon,
          topLayout);
    }
    // getResourceName returns the full name in package:type/entry form, for example
    // com.brinovik.agcourse:id/tick_icon when the last lookup failed, which makes the missing view
    // easy to find in the XML.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of a return of null, so bind never hands back a
    // partly filled binding, and the @NonNull promise on every field holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
