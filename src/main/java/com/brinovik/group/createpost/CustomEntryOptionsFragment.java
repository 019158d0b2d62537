/*
 * Lets the user build the list of answer options or form fields for a post. The list lives in the
 * static CustomEntryOptionsActivity.customEntryChoices, which every method here reads and writes.
 * The post type from the host activity's intent extra "type" selects the rules: type 2 rows are
 * fields tagged Number or Text, type 4 rows are options tagged Correct or Wrong and need exactly
 * one correct one, and type 3 needs at least two options. onViewCreated reads the type, then wires
 * the header icons, the footer (text box, add button and spinner) and the list adapter, all acting
 * on that shared list. Letter keys A to Z are assigned by position and renumbered after a removal.
 */
package com.brinovik.group.createpost;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.general.Alphabet;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.group.groupmodel.SCQElement;

import java.util.ArrayList;
import java.util.List;

public class CustomEntryOptionsFragment extends Fragment {
    private ListView optionsList = null;
    private ImageView actionbarLeft = null, actionbarRight = null;
    private TextView actionbarTitle = null, addOption = null;
    private EditText editOption = null;
    private Spinner formEntryType = null;
    private MyCustomAdapter adapter = null;

    private Context mContext = null;
    /**
     * Keys are handed out by list position, so the choice at 0-based index n gets optionKeys[n];
     * only 26 letters exist.
     */
    private String[] optionKeys = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * postType stays 0 when the intent has no extras. spinnerSelection is the spinner position
     * plus one, so 1 means the first entry (Number or Correct) and 2 the second; it starts at 1.
     */
    private int postType, spinnerSelection = 1;
    /**
     * Filled only for post types 2 and 4; for any other type the spinner is hidden and has no
     * entries.
     */
    List<String> spinnerList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        mContext = getActivity();
        // mContext is the host activity; later code casts it to Activity, so the fragment must be
        // attached to one before onViewCreated runs.
        return inflater.inflate(R.layout.group_fragment_custom_entry_options, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The type is read from the activity's own intent, not from fragment arguments.
        Intent intent = ((Activity) mContext).getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            postType = bundle.getInt("type");
        }

        if (postType == 2) {
            spinnerList.add("Number");
            spinnerList.add("Text");
        } else if (postType == 4) {
            spinnerList.add("Correct");
            spinnerList.add("Wrong");
        }

