/*
 * Gives typed access to the scanner screen's views from R.layout.activity_custom_scanner,
 * following an inflate-then-bind path. inflate builds the tree, and bind looks up each required
 * child by id and throws, naming the first id it cannot find. The private constructor stores the
 * results. The actionbar differs from the rest: its view is located like the others and then
 * wrapped by ActionbarMessageBinding.bind, so callers reach that part through a nested binding
 * rather than a plain view.
 */
package com.brinovik.agcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.customviews.EditTextBackEvent;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ActivityCustomScannerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ActionbarMessageBinding actionbar;
    @NonNull
    public final EditTextBackEvent edittextQrcode;
    @NonNull
    public final Button enterCode;
    @NonNull
    public final RelativeLayout enterCodeLayout;
    @NonNull
    public final TextView orLabel;
    @NonNull
    public final TextView scanLabel;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final Button switchFlashlight;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final RelativeLayout transitionsContainer;
    @NonNull
    public final DecoratedBarcodeView zxingBarcodeScanner;

    /**
     * Private; bind is the only caller. Four RelativeLayouts and three Buttons share types among
     * the parameters, so a swapped argument would compile yet bind the wrong view.
     */
    private ActivityCustomScannerBinding(@NonNull RelativeLayout rootView,
            @NonNull ActionbarMessageBinding actionbar, @NonNull EditTextBackEvent edittextQrcode,
            @NonNull Button enterCode, @NonNull RelativeLayout enterCodeLayout,
            @NonNull TextView orLabel, @NonNull TextView scanLabel,@NonNull Button submitButton,
            @NonNull Button switchFlashlight, @NonNull RelativeLayout topLayout,
            @NonNull RelativeLayout transitionsContainer, @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.edittextQrcode = edittextQrcode;
        this.enterCode = enterCode;
        this.enterCodeLayout = enterCodeLayout;
        this.orLabel = orLabel;
        this.scanLabel = scanLabel;
        this.submitButton = submitButton;
        this.switchFlashlight = switchFlashlight;
        this.topLayout = topLayout;
        this.transitionsContainer = transitionsContainer;
        this.zxingBarcodeScanner = zxingBarcodeScanner;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomScannerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the returned root carries no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomScannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens below, so the method returns
        // the layout root whether or not it is attached.
        View root = inflater.inflate(R.layout.activity_custom_scanner, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomScannerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its id first, so a break leaves the failing id for the error message
        // below; the first missing view ends the search.
        missingId: {
            id = R.id.actionbar;
            // Looked up as a plain View because the nested binding, not this class, handles the
            // types inside the actionbar.
            View actionbar = rootView.findViewById(id);
            if (actionbar == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind always receives a found view;
            // anything it throws propagates out of this method unchanged.
            ActionbarMessageBinding binding_actionbar = ActionbarMessageBinding.bind(actionbar);

            id = R.id.edittext_qrcode;
            EditTextBackEvent edittextQrcode = rootView.findViewById(id);
            if (edittextQrcode == null) {
                break missingId;
            }

            id = R.id.enter_code;
            Button enterCode = rootView.findViewById(id);
            if (enterCode == null) {
                break missingId;
            }

            id = R.id.enter_code_layout;
            RelativeLayout enterCodeLayout = rootView.findViewById(id);
            if (enterCodeLayout == null) {
                break missingId;
            }

            id = R.id.or_label;
            TextView orLabel = rootView.findViewById(id);
            if (orLabel == null) {
                break missingId;
            }

            id = R.id.scan_label;
            TextView scanLabel = rootView.findViewById(id);
            if (scanLabel == null) {
                break missingId;
            }

            id = R.id.submit_button;
            Button submitButton = rootView.findViewById(id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.switch_flashlight;
            Button switchFlashlight = rootView.findViewById(id);
            if (switchFlashlight == null) {
                break missingId;
            }

            id = R.id.top_layout;
            RelativeLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            // The root is used directly; this cast throws ClassCastException if the layout root is
            // not a RelativeLayout, before zxing_barcode_scanner is ever searched.
            RelativeLayout transitionsContainer = (RelativeLayout) rootView;

            id = R.id.zxing_barcode_scanner;
            DecoratedBarcodeView zxingBarcodeScanner = rootView.findViewById(id);
            if (zxingBarcodeScanner == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as transitionsContainer, so both
            // fields hold the same object.
            return new ActivityCustomScannerBinding((RelativeLayout) rootView, binding_actionbar,
                edittextQrcode, enterCode, enterCodeLayout, orLabel,
                scanLabel, submitButton, switchFlashlight,
                topLayout, transitionsContainer, zxingBarcodeScanner);
        }
        // getResourceName gives the package:type/name form of the failing id, which becomes the
        // message of the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
