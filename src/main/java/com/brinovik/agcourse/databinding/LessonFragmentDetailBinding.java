/*
 * Binds the views of the lesson_fragment_detail layout to typed, final fields, so callers can
 * reach each child without doing their own lookups. Control runs in one direction. Either inflate
 * overload inflates the layout and passes its top view to bind. bind then looks up every required
 * child by resource ID and, only when all are found, calls the private constructor, which stores
 * them. A failed lookup never produces a partly filled object; bind throws a NullPointerException
 * carrying the resource name of the failing ID. The resulting object keeps no state beyond these
 * references, and getRoot returns the top view in which all lookups were made.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.customviews.AhaImageView;
import com.brinovik.agcourse.customviews.KatexView;
import com.github.clans.fab.FloatingActionButton;

/**
 * Holds a reference to the layout's top view and to each looked-up descendant. Every field is
 * final and is set once in the constructor. The constructor is private, so instances come only
 * from bind, which means a live instance always has all fields filled. The class never changes
 * visibility, text or listeners of its views; callers do that through the public fields.
 */
public final class LessonFragmentDetailBinding implements ViewBinding {
    /**
     * The RelativeLayout passed to bind and returned by getRoot. It is the tree in which every
     * other field was found, so each field below is a descendant of it, or the root itself if the
     * root carried a matching ID, because findViewById also checks the view it is called on.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The fields from here down follow one fixed sequence, which the constructor parameters, the
     * constructor assignments, the lookups in bind and the final constructor call all repeat.
     * Keeping these places in step is what makes adding or removing a view safe: a field missed in
     * one place either fails to compile or shows up as a mismatch.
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
     * The declared field type must match the class the layout actually uses at that ID. Here
     * anslinlayout1 is a RelativeLayout while anslinlayout2 and anslinlayout3 are LinearLayouts.
     * If the XML changes one of these containers to another class, the assignment in bind fails
     * with ClassCastException instead of returning null.
     */
    @NonNull
    public final RelativeLayout anslayout;

    @NonNull
    public final RelativeLayout anslinlayout1;

    @NonNull
    public final LinearLayout anslinlayout2;

    @NonNull
    public final LinearLayout anslinlayout3;

    @NonNull
    public final EditText answerEdit;

    /**
     * Declared as AhaImageView rather than ImageView, so callers can use that type's own members
     * without a cast. The layout must place an AhaImageView, or a subclass of it, at answer_image;
     * otherwise the lookup fails. The same holds for questionImage and solutionImage.
     */
    @NonNull
    public final AhaImageView answerImage;

    @NonNull
    public final LinearLayout answerLayout;

    /**
     * The six numbered answerOptionLayout fields have no array or list form. Code that treats them
     * as a group must name each field, and adding a seventh means a new field, parameter,
     * assignment, lookup and argument. The op, opA to opF, optionA to optionF and optionsLabel
     * runs work the same way.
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
    public final LinearLayout fillupAnswerLayout;

    @NonNull
    public final RelativeLayout fullLayout;

    @NonNull
    public final TextView label5;

    @NonNull
    public final RelativeLayout layout;

    /**
     * Each of op1 to op6 comes as a matching triple: a TextView, a KatexView and a RelativeLayout
     * sharing the same number. The binding only stores the three views of a triple; it does not
     * link them. Keeping the members of one number together is left to the code that uses these
     * fields.
     */
    @NonNull
    public final TextView op1;

    @NonNull
    public final KatexView op1Mathview;

    @NonNull
    public final RelativeLayout op1SelectionLayout;

    @NonNull
    public final TextView op2;

    @NonNull
    public final KatexView op2Mathview;

    @NonNull
    public final RelativeLayout op2SelectionLayout;

    @NonNull
    public final TextView op3;

    @NonNull
    public final KatexView op3Mathview;

    @NonNull
    public final RelativeLayout op3SelectionLayout;

    @NonNull
    public final TextView op4;

    @NonNull
    public final KatexView op4Mathview;

    @NonNull
    public final RelativeLayout op4SelectionLayout;

