/*
 * Builds platform AlertDialogs and reports the user's choice through whichever listener is stored
 * at tap time. Confirm dialogs go through the private show method, which sends the caller's id to
 * the confirm listener. List dialogs send the tapped row and the dialog id to the selection
 * listener. The listeners can be set or replaced before or after a dialog is shown, because each
 * click handler reads the field only when it runs.
 */
package com.brinovik.group.general;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Reusable confirm / list dialog. The listeners are read when a button or row is tapped.
 */
public class CustomDialog {

    /**
     * Null means a positive-button tap just closes the dialog and nothing is reported.
     */
    private CustomDialogConfirmListener confirmListener;
    /**
     * Null means a list-row tap just closes the dialog and nothing is reported.
     */
    private CustomDialogListSelectionListener selectionListener;

    public interface CustomDialogConfirmListener {
        void onConfirmClicked(int id);
    }

    public interface CustomDialogListSelectionListener {
        void onDialogListSelected(int selectedIndex, int dialogId, ArrayList<Integer> multiSelected);
    }

    public void setCustomDialogConfirmListener(CustomDialogConfirmListener listener) {
        confirmListener = listener;
    }

    public void setCustomDialogSelectionListener(CustomDialogListSelectionListener listener) {
        selectionListener = listener;
    }

    /**
     * Fixed "Yes"/"No" labels, with the negative button shown and the dialog cancellable; the id
     * identifies which dialog was confirmed.
     */
    public void showDialog(Context context, String title, String message, int id) {
        show(context, title, message, "Yes", "No", true, id);
    }

    /**
     * Always reports id 0, so a caller that shares one listener across several confirm dialogs
     * cannot tell them apart.
     */
    public void showConfirmDialog(Context context, String title, String message, String positiveText, String negativeText, boolean showNegative) {
        show(context, title, message, positiveText, negativeText, showNegative, 0);
    }

    /**
     * icons must have at least as many entries as items, because row i reads icons[i].
     */
    public void showListDialog(Context context, final int dialogId, CharSequence[] items, final int[] icons, String title) {
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(context, android.R.layout.select_dialog_item, android.R.id.text1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                // Places the icon to the left of the row text; 0 in the other slots leaves them
                // empty.
                row.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
                return row;
            }
        };
        new AlertDialog.Builder(context).setTitle(title).setAdapter(adapter, (dialog, which) -> {
            if (selectionListener != null) {
                // The multi-select list is always null here, since this dialog only allows a
                // single choice.
                selectionListener.onDialogListSelected(which, dialogId, null);
            }
        }).show();
    }

    /**
     * Cancelable follows showNegative, so a dialog with only a positive button cannot be dismissed
     * with back or an outside tap.
     */
    private void show(Context context, String title, String message, String positiveText, String negativeText, boolean showNegative, final int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(showNegative)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    if (confirmListener != null) {
                        confirmListener.onConfirmClicked(id);
                    }
                });
        // A null or empty title leaves the dialog without a title bar.
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        if (showNegative) {
            // A null listener means the negative button only closes the dialog.
            builder.setNegativeButton(negativeText, null);
        }
        builder.show();
    }
}
