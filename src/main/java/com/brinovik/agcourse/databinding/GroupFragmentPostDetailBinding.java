/*
 * Wraps the view tree of the group_fragment_post_detail layout and holds typed references to
 * twenty-six views found in it by id, so callers reach them as final fields instead of calling
 * findViewById themselves. Both inflate methods inflate the layout and pass its root to bind, and
 * bind is the only caller of the private constructor. bind looks up every id once, in a fixed
 * order, and either returns a binding whose fields are all non-null or throws, so a partly filled
 * binding is never handed out. An instance holds nothing besides these references and the root.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;
import com.brinovik.group.customviews.TapToZoomImageView;

public final class GroupFragmentPostDetailBinding implements ViewBinding {
  /**
   * Kept as a RelativeLayout because bind casts the view it receives to that type; getRoot hands
   * back this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allCommentsLabel;

  @NonNull
  public final TextView broadcastViewCount;

  @NonNull
  public final ImageView buttonSend;

  @NonNull
  public final TextView closedForComment;

  @NonNull
  public final TextView commentCount;

  /**
   * Typed as EditText, so bind only accepts an EditText or a subclass under comment_text.
   */
  @NonNull
  public final EditText commentText;

  @NonNull
  public final RelativeLayout commentsHeaderLayout;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final TextView optionLabel;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final RelativeLayout optionsLayout;

  @NonNull
  public final ImageView pickImage;

  @NonNull
  public final RelativeLayout postDetailsLayout;

  /**
   * Looked up as the custom TapToZoomImageView, so the layout must declare that class, or a
   * subclass, for post_image.
   */
  @NonNull
  public final TapToZoomImageView postImage;

  @NonNull
  public final TextView postText;

  @NonNull
  public final TextView postedBy;

  @NonNull
  public final RelativeLayout questionLikeLayout;

  @NonNull
  public final ImageView refreshComment;

  @NonNull
  public final TextView remindedBy;

  @NonNull
  public final LinearLayout solutionContainer;

  @NonNull
  public final RelativeLayout solutionsLayout;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView triangleShape;

  @NonNull
  public final TextView viewCount;

  private GroupFragmentPostDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allCommentsLabel, @NonNull TextView broadcastViewCount,
      @NonNull ImageView buttonSend, @NonNull TextView closedForComment,
      @NonNull TextView commentCount, @NonNull EditText commentText,
      @NonNull RelativeLayout commentsHeaderLayout, @NonNull RelativeLayout containerLayout,
      @NonNull RelativeLayout inputLayout, @NonNull TextView optionLabel,
      @NonNull LinearLayout optionsContainer, @NonNull RelativeLayout optionsLayout,
      @NonNull ImageView pickImage, @NonNull RelativeLayout postDetailsLayout,
      @NonNull TapToZoomImageView postImage, @NonNull TextView postText,
      @NonNull TextView postedBy, @NonNull RelativeLayout questionLikeLayout,
      @NonNull ImageView refreshComment, @NonNull TextView remindedBy,
      @NonNull LinearLayout solutionContainer, @NonNull RelativeLayout solutionsLayout,
      @NonNull TextView timestamp, @NonNull LinearLayout topLayout,
      @NonNull TextView triangleShape, @NonNull TextView viewCount) {
    this.rootView = rootView;
    this.allCommentsLabel = allCommentsLabel;
    this.broadcastViewCount = broadcastViewCount;
    this.buttonSend = buttonSend;
    this.closedForComment = closedForComment;
    this.commentCount = commentCount;
    this.commentText = commentText;
    this.commentsHeaderLayout = commentsHeaderLayout;
    this.containerLayout = containerLayout;
    this.inputLayout = inputLayout;
    this.optionLabel = optionLabel;
    this.optionsContainer = optionsContainer;
    this.optionsLayout = optionsLayout;
    this.pickImage = pickImage;
    this.postDetailsLayout = postDetailsLayout;
    this.postImage = postImage;
    this.postText = postText;
    this.postedBy = postedBy;
    this.questionLikeLayout = questionLikeLayout;
    this.refreshComment = refreshComment;
    this.remindedBy = remindedBy;
    this.solutionContainer = solutionContainer;
    this.solutionsLayout = solutionsLayout;
    this.timestamp = timestamp;
    this.topLayout = topLayout;
    this.triangleShape = triangleShape;
    this.viewCount = viewCount;
  }

  /**
   * The covariant RelativeLayout return type spares callers a cast when they need layout-specific
   * methods on the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout parameters from, so the root's own
   * layout_ attributes are not applied; the result is never attached anywhere.
   */
  @NonNull
  public static GroupFragmentPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a given parent only supplies layout parameters for root,
    // and attaching is done below with addView, so root is the inflated view itself rather than
    // the parent.
    View root = inflater.inflate(R.layout.group_fragment_post_detail, parent, false);
    // When attachToParent is true, parent must be non-null; root is then added as the parent's
    // last child before any view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so if it throws, root stays added to parent when
    // attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static GroupFragmentPostDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Each failed lookup breaks out of this block straight to the throw below; reaching the return
    // at its end means all twenty-six lookups succeeded. Order decides the message: if both
    // comment_text and post_image were absent, comment_text is named because it is checked first.
    missingId: {
      id = R.id.all_comments_label;
      // findViewById searches rootView and its descendants; the assignment casts the result to the
      // declared type, so a view of another type under this id throws ClassCastException instead
      // of reaching the null check.
      TextView allCommentsLabel = rootView.findViewById(id);
      if (allCommentsLabel == null) {
        break missingId;
      }

      id = R.id.broadcast_view_count;
      TextView broadcastViewCount = rootView.findViewById(id);
      if (broadcastViewCount == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      ImageView buttonSend = rootView.findViewById(id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.closed_for_comment;
      TextView closedForComment = rootView.findViewById(id);
      if (closedForComment == null) {
        break missingId;
      }

      id = R.id.comment_count;
      TextView commentCount = rootView.findViewById(id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.comment_text;
      EditText commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.comments_header_layout;
      RelativeLayout commentsHeaderLayout = rootView.findViewById(id);
      if (commentsHeaderLayout == null) {
        break missingId;
      }

      id = R.id.container_layout;
      RelativeLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.input_layout;
      RelativeLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.option_label;
      TextView optionLabel = rootView.findViewById(id);
      if (optionLabel == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = rootView.findViewById(id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.options_layout;
      RelativeLayout optionsLayout = rootView.findViewById(id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.pick_image;
      ImageView pickImage = rootView.findViewById(id);
      if (pickImage == null) {
        break missingId;
      }

      id = R.id.post_details_layout;
      RelativeLayout postDetailsLayout = rootView.findViewById(id);
      if (postDetailsLayout == null) {
        break missingId;
      }

      id = R.id.post_image;
      TapToZoomImageView postImage = rootView.findViewById(id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.post_text;
      TextView postText = rootView.findViewById(id);
      if (postText == null) {
        break missingId;
      }

      id = R.id.posted_by;
      TextView postedBy = rootView.findViewById(id);
      if (postedBy == null) {
        break missingId;
      }

      id = R.id.question_like_layout;
      RelativeLayout questionLikeLayout = rootView.findViewById(id);
      if (questionLikeLayout == null) {
        break missingId;
      }

      id = R.id.refresh_comment;
      ImageView refreshComment = rootView.findViewById(id);
      if (refreshComment == null) {
        break missingId;
      }

      id = R.id.reminded_by;
      TextView remindedBy = rootView.findViewById(id);
      if (remindedBy == null) {
        break missingId;
      }

      id = R.id.solution_container;
      LinearLayout solutionContainer = rootView.findViewById(id);
      if (solutionContainer == null) {
        break missingId;
      }

      id = R.id.solutions_layout;
      RelativeLayout solutionsLayout = rootView.findViewById(id);
      if (solutionsLayout == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = rootView.findViewById(id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.triangle_shape;
      TextView triangleShape = rootView.findViewById(id);
      if (triangleShape == null) {
        break missingId;
      }

      id = R.id.view_count;
      TextView viewCount = rootView.findViewById(id);
      if (viewCount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have already passed.
      return new GroupFragmentPostDetailBinding((RelativeLayout) rootView, allCommentsLabel,
          broadcastViewCount, buttonSend, closedForComment, commentCount, commentText,
          commentsHeaderLayout, containerLayout, inputLayout, optionLabel, optionsContainer,
          optionsLayout, pickImage, postDetailsLayout, postImage, postText, postedBy,
          questionLikeLayout, refreshComment, remindedBy, solutionContainer, solutionsLayout,
          timestamp, topLayout, triangleShape, viewCount);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so if only view_count
    // were absent the message would name R.id.view_count rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, which keeps the @NonNull contract on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