    @NonNull
    public final TextView op5;

    @NonNull
    public final KatexView op5Mathview;

    @NonNull
    public final RelativeLayout op5SelectionLayout;

    @NonNull
    public final TextView op6;

    @NonNull
    public final KatexView op6Mathview;

    @NonNull
    public final RelativeLayout op6SelectionLayout;

    @NonNull
    public final TextView opA;

    @NonNull
    public final TextView opB;

    @NonNull
    public final TextView opC;

    @NonNull
    public final TextView opD;

    @NonNull
    public final TextView opE;

    @NonNull
    public final TextView opF;

    /**
     * optionA to optionF use the FloatingActionButton imported from com.github.clans.fab, not any
     * other class with the same simple name. The import decides the type, so the layout must use
     * that class at option_a to option_f, or bind fails at that assignment.
     */
    @NonNull
    public final FloatingActionButton optionA;

    @NonNull
    public final FloatingActionButton optionB;

    @NonNull
    public final FloatingActionButton optionC;

    @NonNull
    public final FloatingActionButton optionD;

    @NonNull
    public final FloatingActionButton optionE;

    @NonNull
    public final FloatingActionButton optionF;

    @NonNull
    public final TextView optionLoader;

    @NonNull
    public final LinearLayout optionSelectionLayout;

    /**
     * The XML IDs behind these fields put an underscore before the digit, as in options_label_1,
     * while answer_option_layout1 and resubmit_line1 do not. A text search for the field name
     * therefore does not find the XML ID directly; the ID in the matching lookup in bind is the
     * one to search for.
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
     * prefixText and prefixTextKatex are separate views with separate IDs, and both must exist for
     * bind to succeed. The binding does not choose between them; any showing of one and hiding of
     * the other happens in calling code. The same applies to suffixText and suffixTextKatex.
     */
    @NonNull
    public final TextView prefixText;

    @NonNull
    public final KatexView prefixTextKatex;

    @NonNull
    public final LinearLayout questionContainer;

    @NonNull
    public final AhaImageView questionImage;

    @NonNull
    public final TextView questionText;

    @NonNull
    public final RelativeLayout resubmissionLayout;

    @NonNull
    public final TextView resubmitLine1;

    @NonNull
    public final TextView resubmitLine2;

