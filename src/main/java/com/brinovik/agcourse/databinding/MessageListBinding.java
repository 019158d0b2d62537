/*
 * Binds the message_list layout: a FrameLayout root with eight required children, among them a
 * header row, the message title, text, date and image, and two inner LinearLayouts for an image
 * area and buttons. bind finds each child by id in a fixed order and builds the binding only when
 * none is missing. The inflate methods inflate the layout and pass its root to bind.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

public final class MessageListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout adImageLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final RelativeLayout frontStu;

  @NonNull
  public final LinearLayout messageHeader;

  @NonNull
  public final TextView messagedate;

  @NonNull
  public final ImageView messageimage;

  @NonNull
  public final TextView messagetext;

  @NonNull
  public final TextView messagetitle;

  private MessageListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout adImageLayout, @NonNull LinearLayout buttonLayout,
      @NonNull RelativeLayout frontStu, @NonNull LinearLayout messageHeader,
      @NonNull TextView messagedate, @NonNull ImageView messageimage,
      @NonNull TextView messagetext, @NonNull TextView messagetitle) {
    this.rootView = rootView;
    this.adImageLayout = adImageLayout;
    this.buttonLayout = buttonLayout;
    this.frontStu = frontStu;
    this.messageHeader = messageHeader;
    this.messagedate = messagedate;
    this.messageimage = messageimage;
    this.messagetext = messagetext;
    this.messagetitle = messagetitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false keeps the parent-based layout params while leaving
    // attachment to the check below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListBinding bind(@NonNull View rootView) {
    // id keeps the first required view that could not be found.
    int id;
    // Each id is stored before its lookup, so a break leaves the failing one in id. For example,
    // with front_stu missing, ad_image_layout and button_layout are found first, id ends as
    // R.id.front_stu, and the later five are never searched.
    missingId: {
      id = R.id.ad_image_layout;
      LinearLayout adImageLayout = rootView.findViewById(id);
      if (adImageLayout == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      // This child must be a RelativeLayout, unlike the LinearLayouts around it. A view of a
      // different type under this id throws ClassCastException here.
      id = R.id.front_stu;
      RelativeLayout frontStu = rootView.findViewById(id);
      if (frontStu == null) {
        break missingId;
      }

      id = R.id.message_header;
      LinearLayout messageHeader = rootView.findViewById(id);
      if (messageHeader == null) {
        break missingId;
      }

      id = R.id.messagedate;
      TextView messagedate = rootView.findViewById(id);
      if (messagedate == null) {
        break missingId;
      }

      id = R.id.messageimage;
      ImageView messageimage = rootView.findViewById(id);
      if (messageimage == null) {
        break missingId;
      }

      id = R.id.messagetext;
      TextView messagetext = rootView.findViewById(id);
      if (messagetext == null) {
        break missingId;
      }

      id = R.id.messagetitle;
      TextView messagetitle = rootView.findViewById(id);
      if (messagetitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, and that cast is checked only after all eight lookups
      // succeed.
      return new MessageListBinding((FrameLayout) rootView, adImageLayout, buttonLayout, frontStu,
          messageHeader, messagedate, messageimage, messagetext, messagetitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