        // Order matters: postType and spinnerList must be set before setupActionBar, which uses
        // postType for visibility and hints, and setupActionBar must run before setSpinnerAdapter,
        // which needs the spinner it looks up.
        setupActionBar(view);
        setSpinnerAdapter();
    }

    private void setSpinnerAdapter() {
        ArrayAdapter<String> dataAdapter;
        dataAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, spinnerList);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        formEntryType.setAdapter(dataAdapter);
        // Preselects the second entry (Text or Wrong); once the listener reports it,
        // spinnerSelection becomes 2, so new choices take that tag unless the user picks the first
        // entry.
        formEntryType.setSelection(1);
        formEntryType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GroupCommon.putDebugLog(position + " - " + parent.getItemAtPosition(position).toString());

                // Example: choosing Correct at position 0 gives 1, which addChoiceToArray maps to
                // isCorrect true; Wrong at position 1 gives 2 and false.
                spinnerSelection = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setupActionBar(View v) {
        // The footer holds the text box, add button and spinner; it is inflated without a parent
        // and attached below the rows by addFooterView, so its list position equals the number of
        // choices.
        View footerview = ((Activity) mContext).getLayoutInflater().inflate(R.layout.group_custom_entry_footer, null);

        actionbarTitle = v.findViewById(R.id.action_title);
        actionbarLeft = v.findViewById(R.id.action_left_icon);
        actionbarRight = v.findViewById(R.id.action_right_icon);
        optionsList = v.findViewById(R.id.options_list_view);
        addOption = footerview.findViewById(R.id.add_option);
        editOption = footerview.findViewById(R.id.editable_option);
        formEntryType = footerview.findViewById(R.id.form_spinner);

        if (postType == 2 || postType == 4) {
            formEntryType.setVisibility(View.VISIBLE);
        } else {
            formEntryType.setVisibility(View.GONE);
        }

        optionsList.addFooterView(footerview);
        adapter = new MyCustomAdapter();
        optionsList.setAdapter(adapter);
        // Lets the EditText inside each row take focus so option text can be edited in place.
        optionsList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        actionbarLeft.setImageResource(R.mipmap.ic_keyboard_backspace_white);
        actionbarRight.setImageResource(R.mipmap.ic_done_white);

        // The back icon validates the list as it stands and does not save text still typed in the
        // box, unlike the done icon below.
        actionbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (postType == 4) {

                    // Example for type 4: A marked Correct and B marked Wrong give count 1 and the
                    // screen closes; two options marked Correct give count 2 and the error
                    // instead.
                    if (CustomEntryOptionsActivity.customEntryChoices.size() < 2) {
                        GroupCommon.showError(mContext, "Please provide at least two options");
                    } else {
                        int count = getCorrectOptionsCount();
                        if (count == 1) {
                            ((Activity) mContext).onBackPressed();
                        } else {
                            GroupCommon.hideKeyBoardFromEditText(editOption, mContext);

                            if (count == 0) {
                                GroupCommon.showError(mContext, "Please set one correct answer");
                            } else if (count > 1) {
                                GroupCommon.showError(mContext, "Sorry! You cannot set more than one correct answers");
                            }
                        }
                    }

                } else if(postType == 3){
                    if (CustomEntryOptionsActivity.customEntryChoices.size() < 2) {
                        GroupCommon.showError(mContext, "Please provide at least two options");
                    } else {
                        ((Activity) mContext).onBackPressed();
                    }
                }   else {
                    ((Activity) mContext).onBackPressed();
                }
            }
        });

        // The done icon first saves any non-blank text in the box as a new choice, then applies
        // the same checks as the back icon for types 3 and 4.
        actionbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postType == 4) {

                    if (!editOption.getText().toString().trim().equals("")) {
                        addChoiceToArray();

                        setAdapter();
                    }

                    if (CustomEntryOptionsActivity.customEntryChoices.size() < 2) {
                        GroupCommon.showError(mContext, "Please provide at least two options");
                    } else {
                        int count = getCorrectOptionsCount();
                        GroupCommon.putDebugLog("count: " + count);

                        if (count == 1) {
                            ((Activity) mContext).onBackPressed();
                        } else {
                            GroupCommon.hideKeyBoardFromEditText(editOption, mContext);

                            if (count == 0) {
                                GroupCommon.showError(mContext, "Please set one correct answer");
                            } else if (count > 1) {
                                GroupCommon.showError(mContext, "Sorry! You cannot set more than one correct answers");
                            }

                            // Redraws the rows and resets the text box, hint and spinner before
                            // the user corrects the choices.
                            setAdapter();
                        }
                    }
                } else if(postType == 3){
                    if (!editOption.getText().toString().trim().equals("")) {
                        addChoiceToArray();
                    }

                    if(CustomEntryOptionsActivity.customEntryChoices.size() < 2){
                        GroupCommon.hideKeyBoardFromEditText(editOption, mContext);

                        GroupCommon.showError(mContext, "Please provide at least two options");

                        setAdapter();
                    } else {
                        ((Activity) mContext).onBackPressed();
                    }
                }   else {
                    // Other types have no minimum; any text in the box is saved and the screen
                    // closes.
                    if (!editOption.getText().toString().trim().equals("")) {
                        addChoiceToArray();
                    }
                    ((Activity) mContext).onBackPressed();
                }
            }
        });

        actionbarTitle.setText("Custom Entry");

        // The hint names the next entry: Field n+1 for type 2, otherwise the letter at the current
        // count, so 3 choices give Option D; with 26 or more choices no letter hint is set.
        if (CustomEntryOptionsActivity.customEntryChoices.size() > 0) {
            if (postType == 2) {
                editOption.setHint("Field " + (CustomEntryOptionsActivity.customEntryChoices.size() + 1));
            } else if (CustomEntryOptionsActivity.customEntryChoices.size() < optionKeys.length) {
                editOption.setHint("Option " + optionKeys[CustomEntryOptionsActivity.customEntryChoices.size()]);
            }
        } else {
            if (postType == 2) {
                editOption.setHint("Field 1");
            } else {
                editOption.setHint("Option " + optionKeys[0]);
            }
        }

        addOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text is rejected; accepted text is stored trimmed.
                if (editOption.getText().toString().trim().equals("")) {
                    GroupCommon.showError(mContext, "Please enter your option");
                } else {
                    addChoiceToArray();
                    setAdapter();
                }
            }
        });

        // A long-press asks before removing a row; the position passed on can also be the
        // footer's, which removeOptionItem ignores.
        optionsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                AlertDialog.Builder alertDialogBuilder;
                // Uses the Material dialog theme on API 21 and later, and the builder's default
                // theme before that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    alertDialogBuilder = new AlertDialog.Builder(mContext, android.R.style.Theme_Material_Dialog_NoActionBar);
                } else {
                    alertDialogBuilder = new AlertDialog.Builder(mContext);
                }

                alertDialogBuilder.setMessage("Want to remove this option?")
                        .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                removeOptionItem(position);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                // Returning true consumes the long-press so no item click follows it.
                return true;
            }
        });

        GroupCommon.setFontStyle("fonts/OpenSans-Regular.ttf", mContext.getAssets(), editOption);
        GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", mContext.getAssets(), addOption, actionbarTitle);
    }

    /**
     * Appends one choice built from the box text and the spinner. Its key is the letter at the
     * current count (with two choices present it gets C), its type is spinnerSelection, and it is
     * marked correct only when spinnerSelection is 1. Callers check for blank text first, and the
     * list is not redrawn here.
     */
    private void addChoiceToArray() {
        SCQElement scqElement = new SCQElement();
        scqElement.setOptionKey(optionKeys[CustomEntryOptionsActivity.customEntryChoices.size()]);
        scqElement.setOptionText(editOption.getText().toString().trim());
        scqElement.setOptionType(spinnerSelection);

        if (spinnerSelection == 1) {
            scqElement.setCorrect(true);
        } else {
            scqElement.setCorrect(false);
        }

        CustomEntryOptionsActivity.customEntryChoices.add(scqElement);
    }

    /**
     * Redraws the list through the existing adapter, clears the box, points the hint at the next
     * entry and sets the spinner back to its second entry.
     */
    private void setAdapter() {
        adapter.addItem();
        editOption.setText("");
        if (postType == 2) {
            editOption.setHint("Field " + (CustomEntryOptionsActivity.customEntryChoices.size() + 1));
        } else if (CustomEntryOptionsActivity.customEntryChoices.size() < optionKeys.length) {
            editOption.setHint("Option " + optionKeys[CustomEntryOptionsActivity.customEntryChoices.size()]);
        }

        formEntryType.setSelection(1);

        // Focus returns to the text box 100 ms later through a Handler on the calling thread's
        // looper, not at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editOption.requestFocus();
            }
        }, 100);
    }

    /**
     * Counts the choices flagged correct over the whole shared list; the type 4 checks accept only
     * a count of exactly 1.
     */
    private int getCorrectOptionsCount() {
        int count = 0;

        GroupCommon.putDebugLog("count: " + count);

        for (SCQElement scqElement : CustomEntryOptionsActivity.customEntryChoices) {
            if (scqElement.isCorrect()) {
                count++;
            }
        }
        GroupCommon.putDebugLog("count: " + count);
        return count;
    }

    /**
     * Example: with three choices, a long-press on the footer passes position 3, which fails the
     * size check, so nothing happens. For a real row the choice is removed, keys are reassigned
     * and the list is redrawn.
     */
    private void removeOptionItem(int position) {
        if (CustomEntryOptionsActivity.customEntryChoices.size() > 0 &&
                CustomEntryOptionsActivity.customEntryChoices.size() > position) {

            CustomEntryOptionsActivity.customEntryChoices.remove(position);

            adjustOptionList();

            adapter.addItem();
        }
    }

    /**
     * Renumbers keys after a removal so they stay contiguous from A: removing B from A, B, C turns
     * the former C into B. The hint is reset to the next entry, whose letter index is the new
     * count.
     */
    private void adjustOptionList() {
        if (CustomEntryOptionsActivity.customEntryChoices.size() > 0) {
            if (postType == 2) {
                editOption.setHint("Field " + (CustomEntryOptionsActivity.customEntryChoices.size() + 1));
            } else {
                editOption.setHint("Option " + optionKeys[CustomEntryOptionsActivity.customEntryChoices.size()]);
            }

            for (int i = 0; i < CustomEntryOptionsActivity.customEntryChoices.size(); i++) {
                CustomEntryOptionsActivity.customEntryChoices.get(i).setOptionKey(optionKeys[i]);
            }
        } else {
            if (postType == 2) {
                editOption.setHint("Field 1");
            } else {
                editOption.setHint("Option " + optionKeys[0]);
            }
        }
    }

    // My adapter for the listview
    private class MyCustomAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public MyCustomAdapter() {
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Only triggers a redraw, because the data already lives in the shared list; callers must
         * change the list first.
         */
        public void addItem() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Counts choices only; the ListView places the footer after this many rows.
            return CustomEntryOptionsActivity.customEntryChoices.size();
        }

        @Override
        public SCQElement getItem(int position) {
            return CustomEntryOptionsActivity.customEntryChoices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled through the ViewHolder kept in the view's tag, and each bind rewrites
         * the text, type tag and numbering from the choice at this position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.group_row_choices_new, null);
                holder.textView = convertView.findViewById(R.id.textout);
                holder.type = convertView.findViewById(R.id.formtype);
                holder.label = convertView.findViewById(R.id.numbering);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // ref is refreshed on every bind so a watcher attached to this holder writes to the
            // row's current position, not the one it was first bound to.
            holder.ref = position;

            holder.textView.setText(CustomEntryOptionsActivity.customEntryChoices.get(position).getOptionText());

            // Type 2 shows Number when optionType is 1 and Text otherwise; type 4 shows Correct or
            // Wrong from the flag; any other type hides the tag.
            if (postType == 2) {
                holder.type.setVisibility(View.VISIBLE);
                holder.type.setText(CustomEntryOptionsActivity.customEntryChoices.get(position).getOptionType() == 1 ? "Number" : "Text");
            } else if (postType == 4) {
                holder.type.setVisibility(View.VISIBLE);
                holder.type.setText(CustomEntryOptionsActivity.customEntryChoices.get(position).isCorrect() ? "Correct" : "Wrong");
            } else {
                holder.type.setVisibility(View.GONE);
            }

            if (postType == 2) {
                holder.label.setText("Field " + (Alphabet.getNum(CustomEntryOptionsActivity.customEntryChoices.get(position).getOptionKey().toUpperCase()) + 1));
            } else {
                holder.label.setText("Option " + CustomEntryOptionsActivity.customEntryChoices.get(position).getOptionKey());
            }

            holder.textView.setTag(position); // Setting the position of the
            // string
            GroupCommon.setFontStyle("fonts/OpenSans-Regular.ttf", mContext.getAssets(), holder.textView, holder.label);

            final ViewHolder finalHolder = holder;
            holder.textView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    //DO Nothing
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //DO Nothing
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only text typed while the row has focus is saved, so setText during binding
                    // does not write back into the list.
                    if (finalHolder.textView.hasFocus()) {
                        Log.e("afterTextChanged", "string - " + s.toString() + " pos - " + finalHolder.ref);
                        // Text is trimmed before it is stored, the same way new choices are
                        // stored.
                        CustomEntryOptionsActivity.customEntryChoices.get(finalHolder.ref).setOptionText(s.toString().trim());
                    }
                }
            });
            return convertView;
        }

        /**
         * Caches a row's views plus ref, the position the row was last bound to.
         */
        private class ViewHolder {
            EditText textView;
            TextView type, label;
            int ref;
        }
    }
}