    /**
     * Unlike the other IDs, scrollView is camel case in the layout too (R.id.scrollView), so the
     * field name and the ID name match exactly.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final RelativeLayout shareQuestionLayout;

    @NonNull
    public final Button showAnswer;

    @NonNull
    public final Button skipButton;

    @NonNull
    public final LinearLayout solutionContainer;

    @NonNull
    public final AhaImageView solutionImage;

    @NonNull
    public final TextView solutionText;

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

    @NonNull
    public final Button tryAgain;

    /**
     * Private, so bind is the only caller, and every instance has passed bind's null checks. The
     * parameter list repeats the field sequence, and many neighbouring parameters share a type:
     * several RelativeLayouts, TextViews and KatexViews sit side by side. Swapping two of them in
     * bind's call would still compile and would silently bind the wrong views.
     */
    private LessonFragmentDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout aftdAuthorLayout, @NonNull ImageView aftdAuthorLogo,
            @NonNull TextView aftdAuthorText, @NonNull RelativeLayout aftdHeaderLayout,
            @NonNull TextView aftdSubject, @NonNull TextView aftdType,
            @NonNull RelativeLayout anslayout, @NonNull RelativeLayout anslinlayout1,
            @NonNull LinearLayout anslinlayout2, @NonNull LinearLayout anslinlayout3,
            @NonNull EditText answerEdit, @NonNull AhaImageView answerImage,
            @NonNull LinearLayout answerLayout, @NonNull LinearLayout answerOptionLayout1,
            @NonNull LinearLayout answerOptionLayout2, @NonNull LinearLayout answerOptionLayout3,
            @NonNull LinearLayout answerOptionLayout4, @NonNull LinearLayout answerOptionLayout5,
            @NonNull LinearLayout answerOptionLayout6, @NonNull LinearLayout answerOptionsLayout,
            @NonNull TextView answered, @NonNull TextView answeredcmt,
            @NonNull LinearLayout answerimgLayout, @NonNull ImageView bookmarkIcon,
            @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout bottomLayoutDetails,
            @NonNull RelativeLayout bottomLayoutSubmit, @NonNull TextView comment,
            @NonNull TextView commentmsg, @NonNull Button confirmButton,
            @NonNull LinearLayout confirmButtonLayout, @NonNull LinearLayout fillupAnswerLayout,
            @NonNull RelativeLayout fullLayout, @NonNull TextView label5,
            @NonNull RelativeLayout layout, @NonNull TextView op1, @NonNull KatexView op1Mathview,
            @NonNull RelativeLayout op1SelectionLayout, @NonNull TextView op2,
            @NonNull KatexView op2Mathview, @NonNull RelativeLayout op2SelectionLayout,
            @NonNull TextView op3, @NonNull KatexView op3Mathview,
            @NonNull RelativeLayout op3SelectionLayout, @NonNull TextView op4,
            @NonNull KatexView op4Mathview, @NonNull RelativeLayout op4SelectionLayout,
            @NonNull TextView op5, @NonNull KatexView op5Mathview,
            @NonNull RelativeLayout op5SelectionLayout, @NonNull TextView op6,
            @NonNull KatexView op6Mathview, @NonNull RelativeLayout op6SelectionLayout,
            @NonNull TextView opA, @NonNull TextView opB, @NonNull TextView opC,
            @NonNull TextView opD, @NonNull TextView opE, @NonNull TextView opF,
            @NonNull FloatingActionButton optionA, @NonNull FloatingActionButton optionB,
            @NonNull FloatingActionButton optionC, @NonNull FloatingActionButton optionD,
            @NonNull FloatingActionButton optionE, @NonNull FloatingActionButton optionF,
            @NonNull TextView optionLoader, @NonNull LinearLayout optionSelectionLayout,
            @NonNull TextView optionsLabel1, @NonNull TextView optionsLabel2,
            @NonNull TextView optionsLabel3, @NonNull TextView optionsLabel4,
            @NonNull TextView optionsLabel5, @NonNull TextView optionsLabel6,
            @NonNull TextView prefixText, @NonNull KatexView prefixTextKatex,
            @NonNull LinearLayout questionContainer, @NonNull AhaImageView questionImage,
            @NonNull TextView questionText, @NonNull RelativeLayout resubmissionLayout,
            @NonNull TextView resubmitLine1, @NonNull TextView resubmitLine2,
            @NonNull ScrollView scrollView, @NonNull RelativeLayout shareQuestionLayout,
            @NonNull Button showAnswer, @NonNull Button skipButton,
            @NonNull LinearLayout solutionContainer, @NonNull AhaImageView solutionImage,
            @NonNull TextView solutionText, @NonNull Button solutionVideo,
            @NonNull TextView suffixText, @NonNull KatexView suffixTextKatex,
            @NonNull ImageView tickIcon, @NonNull LinearLayout topLayout, @NonNull Button tryAgain) {
        // Each final field must be assigned exactly once in the constructor, so leaving one out
        // here is a compile error. That makes this block the check that no field was forgotten.
        // The @NonNull markers are not checked at run time; the non-null guarantee comes only from
        // the lookups in bind.
        this.rootView = rootView;
        this.aftdAuthorLayout = aftdAuthorLayout;
        this.aftdAuthorLogo = aftdAuthorLogo;
        this.aftdAuthorText = aftdAuthorText;
        this.aftdHeaderLayout = aftdHeaderLayout;
        this.aftdSubject = aftdSubject;
        this.aftdType = aftdType;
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
        this.bookmarkIcon = bookmarkIcon;
        this.bottomLayout = bottomLayout;
        this.bottomLayoutDetails = bottomLayoutDetails;
        this.bottomLayoutSubmit = bottomLayoutSubmit;
        this.comment = comment;
        this.commentmsg = commentmsg;
        this.confirmButton = confirmButton;
        this.confirmButtonLayout = confirmButtonLayout;
        this.fillupAnswerLayout = fillupAnswerLayout;
        this.fullLayout = fullLayout;
        this.label5 = label5;
        this.layout = layout;
        this.op1 = op1;
        this.op1Mathview = op1Mathview;
        this.op1SelectionLayout = op1SelectionLayout;
        this.op2 = op2;
        this.op2Mathview = op2Mathview;
        this.op2SelectionLayout = op2SelectionLayout;
        this.op3 = op3;
        this.op3Mathview = op3Mathview;
        this.op3SelectionLayout = op3SelectionLayout;
        this.op4 = op4;
        this.op4Mathview = op4Mathview;
        this.op4SelectionLayout = op4SelectionLayout;
        this.op5 = op5;
        this.op5Mathview = op5Mathview;
        this.op5SelectionLayout = op5SelectionLayout;
        this.op6 = op6;
        this.op6Mathview = op6Mathview;
        this.op6SelectionLayout = op6SelectionLayout;
        this.opA = opA;
        this.opB = opB;
        this.opC = opC;
        this.opD = opD;
        this.opE = opE;
        this.opF = opF;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.optionE = optionE;
        this.optionF = optionF;
        this.optionLoader = optionLoader;
        this.optionSelectionLayout = optionSelectionLayout;
        this.optionsLabel1 = optionsLabel1;
        this.optionsLabel2 = optionsLabel2;
        this.optionsLabel3 = optionsLabel3;
        this.optionsLabel4 = optionsLabel4;
        this.optionsLabel5 = optionsLabel5;
        this.optionsLabel6 = optionsLabel6;
        this.prefixText = prefixText;
        this.prefixTextKatex = prefixTextKatex;
        this.questionContainer = questionContainer;
        this.questionImage = questionImage;
        this.questionText = questionText;
        this.resubmissionLayout = resubmissionLayout;
        this.resubmitLine1 = resubmitLine1;
        this.resubmitLine2 = resubmitLine2;
        this.scrollView = scrollView;
        this.shareQuestionLayout = shareQuestionLayout;
        this.showAnswer = showAnswer;
        this.skipButton = skipButton;
        this.solutionContainer = solutionContainer;
        this.solutionImage = solutionImage;
        this.solutionText = solutionText;
        this.solutionVideo = solutionVideo;
        this.suffixText = suffixText;
        this.suffixTextKatex = suffixTextKatex;
        this.tickIcon = tickIcon;
        this.topLayout = topLayout;
        this.tryAgain = tryAgain;
    }

    /**
     * The return type narrows ViewBinding's View to RelativeLayout, so callers get the layout type
     * without a cast. It is the same object bind received, not a copy, and never null for an
     * instance built by bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attaching. With a null parent, the layout inflater has no
     * parent from which to create layout parameters, so the root's own layout_* attributes are not
     * turned into LayoutParams until someone adds the view to a container.
     */
    @NonNull
    public static LessonFragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly. With a non-null parent and false, the parent only supplies layout parameters for
     * the root and the view stays unattached.
     */
    @NonNull
    public static LessonFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here, and attaching by hand below, makes inflate return the layout's own
        // top view. With true, LayoutInflater returns the parent instead, and bind would then
        // search and cast the wrong view.
        View root = inflater.inflate(R.layout.lesson_fragment_detail, parent, false);
        // Attaching happens before bind runs. If bind then throws because a view is missing, the
        // inflated tree stays attached to the parent even though the caller receives no binding.
        if (attachToParent) {
            parent.addView(root);
        }
        // The returned binding wraps exactly the view just inflated. bind needs nothing else from
        // this method, so it can equally be called on a view inflated elsewhere.
        return bind(root);
    }

    /**
     * Accepts any view, but the final constructor call casts it to RelativeLayout, so a tree whose
     * top view is another class fails with ClassCastException after all lookups succeed. Each
     * lookup searches the whole subtree under rootView. If two views in that tree share an ID,
     * only the one the search reaches first is bound.
     */
    @NonNull
    public static LessonFragmentDetailBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one aborts with its ID.
        int id;
        // The labelled block gives a single exit for every failed lookup. A break jumps past the
        // return to the code after the block, so reaching that code always means some lookup
        // returned null, and id then holds that lookup's ID.
        missingId: {
            // id is set before each lookup rather than after, so that when the check fails and
            // breaks out, id already names the view that was not found, which is what the
            // exception message reports.
            id = R.id.aftd_author_layout;
            // findViewById is generic, and the type here is inferred from the variable. If a view
            // exists at this ID but is of another class, the cast fails at this assignment with
            // ClassCastException; only a truly absent ID reaches the null check below.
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

            // Worked case: if answer_edit is absent, the ten lookups before it succeed, id holds
            // R.id.answer_edit, and the break skips everything after it. The message then ends
            // with the resource name for answer_edit. Lookups further down never run, so a second
            // missing view is reported only once the first is fixed.
            id = R.id.answer_edit;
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

            id = R.id.op1;
            TextView op1 = rootView.findViewById(id);
            if (op1 == null) {
                break missingId;
            }

            // The op*_mathview lookups expect KatexView. A layout that puts a plain TextView or
            // WebView at these IDs fails at the assignment, not at the null check.
            id = R.id.op1_mathview;
            KatexView op1Mathview = rootView.findViewById(id);
            if (op1Mathview == null) {
                break missingId;
            }

            id = R.id.op1_selection_layout;
            RelativeLayout op1SelectionLayout = rootView.findViewById(id);
            if (op1SelectionLayout == null) {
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

            id = R.id.op2_selection_layout;
            RelativeLayout op2SelectionLayout = rootView.findViewById(id);
            if (op2SelectionLayout == null) {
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

            id = R.id.op3_selection_layout;
            RelativeLayout op3SelectionLayout = rootView.findViewById(id);
            if (op3SelectionLayout == null) {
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

            id = R.id.op4_selection_layout;
            RelativeLayout op4SelectionLayout = rootView.findViewById(id);
            if (op4SelectionLayout == null) {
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

            id = R.id.op5_selection_layout;
            RelativeLayout op5SelectionLayout = rootView.findViewById(id);
            if (op5SelectionLayout == null) {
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

            id = R.id.op6_selection_layout;
            RelativeLayout op6SelectionLayout = rootView.findViewById(id);
            if (op6SelectionLayout == null) {
                break missingId;
            }

            id = R.id.opA;
            TextView opA = rootView.findViewById(id);
            if (opA == null) {
                break missingId;
            }

            id = R.id.opB;
            TextView opB = rootView.findViewById(id);
            if (opB == null) {
                break missingId;
            }

            id = R.id.opC;
            TextView opC = rootView.findViewById(id);
            if (opC == null) {
                break missingId;
            }

            id = R.id.opD;
            TextView opD = rootView.findViewById(id);
            if (opD == null) {
                break missingId;
            }

            id = R.id.opE;
            TextView opE = rootView.findViewById(id);
            if (opE == null) {
                break missingId;
            }

            id = R.id.opF;
            TextView opF = rootView.findViewById(id);
            if (opF == null) {
                break missingId;
            }

            // These IDs are lowercase with underscores (option_a), while the similar opA to opF
            // IDs above keep capital letters. Both sets must be present as separate views.
            id = R.id.option_a;
            FloatingActionButton optionA = rootView.findViewById(id);
            if (optionA == null) {
                break missingId;
            }

            id = R.id.option_b;
            FloatingActionButton optionB = rootView.findViewById(id);
            if (optionB == null) {
                break missingId;
            }

            id = R.id.option_c;
            FloatingActionButton optionC = rootView.findViewById(id);
            if (optionC == null) {
                break missingId;
            }

            id = R.id.option_d;
            FloatingActionButton optionD = rootView.findViewById(id);
            if (optionD == null) {
                break missingId;
            }

            id = R.id.option_e;
            FloatingActionButton optionE = rootView.findViewById(id);
            if (optionE == null) {
                break missingId;
            }

            id = R.id.option_f;
            FloatingActionButton optionF = rootView.findViewById(id);
            if (optionF == null) {
                break missingId;
            }

            id = R.id.option_loader;
            TextView optionLoader = rootView.findViewById(id);
            if (optionLoader == null) {
                break missingId;
            }

            id = R.id.option_selection_layout;
            LinearLayout optionSelectionLayout = rootView.findViewById(id);
            if (optionSelectionLayout == null) {
                break missingId;
            }

            // options_label_1 to options_label_6 are looked up one by one in numeric order. A
            // layout that shows fewer than six options must still contain all six views, perhaps
            // hidden, or bind throws at the first missing label.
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

            id = R.id.resubmission_layout;
            RelativeLayout resubmissionLayout = rootView.findViewById(id);
            if (resubmissionLayout == null) {
                break missingId;
            }

            id = R.id.resubmit_line1;
            TextView resubmitLine1 = rootView.findViewById(id);
            if (resubmitLine1 == null) {
                break missingId;
            }

            id = R.id.resubmit_line2;
            TextView resubmitLine2 = rootView.findViewById(id);
            if (resubmitLine2 == null) {
                break missingId;
            }

            // The only ScrollView lookup. Its ID is already camel case in the layout, so the
            // variable and the ID share a name.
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

            id = R.id.show_answer;
            Button showAnswer = rootView.findViewById(id);
            if (showAnswer == null) {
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

            id = R.id.top_layout;
            LinearLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            // The last lookup. Any failure here still reports try_again, because id was set just
            // before this call.
            id = R.id.try_again;
            Button tryAgain = rootView.findViewById(id);
            if (tryAgain == null) {
                break missingId;
            }

            // Reached only when every lookup above found a view. The cast is unchecked until run
            // time and throws ClassCastException if the top view is not a RelativeLayout. The
            // arguments must follow the constructor's parameter sequence exactly, since many
            // neighbouring ones share a type.
            return new LessonFragmentDetailBinding((RelativeLayout) rootView, aftdAuthorLayout,
                    aftdAuthorLogo, aftdAuthorText, aftdHeaderLayout, aftdSubject, aftdType,
                    anslayout, anslinlayout1, anslinlayout2, anslinlayout3, answerEdit, answerImage,
                    answerLayout, answerOptionLayout1, answerOptionLayout2, answerOptionLayout3,
                    answerOptionLayout4, answerOptionLayout5, answerOptionLayout6,
                    answerOptionsLayout, answered, answeredcmt, answerimgLayout, bookmarkIcon,
                    bottomLayout, bottomLayoutDetails, bottomLayoutSubmit, comment, commentmsg,
                    confirmButton, confirmButtonLayout, fillupAnswerLayout, fullLayout, label5,
                    layout, op1, op1Mathview, op1SelectionLayout, op2, op2Mathview,
                    op2SelectionLayout, op3, op3Mathview, op3SelectionLayout, op4, op4Mathview,
                    op4SelectionLayout, op5, op5Mathview, op5SelectionLayout, op6, op6Mathview,
                    op6SelectionLayout, opA, opB, opC, opD, opE, opF, optionA, optionB, optionC,
                    optionD, optionE, optionF, optionLoader, optionSelectionLayout, optionsLabel1,
                    optionsLabel2, optionsLabel3, optionsLabel4, optionsLabel5, optionsLabel6,
                    prefixText, prefixTextKatex, questionContainer, questionImage, questionText,
                    resubmissionLayout, resubmitLine1, resubmitLine2, scrollView, shareQuestionLayout,
                    showAnswer, skipButton, solutionContainer, solutionImage, solutionText,
                    solutionVideo, suffixText, suffixTextKatex, tickIcon, topLayout, tryAgain);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // shows a readable name such as the entry for the missing view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so a caller that wants to handle a missing view must
        // catch that type. No binding object exists at this point, and nothing has been assigned
        // to any field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
