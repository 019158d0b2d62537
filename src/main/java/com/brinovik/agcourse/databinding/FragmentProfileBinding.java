/*
 * Holds typed, final references to the views of the fragment_profile layout, so callers can reach
 * them without doing their own lookups. Callers get an instance from one of the two inflate
 * methods, which inflate the layout and pass its root to bind, or by calling bind on a view tree
 * that already exists. bind looks up each required id under the root in a fixed order. It then
 * either builds the object with every reference filled or throws a NullPointerException naming the
 * first id it could not find. Once built, the object never changes: the private constructor sets
 * each field once, and getRoot returns that same root every time.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;
import com.hbb20.CountryCodePicker;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, because the constructor is private, so every field of an instance
 * holds a view and none is null.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot. bind casts it to
   * RelativeLayout, so the layout must have a RelativeLayout at its top.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field keeps the capital letter of its id R.id.Switch. Java accepts this name because only
   * the lowercase switch is a keyword.
   */
  @NonNull
  public final SwitchCompat Switch;

  /**
   * Not a view but a nested ActionbarProfileBinding built in bind from the view found under
   * R.id.actionbar. Callers reach that part of the layout through this second binding object
   * rather than through a plain View.
   */
  @NonNull
  public final ActionbarProfileBinding actionbar;

  @NonNull
  public final LinearLayout agSupportLayout;

  @NonNull
  public final ImageView callIcon;

  /**
   * Typed as the CountryCodePicker widget from the com.hbb20 library. If the view under R.id.ccp
   * is of another class, bind fails at this assignment with a ClassCastException rather than with
   * the missing-view exception.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final ImageView cityIcon;

  @NonNull
  public final LinearLayout cityLayout;

  @NonNull
  public final TextView contactDetails;

  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final AutoCompleteTextView editCity;

  @NonNull
  public final ImageView editProfileImage;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final TextView idLabel;

  @NonNull
  public final ImageView mailIcon;

  @NonNull
  public final EditText mailId;

  @NonNull
  public final LinearLayout mailLayout;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final TextView notifications;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final LinearLayout phoneNumberLayout;

  @NonNull
  public final TextView primaryEmailId;

  @NonNull
  public final TextView primaryMailLabel;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, so the view under R.id.profile_picture
   * must be of that class for bind to succeed.
   */
  @NonNull
  public final CircleImageView profilePicture;

  /**
   * Held only as a plain View, since bind requires nothing of it except that a view with this id
   * exists.
   */
  @NonNull
  public final View separatorline1;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final LinearLayout settingsNotifications;

  @NonNull
  public final TextView standard;

  @NonNull
  public final TextView standardLabel;

  @NonNull
  public final LinearLayout subsLayout;

  @NonNull
  public final TextView subscription;

  @NonNull
  public final LinearLayout subscriptionDetailsLayout;

  @NonNull
  public final TextView subscriptionNumber;

  @NonNull
  public final LinearLayout supportLayout;

  @NonNull
  public final ImageView supportMailIcon;

  @NonNull
  public final TextView supportPhoneNumber;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final EditText userName;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView versionNumber;

  @NonNull
  public final LinearLayout vnLayout;

  private FragmentProfileBinding(@NonNull RelativeLayout rootView, @NonNull SwitchCompat Switch,
      @NonNull ActionbarProfileBinding actionbar, @NonNull LinearLayout agSupportLayout,
      @NonNull ImageView callIcon, @NonNull CountryCodePicker ccp, @NonNull ImageView cityIcon,
      @NonNull LinearLayout cityLayout, @NonNull TextView contactDetails,
      @NonNull RelativeLayout detailLayout, @NonNull AutoCompleteTextView editCity,
      @NonNull ImageView editProfileImage, @NonNull TextView email, @NonNull TextView emailLabel,
      @NonNull LinearLayout emailLayout, @NonNull TextView idLabel, @NonNull ImageView mailIcon,
      @NonNull EditText mailId, @NonNull LinearLayout mailLayout, @NonNull ImageView messageIcon,
      @NonNull TextView notifications, @NonNull ImageView phoneIcon, @NonNull EditText phoneNumber,
      @NonNull TextView phoneNumberLabel, @NonNull LinearLayout phoneNumberLayout,
      @NonNull TextView primaryEmailId, @NonNull TextView primaryMailLabel,
      @NonNull CircleImageView profilePicture, @NonNull View separatorline1,
      @NonNull LinearLayout settingsLayout, @NonNull LinearLayout settingsNotifications,
      @NonNull TextView standard, @NonNull TextView standardLabel, @NonNull LinearLayout subsLayout,
      @NonNull TextView subscription, @NonNull LinearLayout subscriptionDetailsLayout,
      @NonNull TextView subscriptionNumber, @NonNull LinearLayout supportLayout,
      @NonNull ImageView supportMailIcon, @NonNull TextView supportPhoneNumber,
      @NonNull RelativeLayout topLayout, @NonNull EditText userName, @NonNull TextView version,
      @NonNull TextView versionNumber, @NonNull LinearLayout vnLayout) {
    this.rootView = rootView;
    this.Switch = Switch;
    this.actionbar = actionbar;
    this.agSupportLayout = agSupportLayout;
    this.callIcon = callIcon;
    this.ccp = ccp;
    this.cityIcon = cityIcon;
    this.cityLayout = cityLayout;
    this.contactDetails = contactDetails;
    this.detailLayout = detailLayout;
    this.editCity = editCity;
    this.editProfileImage = editProfileImage;
    this.email = email;
    this.emailLabel = emailLabel;
    this.emailLayout = emailLayout;
    this.idLabel = idLabel;
    this.mailIcon = mailIcon;
    this.mailId = mailId;
    this.mailLayout = mailLayout;
    this.messageIcon = messageIcon;
    this.notifications = notifications;
    this.phoneIcon = phoneIcon;
    this.phoneNumber = phoneNumber;
    this.phoneNumberLabel = phoneNumberLabel;
    this.phoneNumberLayout = phoneNumberLayout;
    this.primaryEmailId = primaryEmailId;
    this.primaryMailLabel = primaryMailLabel;
    this.profilePicture = profilePicture;
    this.separatorline1 = separatorline1;
    this.settingsLayout = settingsLayout;
    this.settingsNotifications = settingsNotifications;
    this.standard = standard;
    this.standardLabel = standardLabel;
    this.subsLayout = subsLayout;
    this.subscription = subscription;
    this.subscriptionDetailsLayout = subscriptionDetailsLayout;
    this.subscriptionNumber = subscriptionNumber;
    this.supportLayout = supportLayout;
    this.supportMailIcon = supportMailIcon;
    this.supportPhoneNumber = supportPhoneNumber;
    this.topLayout = topLayout;
    this.userName = userName;
    this.version = version;
    this.versionNumber = versionNumber;
    this.vnLayout = vnLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the very view bind received, typed as RelativeLayout, which narrows the View return
    // type declared by ViewBinding.getRoot.
    return rootView;
  }

  /**
   * Shortcut with no parent. The layout's root gets no layout parameters from a parent and is not
   * attached anywhere, so the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attachToParent is true. The parent then
    // only supplies layout parameters, and attaching is done as a separate step below. This keeps
    // the returned view as the layout's own top view, which bind needs, rather than the parent
    // that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // attachToParent may be true only with a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so a layout missing an id still throws, even though its
    // root may already sit inside parent.
    return bind(root);
  }

  /**
   * Accepts any view tree that has already been inflated. The root must be a RelativeLayout and
   * must contain every required id, or the call throws.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported in the exception.
    int id;
    // Labelled block: each failed lookup breaks out of it to the throw below, and the success path
    // returns from inside it. Control therefore reaches the code after the block only on failure.
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id whose lookup
      // returned null.
      id = R.id.Switch;
      // findViewById searches rootView and its descendants and returns null when no view carries
      // this id. Only the first matching view is taken if the id appears more than once.
      SwitchCompat Switch = rootView.findViewById(id);
      if (Switch == null) {
        break missingId;
      }

      id = R.id.actionbar;
      View actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as the actionbar view is found, before the remaining
      // lookups run.
      ActionbarProfileBinding binding_actionbar = ActionbarProfileBinding.bind(actionbar);

      id = R.id.ag_support_layout;
      LinearLayout agSupportLayout = rootView.findViewById(id);
      if (agSupportLayout == null) {
        break missingId;
      }

      id = R.id.call_icon;
      ImageView callIcon = rootView.findViewById(id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = rootView.findViewById(id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.city_icon;
      ImageView cityIcon = rootView.findViewById(id);
      if (cityIcon == null) {
        break missingId;
      }

      id = R.id.city_layout;
      LinearLayout cityLayout = rootView.findViewById(id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.contact_details;
      TextView contactDetails = rootView.findViewById(id);
      if (contactDetails == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      RelativeLayout detailLayout = rootView.findViewById(id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.edit_city;
      AutoCompleteTextView editCity = rootView.findViewById(id);
      if (editCity == null) {
        break missingId;
      }

      id = R.id.edit_profile_image;
      ImageView editProfileImage = rootView.findViewById(id);
      if (editProfileImage == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = rootView.findViewById(id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.email_layout;
      LinearLayout emailLayout = rootView.findViewById(id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.id_label;
      TextView idLabel = rootView.findViewById(id);
      if (idLabel == null) {
        break missingId;
      }

      id = R.id.mail_icon;
      ImageView mailIcon = rootView.findViewById(id);
      if (mailIcon == null) {
        break missingId;
      }

      id = R.id.mail_id;
      EditText mailId = rootView.findViewById(id);
      if (mailId == null) {
        break missingId;
      }

      id = R.id.mail_layout;
      LinearLayout mailLayout = rootView.findViewById(id);
      if (mailLayout == null) {
        break missingId;
      }

      id = R.id.message_icon;
      ImageView messageIcon = rootView.findViewById(id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.notifications;
      TextView notifications = rootView.findViewById(id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.phone_icon;
      ImageView phoneIcon = rootView.findViewById(id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_number_label;
      TextView phoneNumberLabel = rootView.findViewById(id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.phone_number_layout;
      LinearLayout phoneNumberLayout = rootView.findViewById(id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.primary_email_id;
      TextView primaryEmailId = rootView.findViewById(id);
      if (primaryEmailId == null) {
        break missingId;
      }

      id = R.id.primary_mail_label;
      TextView primaryMailLabel = rootView.findViewById(id);
      if (primaryMailLabel == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      CircleImageView profilePicture = rootView.findViewById(id);
      if (profilePicture == null) {
        break missingId;
      }

      // The order of these lookups decides which id the exception reports when several are
      // missing: only the earliest one in this sequence is named.
      id = R.id.separatorline1;
      View separatorline1 = rootView.findViewById(id);
      if (separatorline1 == null) {
        break missingId;
      }

      id = R.id.settings_layout;
      LinearLayout settingsLayout = rootView.findViewById(id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.settings_notifications;
      LinearLayout settingsNotifications = rootView.findViewById(id);
      if (settingsNotifications == null) {
        break missingId;
      }

      id = R.id.standard;
      TextView standard = rootView.findViewById(id);
      if (standard == null) {
        break missingId;
      }

      id = R.id.standard_label;
      TextView standardLabel = rootView.findViewById(id);
      if (standardLabel == null) {
        break missingId;
      }

      id = R.id.subs_layout;
      LinearLayout subsLayout = rootView.findViewById(id);
      if (subsLayout == null) {
        break missingId;
      }

      id = R.id.subscription;
      TextView subscription = rootView.findViewById(id);
      if (subscription == null) {
        break missingId;
      }

      id = R.id.subscription_details_layout;
      LinearLayout subscriptionDetailsLayout = rootView.findViewById(id);
      if (subscriptionDetailsLayout == null) {
        break missingId;
      }

      id = R.id.subscription_number;
      TextView subscriptionNumber = rootView.findViewById(id);
      if (subscriptionNumber == null) {
        break missingId;
      }

      id = R.id.support_layout;
      LinearLayout supportLayout = rootView.findViewById(id);
      if (supportLayout == null) {
        break missingId;
      }

      id = R.id.support_mail_icon;
      ImageView supportMailIcon = rootView.findViewById(id);
      if (supportMailIcon == null) {
        break missingId;
      }

      id = R.id.support_phone_number;
      TextView supportPhoneNumber = rootView.findViewById(id);
      if (supportPhoneNumber == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditText userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      id = R.id.version_number;
      TextView versionNumber = rootView.findViewById(id);
      if (versionNumber == null) {
        break missingId;
      }

      id = R.id.vn_layout;
      LinearLayout vnLayout = rootView.findViewById(id);
      if (vnLayout == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. The cast to RelativeLayout is not checked
      // beforehand, so a root of another class throws ClassCastException here, after all ids have
      // been found.
      return new FragmentProfileBinding((RelativeLayout) rootView, Switch, binding_actionbar,
          agSupportLayout, callIcon, ccp, cityIcon, cityLayout, contactDetails, detailLayout,
          editCity, editProfileImage, email, emailLabel, emailLayout, idLabel, mailIcon, mailId,
          mailLayout, messageIcon, notifications, phoneIcon, phoneNumber, phoneNumberLabel,
          phoneNumberLayout, primaryEmailId, primaryMailLabel, profilePicture, separatorline1,
          settingsLayout, settingsNotifications, standard, standardLabel, subsLayout, subscription,
          subscriptionDetailsLayout, subscriptionNumber, supportLayout, supportMailIcon,
          supportPhoneNumber, topLayout, userName, version, versionNumber, vnLayout);
    }
    // Example: if the layout lacked call_icon but had everything before it, the lookups for
    // Switch, actionbar and ag_support_layout pass and the call_icon lookup returns null. id then
    // stays R.id.call_icon, and getResourceName yields a name of the form package:id/call_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure carries the readable resource name rather than the bare integer id, so the
    // message can be understood without the generated resource table.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
