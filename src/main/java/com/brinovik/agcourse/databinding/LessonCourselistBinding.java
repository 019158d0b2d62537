/*
 * Holds typed references to the child views of the lesson_courselist layout, whose root is a
 * RelativeLayout. An instance comes either from inflate, which inflates R.layout.lesson_courselist
 * and passes the new root to bind, or from calling bind directly on a tree that is already
 * inflated. bind looks up nineteen child ids in a fixed order and throws NullPointerException
 * naming the first id it cannot find. On success it passes every view to the private constructor,
 * and the actionbar child is stored as a GroupActionbarMainBinding rather than as a raw view.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

/**
 * Every public field is final and marked non-null, and instances are built only through bind, so a
 * caller holding an instance can use each field without a null check.
 */
public final class LessonCourselistBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot, whose return type is RelativeLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionButtonsLayout;

  /**
   * Holds the result of GroupActionbarMainBinding.bind on the view with id actionbar, not that
   * view itself.
   */
  @NonNull
  public final GroupActionbarMainBinding actionbar;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final RelativeLayout callLayout;

  @NonNull
  public final ListView courseListview;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView itemTitle1;

  @NonNull
  public final TextView itemTitle2;

  @NonNull
  public final TextView itemTitle3;

  @NonNull
  public final TextView itemTitle4;

  @NonNull
  public final ImageView level4Image1;

  @NonNull
  public final ImageView level4Image2;

  @NonNull
  public final ImageView level4Image3;

  @NonNull
  public final ImageView level4Image4;

  @NonNull
  public final RelativeLayout mailLayout;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final LinearLayout troll;

  @NonNull
  public final RelativeLayout whatsappLayout;

  /**
   * Private, so every instance passes through bind's lookups; it only copies its arguments into
   * fields and checks nothing itself.
   */
  private LessonCourselistBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionButtonsLayout, @NonNull GroupActionbarMainBinding actionbar,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView buyButton,
      @NonNull RelativeLayout callLayout, @NonNull ListView courseListview,
      @NonNull TextView emptyText, @NonNull TextView itemTitle1, @NonNull TextView itemTitle2,
      @NonNull TextView itemTitle3, @NonNull TextView itemTitle4, @NonNull ImageView level4Image1,
      @NonNull ImageView level4Image2, @NonNull ImageView level4Image3,
      @NonNull ImageView level4Image4, @NonNull RelativeLayout mailLayout,
      @NonNull RelativeLayout messageLayout, @NonNull LinearLayout troll,
      @NonNull RelativeLayout whatsappLayout) {
    this.rootView = rootView;
    this.actionButtonsLayout = actionButtonsLayout;
    this.actionbar = actionbar;
    this.bottomLayout = bottomLayout;
    this.buyButton = buyButton;
    this.callLayout = callLayout;
    this.courseListview = courseListview;
    this.emptyText = emptyText;
    this.itemTitle1 = itemTitle1;
    this.itemTitle2 = itemTitle2;
    this.itemTitle3 = itemTitle3;
    this.itemTitle4 = itemTitle4;
    this.level4Image1 = level4Image1;
    this.level4Image2 = level4Image2;
    this.level4Image3 = level4Image3;
    this.level4Image4 = level4Image4;
    this.mailLayout = mailLayout;
    this.messageLayout = messageLayout;
    this.troll = troll;
    this.whatsappLayout = whatsappLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and the caller must add
   * getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LessonCourselistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only to build layout parameters, and attaching is always
   * false there; addView attaches afterwards, so bind receives the inflated root rather than the
   * parent. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static LessonCourselistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lesson_courselist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only when all nineteen ids resolve under rootView and rootView is a RelativeLayout;
   * an absent id gives NullPointerException, and a root of another type gives ClassCastException
   * at the cast.
   */
  @NonNull
  public static LessonCourselistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor call and lands on the throw below,
    // with id still set to the lookup that returned null.
    missingId: {
      id = R.id.action_buttons_layout;
      LinearLayout actionButtonsLayout = rootView.findViewById(id);
      if (actionButtonsLayout == null) {
        break missingId;
      }

      id = R.id.actionbar;
      View actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }
      // Runs only after the actionbar view is confirmed present, so the nested bind is never
      // handed null.
      GroupActionbarMainBinding binding_actionbar = GroupActionbarMainBinding.bind(actionbar);

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.buy_button;
      TextView buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.call_layout;
      RelativeLayout callLayout = rootView.findViewById(id);
      if (callLayout == null) {
        break missingId;
      }

      id = R.id.course_listview;
      ListView courseListview = rootView.findViewById(id);
      if (courseListview == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.item_title1;
      TextView itemTitle1 = rootView.findViewById(id);
      if (itemTitle1 == null) {
        break missingId;
      }

      id = R.id.item_title2;
      TextView itemTitle2 = rootView.findViewById(id);
      if (itemTitle2 == null) {
        break missingId;
      }

      id = R.id.item_title3;
      TextView itemTitle3 = rootView.findViewById(id);
      if (itemTitle3 == null) {
        break missingId;
      }

      id = R.id.item_title4;
      TextView itemTitle4 = rootView.findViewById(id);
      if (itemTitle4 == null) {
        break missingId;
      }

      id = R.id.level4_image1;
      ImageView level4Image1 = rootView.findViewById(id);
      if (level4Image1 == null) {
        break missingId;
      }

      id = R.id.level4_image2;
      ImageView level4Image2 = rootView.findViewById(id);
      if (level4Image2 == null) {
        break missingId;
      }

      id = R.id.level4_image3;
      ImageView level4Image3 = rootView.findViewById(id);
      if (level4Image3 == null) {
        break missingId;
      }

      id = R.id.level4_image4;
      ImageView level4Image4 = rootView.findViewById(id);
      if (level4Image4 == null) {
        break missingId;
      }

      id = R.id.mail_layout;
      RelativeLayout mailLayout = rootView.findViewById(id);
      if (mailLayout == null) {
        break missingId;
      }

      id = R.id.message_layout;
      RelativeLayout messageLayout = rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.troll;
      LinearLayout troll = rootView.findViewById(id);
      if (troll == null) {
        break missingId;
      }

      id = R.id.whatsapp_layout;
      RelativeLayout whatsappLayout = rootView.findViewById(id);
      if (whatsappLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; several neighbouring parameters
      // share a type (itemTitle1 to itemTitle4, level4Image1 to level4Image4), so a swapped
      // argument would still compile.
      return new LessonCourselistBinding((RelativeLayout) rootView, actionButtonsLayout,
          binding_actionbar, bottomLayout, buyButton, callLayout, courseListview, emptyText,
          itemTitle1, itemTitle2, itemTitle3, itemTitle4, level4Image1, level4Image2, level4Image3,
          level4Image4, mailLayout, messageLayout, troll, whatsappLayout);
    }
    // Example: if every view before mail_layout is found but mail_layout is absent, id equals
    // R.id.mail_layout here and the message ends with a name of the form package:id/mail_layout;
    // later lookups never run, so only the first absent id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
