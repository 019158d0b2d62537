/*
 * Gives typed access to the views of the dynamic_audio_thumbnail layout: a LinearLayout root with
 * six ImageViews and an AutofitTextView. Both inflate methods build the tree from that layout and
 * end in bind. Callers that already hold an inflated tree can call bind directly. bind looks up
 * every child by id in a fixed order and constructs the object only when all seven exist, so each
 * public field is non-null on any instance.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;

import me.grantland.widget.AutofitTextView;

public final class DynamicAudioThumbnailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dynamicAudioForward10sec;

  @NonNull
  public final ImageView dynamicAudioPlayPause;

  @NonNull
  public final ImageView dynamicAudioRestart;

  @NonNull
  public final ImageView dynamicAudioRewind10sec;

  @NonNull
  public final ImageView dynamicAudioStop;

  @NonNull
  public final ImageView dynamicAudioThumbnailImage;

  @NonNull
  public final AutofitTextView totalDuration;

  private DynamicAudioThumbnailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dynamicAudioForward10sec, @NonNull ImageView dynamicAudioPlayPause,
      @NonNull ImageView dynamicAudioRestart, @NonNull ImageView dynamicAudioRewind10sec,
      @NonNull ImageView dynamicAudioStop, @NonNull ImageView dynamicAudioThumbnailImage,
      @NonNull AutofitTextView totalDuration) {
    this.rootView = rootView;
    this.dynamicAudioForward10sec = dynamicAudioForward10sec;
    this.dynamicAudioPlayPause = dynamicAudioPlayPause;
    this.dynamicAudioRestart = dynamicAudioRestart;
    this.dynamicAudioRewind10sec = dynamicAudioRewind10sec;
    this.dynamicAudioStop = dynamicAudioStop;
    this.dynamicAudioThumbnailImage = dynamicAudioThumbnailImage;
    this.totalDuration = totalDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is neither attached nor given layout parameters from a
   * container; the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static DynamicAudioThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicAudioThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters and attaching
    // is left to the flag. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dynamic_audio_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicAudioThumbnailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it on the view that failed. If the
      // play/pause view is absent, id becomes R.id.dynamic_audio_play_pause and the message below
      // names it.
      id = R.id.dynamic_audio_forward_10sec;
      ImageView dynamicAudioForward10sec = rootView.findViewById(id);
      if (dynamicAudioForward10sec == null) {
        break missingId;
      }

      id = R.id.dynamic_audio_play_pause;
      ImageView dynamicAudioPlayPause = rootView.findViewById(id);
      if (dynamicAudioPlayPause == null) {
        break missingId;
      }

      id = R.id.dynamic_audio_restart;
      ImageView dynamicAudioRestart = rootView.findViewById(id);
      if (dynamicAudioRestart == null) {
        break missingId;
      }

      id = R.id.dynamic_audio_rewind_10sec;
      ImageView dynamicAudioRewind10sec = rootView.findViewById(id);
      if (dynamicAudioRewind10sec == null) {
        break missingId;
      }

      id = R.id.dynamic_audio_stop;
      ImageView dynamicAudioStop = rootView.findViewById(id);
      if (dynamicAudioStop == null) {
        break missingId;
      }

      id = R.id.dynamic_audio_thumbnail_image;
      ImageView dynamicAudioThumbnailImage = rootView.findViewById(id);
      if (dynamicAudioThumbnailImage == null) {
        break missingId;
      }

      id = R.id.total_duration;
      AutofitTextView totalDuration = rootView.findViewById(id);
      if (totalDuration == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even if all
      // children were found.
      return new DynamicAudioThumbnailBinding((LinearLayout) rootView, dynamicAudioForward10sec,
          dynamicAudioPlayPause, dynamicAudioRestart, dynamicAudioRewind10sec, dynamicAudioStop,
          dynamicAudioThumbnailImage, totalDuration);
    }
    // getResourceName gives the id's package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
