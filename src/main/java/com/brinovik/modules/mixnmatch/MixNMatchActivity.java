/*
 * Runs a drag-and-drop matching game for one flash pack read from a local database. onCreate loads
 * the pack named by the "packid" extra, and getCurrentMixNMatchSet picks random card indexes.
 * populateImagesFromJSON turns each picked card's first two faces into a question/answer pair.
 * setupGrid then shuffles those pairs into the grid, with questions at even positions and answers
 * at odd ones. The user swaps answers by dragging, and the action button steps through
 * instructions, checking, revealing and restarting, steered by the three Boolean flags; m_faceMap
 * is the key each row is judged against.
 */
package com.brinovik.modules.mixnmatch;

import android.Manifest;
import android.content.ClipData;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.general.Common;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.modules.general.FPConstants;
import com.brinovik.modules.localstorage.FlashPackDatabaseManager;
import com.brinovik.modules.modulesmodel.Card;
import com.brinovik.modules.modulesmodel.CardFace;
import com.brinovik.modules.modulesmodel.FlashPack;
import com.brinovik.modules.modulesmodel.GetFlashPackResponseData;
import com.brinovik.modules.modulesmodel.GridCardFace;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class MixNMatchActivity extends AppCompatActivity {

    /**
     * Pack loaded from the database in onCreate; its page size and pack size may be rewritten by
     * getCurrentMixNMatchSet.
     */
    private FlashPack flashPack;
    private int packId;
    private Context mContext;

    GridView mixmatchgrid;
    private FlashPackDatabaseManager mFlashPackDatabaseManager = null;
    GridAdapter m_gridAdapter;

    /**
     * Grid contents laid out in rows of two: each even index holds a question face and the next
     * odd index holds an answer face. Rebuilt by populateImagesFromJSON and reordered in place by
     * shuffleCardFaces.
     */
    ArrayList<GridCardFace> m_cardFacesList = null;
    /**
     * Set once results have been shown; while true, touching the grid does not attach drop
     * listeners.
     */
    Boolean m_actionButtonClicked = false;
    /**
     * When true, the next button press reveals the correct answers instead of checking again.
     */
    Boolean m_showCorrectAnswers = false;
    /**
     * When true, the next button press starts a new round with a fresh random set of cards.
     */
    Boolean m_tryAgain = false;

    /**
     * Maps each question face to the answer face built from the same card, filled in
     * populateImagesFromJSON and read by doesFacesMatch and findAnswerCardFace.
     */
    HashMap<GridCardFace, GridCardFace> m_faceMap = new HashMap<GridCardFace, GridCardFace>();
    /**
     * Set to null once the instructions are hidden, which is how the button listener knows the
     * instruction step is over.
     */
    ScrollView m_instructionLayout =  null;
    Drawable m_instructionCardImage = null;
    String m_instructionCardText = "";

    Drawable m_questionBGDrawable = null;
    Drawable m_answerBGDrawable = null;

    // **********************************************************InitUI***************************************************************************//
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Common.setActivityOrientation(this);
        setContentView(R.layout.module_activity_mixnmatch);
        mContext = MixNMatchActivity.this;
        mFlashPackDatabaseManager = new FlashPackDatabaseManager(this);

        mixmatchgrid = findViewById(R.id.mixmatchgrid);

        packId = getIntent().getExtras().getInt("packid");
        flashPack = mFlashPackDatabaseManager.getFlashPackFromDB(packId);

        TextView actionTitle = findViewById(R.id.action_title);
        actionTitle.setText("" + flashPack.getPackName());
        GroupCommon.setFontStyle("fonts/OpenSans-Bold.ttf", getAssets(),actionTitle);

        ImageView backBtn = findViewById(R.id.action_left_icon);
        backBtn.setImageResource(R.mipmap.ic_keyboard_backspace_white);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //get number of pairs
        int pairs = mContext.getResources().getInteger(R.integer.page_size);
        flashPack.getFlashPackData().setPageSize(pairs);

        // Must run before setupGrid, because it builds m_cardFacesList and the background
        // drawables that the adapter receives, and it sets the instruction fields checked below.
        populateImagesFromJSON();
        Common.putDebugLog("Calling setupGrid..");
        setupGrid();

        m_instructionLayout = findViewById(R.id.instructionScrollLayout);
        // The instruction card is shown only if it has an image or non-empty text and the layout
        // exists.
        if( (m_instructionCardImage != null || Common.isNonEmpty(m_instructionCardText)) && m_instructionLayout != null ){
            setInstructionCard();
        }
        else if( m_instructionLayout != null ){
            m_instructionLayout.setVisibility(View.GONE);
            m_instructionLayout = null;
            m_gridAdapter.notifyDataSetChanged();
            mixmatchgrid.setAdapter(m_gridAdapter);
        }
    }

    private void setupGrid(){
        // A new adapter is built on every call, including each restart, so its backgrounds come
        // from the latest populateImagesFromJSON run.
        m_gridAdapter = new GridAdapter(this, m_cardFacesList, m_questionBGDrawable, m_answerBGDrawable, packId);

        //Suffle CardFaceList
        shuffleCardFaces();

        mixmatchgrid.setAdapter(m_gridAdapter);

        // Drag and Drop Listeners
        mixmatchgrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Common.putDebugLog("in mixmatchgrid onTouchListener");
                GridView parentView = (GridView) view;
                // pointToPosition gives the adapter position under the finger, or -1 when the
                // touch misses every cell.
                int pos = parentView.pointToPosition((int)motionEvent.getX(), (int)motionEvent.getY());
                // Rounds pos+1 down to a multiple of the column count. With two columns, pos 1
                // gives 2-1=1 and pos 3 gives 4-3=1, so drags may start, while pos 0 gives 0-0=0
                // and pos 2 gives 2-2=0, so they are refused. A touch off the grid gives pos -1,
                // 0-(-1)=1, and is then refused by the pos > -1 check.
                int lastRowSize = ((pos+1)/parentView.getNumColumns())*parentView.getNumColumns();
                // allow dragging only from the last column
                if((lastRowSize - pos) < 1) return false;
                if(pos > -1) {
                    // setting drop listeners on the items of the answer column
                    int last = parentView.getChildCount();
                    for(int i=1; i<last; i+=2){
                        final View childView = parentView.getChildAt(i);
                        // Once results are shown, the touch is refused here, as long as at least
                        // two children are visible.
                        if(m_actionButtonClicked) return false;
                        childView.setOnDragListener(new View.OnDragListener() {
                            @Override
                            public boolean onDrag(View view, DragEvent dragEvent) {
                                int action = dragEvent.getAction();
                                // return true if case is handled else false
                                switch (action) {
                                    // The local state is the dragged cell view itself, passed to
                                    // startDrag below, so it can be hidden while its shadow moves.
                                    case DragEvent.ACTION_DRAG_STARTED:
                                        // hide the image being dragged
                                        View dragged_view = (View) dragEvent.getLocalState();
                                        if(dragged_view != null)
                                            dragged_view.setVisibility(View.INVISIBLE);
                                        return true;
                                    // Returning true for these events keeps this view receiving
                                    // the rest of the drag, including the drop.
                                    case DragEvent.ACTION_DRAG_LOCATION:
                                    case DragEvent.ACTION_DRAG_ENTERED:
                                    case DragEvent.ACTION_DRAG_EXITED:
                                        return true;
                                    case DragEvent.ACTION_DROP:
                                        // Dropping a cell on itself breaks out of the switch and
                                        // returns false, leaving the grid unchanged.
                                        if( (View)dragEvent.getLocalState() == view) break;
                                        View droppedview = (View)dragEvent.getLocalState();
                                        if( droppedview != null && view != null) {
                                            // Each cell's tag is its GridCardFace, so the swap is
                                            // done on the data, and the adapter is reset and
                                            // refreshed to redraw both cells.
                                            GridCardFace draggedCardFace = (GridCardFace)droppedview.getTag();
                                            GridCardFace droppedCardFace = (GridCardFace)view.getTag();
                                            m_gridAdapter.swap(draggedCardFace,droppedCardFace);
                                            mixmatchgrid.setAdapter(m_gridAdapter);
                                            m_gridAdapter.notifyDataSetChanged();
                                            droppedview.setVisibility(View.VISIBLE);
                                            view.setVisibility(View.VISIBLE);
                                        }
                                        return true;
                                    case DragEvent.ACTION_DRAG_ENDED:
                                        // restore view visibility
                                        final View dropped_view = (View) dragEvent.getLocalState();
                                        if(dropped_view != null)
                                            dropped_view.post(new Runnable() {
                                                public void run() {
                                                    dropped_view.setVisibility(View.VISIBLE);
                                                }
                                            });
                                        return true;
                                    default:
                                        break;
                                }
                                return false;
                            }
                        });
                    }
                    // start drag
                    View dragged_view = parentView.getChildAt(pos - parentView.getFirstVisiblePosition());
                    ClipData dragData = ClipData.newPlainText("Mix and Match", "");
                    View.DragShadowBuilder dragShadow = new View.DragShadowBuilder(dragged_view);
                    // startDragAndDrop exists from API 24; older versions use startDrag with the
                    // same arguments. The view passed as local state is what the drop listeners
                    // read back.
                    if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        dragged_view.startDragAndDrop(dragData, dragShadow, dragged_view,0);
                    else
                        dragged_view.startDrag(dragData, dragShadow, dragged_view,0);
                    return true;
                }
                else
                    return false;
            }
        });
        // Set button click listener
        final Button actionButton = findViewById(R.id.actionbutton);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First press while instructions are showing only dismisses them and switches the
                // label to confirm.
                if (m_instructionLayout != null) {
                    m_instructionLayout.setVisibility(View.GONE);
                    actionButton.setText(R.string.button_confirm_label);
                    m_instructionLayout = null;
                    m_gridAdapter.notifyDataSetChanged();
                    mixmatchgrid.setAdapter(m_gridAdapter);
                    return;
                }
                // restart the Mix n Match game with a new set of cards
                if(m_tryAgain){
                    resetCardFaceResults();
                    populateImagesFromJSON();
                    setupGrid();
                    m_gridAdapter.notifyDataSetChanged();
                    mixmatchgrid.setAdapter(m_gridAdapter);
                    m_actionButtonClicked = false;
                    m_showCorrectAnswers = false;
                    m_tryAgain = false;
                    actionButton.setText(R.string.button_confirm_label);
                    return;
                }
                //Show correct answers, when user click on 'show answers' button on previous check...
                if(m_showCorrectAnswers) {
                    List<Boolean> answerList = checkAnswers();
                    setCorrectAnswers();
                    showResults(answerList, view, actionButton, true);
                    return;
                }
                //if check answers clicked then change the button to 'show correct answers' or try again
                if(m_actionButtonClicked && m_showCorrectAnswers){
                    actionButton.setText(R.string.button_try_label);
                    m_tryAgain = true;
                }
                else {
                    // Normal check: marks each row right or wrong. showResults then sets the flags
                    // that decide what the next press does.
                    List<Boolean> results = checkAnswers();
                    showResults(results, view, actionButton, false);
                }

            }
        });
    }

    /**
     * Fills the instruction panel from the fields set by populateImagesFromJSON and changes the
     * button label to the ready prompt. Called from onCreate only when m_instructionLayout is
     * non-null.
     */
    public void setInstructionCard(){
        m_instructionLayout.setVisibility(View.VISIBLE);
        ImageView instructionCardImageView = findViewById(R.id.instructionCardImage);
        TextView instructionCardTextView = findViewById(R.id.instructionCardText);
        if(m_instructionLayout != null){
            if(m_questionBGDrawable != null)
                m_instructionLayout.setBackground(m_questionBGDrawable);
            if(m_instructionCardImage != null)
                instructionCardImageView.setImageDrawable(m_instructionCardImage);
        }
        // The text may contain HTML, so it is set through Common.setHtmlString rather than
        // setText.
        if(Common.isNonEmpty(m_instructionCardText))
            Common.setHtmlString(instructionCardTextView, m_instructionCardText);
        //incase only image is present..set text boxes visibility to gone, and vice versa
        if(m_instructionCardImage != null && !Common.isNonEmpty(m_instructionCardText)) {
            instructionCardTextView.setVisibility(View.GONE);
        }
        // With only text shown, the hidden image leaves empty space, so the text gets its own
        // margins: pad20 left, pad30 top, pad10 right and bottom.
        if((m_instructionCardImage == null) && Common.isNonEmpty(m_instructionCardText)) {
            instructionCardImageView.setVisibility(View.GONE);
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) instructionCardTextView.getLayoutParams();
            if(params != null){
                int left_margin = (int) getResources().getDimension(R.dimen.pad20);
                int top_margin = (int) getResources().getDimension(R.dimen.pad30);
                int right_margin = (int) getResources().getDimension(R.dimen.pad10);
                int bottom_margin = (int) getResources().getDimension(R.dimen.pad10);
                params.setMargins(left_margin, top_margin, right_margin, bottom_margin);
                instructionCardTextView.setLayoutParams(params);
            }
        }
        Button actionButton = findViewById(R.id.actionbutton);
        actionButton.setText(R.string.button_ready_match);
    }

    /**
     * results holds one entry per row, in the order from checkAnswers, and index walks it while i
     * walks the answer positions 1, 3, 5 and so on. Marks: 1 for a correct row, 3 for a wrong row
     * during a reveal, 2 for a wrong row otherwise. For example, [true, false, true] on a normal
     * check gives 1, 2, 1, leaves incorrectGuessPresent true, shows the show-answers label and
     * sets m_showCorrectAnswers.
     */
    public void showResults(List<Boolean>results, View view, Button actionButton, Boolean showCorrectAnswers){
        int index =0;
        Boolean incorrectGuessPresent = false;
        for (int i = 1; i < m_gridAdapter.getCount(); i = i+2) {
            GridCardFace cardFaceImage = (GridCardFace)m_gridAdapter.getItem(i);
            if(results.get(index)){
                cardFaceImage.setMatchResult(1);
            }
            else {
                if (showCorrectAnswers) {
                    cardFaceImage.setMatchResult(3);
                } else {
                    cardFaceImage.setMatchResult(2);
                    incorrectGuessPresent = true;
                }
            }
            index++;
        }
        m_gridAdapter.notifyDataSetChanged();
        mixmatchgrid.setAdapter(m_gridAdapter);
        m_actionButtonClicked = true;
        // With any wrong guess the next press reveals the answers. Otherwise every flag is set so
        // that the next press goes to the restart branch.
        if(incorrectGuessPresent) {
            actionButton.setText(R.string.button_show_answers_label);
            m_showCorrectAnswers = true;
        }
        else {
            if(showCorrectAnswers) actionButton.setText(R.string.button_try_label);
            else actionButton.setText(R.string.button_show_good);
            m_tryAgain = true;
            m_actionButtonClicked = true;
            m_showCorrectAnswers = true;
        }
    }


    // *********************************************************Other Utils***************************************************************************//
    private ArrayList<Integer> getCurrentMixNMatchSet(){
        ArrayList<Integer> currSet = new ArrayList<>();
        List<Card> cardList = new ArrayList<>();
        Common.putDebugLog("--------->flashPack:" + flashPack.toJson());
        if(flashPack.getFlashPackData().getPageSize() <= flashPack.getFlashPackData().getPackSize()
                || flashPack.getFlashPackData().getCardList().size() < flashPack.getFlashPackData().getPageSize()){
            // A card list shorter than the page size shrinks both sizes to the list length. Inside
            // this block the page size therefore never exceeds the pack size, so enough distinct
            // indexes always exist for the loop to finish.
            if(flashPack.getFlashPackData().getCardList().size() < flashPack.getFlashPackData().getPageSize()){
                flashPack.getFlashPackData().setPageSize(flashPack.getFlashPackData().getCardList().size());
                flashPack.getFlashPackData().setPackSize(flashPack.getFlashPackData().getCardList().size());
            }
            for(int i=0; i< flashPack.getFlashPackData().getPageSize(); i++){
                //Generate non-duplicate random card indexes
                int cardIndex;
                // Retries until an unused index turns up. For example, with pack size 10 and page
                // size 4, this yields four different values from 0 to 9.
                do {
                    cardIndex = new Random().nextInt(flashPack.getFlashPackData().getPackSize());
                } while(currSet.contains(cardIndex));
                currSet.add(cardIndex);
                cardList.add(flashPack.getFlashPackData().getCardList().get(cardIndex));
            }
            Common.putDebugLog("currSet: " + currSet.toString());
        }

        return currSet;
    }

    /**
     * Reads backgrounds and the instruction card from the pack data, then appends one question
     * face and one answer face per picked card, keeping the even/odd layout that shuffleCardFaces
     * and checkAnswers rely on.
     */
    public void populateImagesFromJSON(){
        //Get count for adding images
        ArrayList<Integer> cardIndexList = getCurrentMixNMatchSet();
        Common.putDebugLog("cardIndexList:"+cardIndexList);
        GetFlashPackResponseData flashPackData = flashPack.getFlashPackData();

        //Set Question and Answer backgrounds
        String questionBackgroundStr = flashPackData.getQuestionBackground();
        Common.putDebugLog("Question BG File Name:"+questionBackgroundStr);
        m_questionBGDrawable = createDrawable(questionBackgroundStr);

        String answerBackgroundStr = flashPackData.getSolutionBackground();
        Common.putDebugLog("Solution BG File Name:"+answerBackgroundStr);
        m_answerBGDrawable = createDrawable(answerBackgroundStr);

        //Instruction Drawable..
        Card instructionCard = flashPackData.getInstructionCard();
        if(instructionCard != null && instructionCard.getCardFaces() != null) {
            CardFace instructionFront = null;
            Common.putDebugLog("Instruction Card:");
            // Only the instruction card's first face is used, for both its image and its text.
            instructionFront = instructionCard.getCardFaces().get(0);
            m_instructionCardImage = createDrawable(instructionFront.getImage());
            m_instructionCardText = instructionFront.getText();
        }

        m_cardFacesList = new ArrayList<>();
        for(int i=0; i< cardIndexList.size(); i++) {
            Common.putDebugLog("1");
            //Get cardId and index in complete API data list
            int index = cardIndexList.get(i);
            int cardId = flashPackData.getCardList().get(index).getCardId();
            Common.putDebugLog("2: " + index);
            Common.putDebugLog("3:cardid:" + cardId);
            // Cards without faces are skipped, so the grid can hold fewer pairs than indexes
            // picked. Face 0 becomes the question and face 1 the answer.
            if (flashPackData.getCardList().get(index).getCardFaces() != null) {
                Common.putDebugLog("3");
                CardFace questionCardFace = flashPackData.getCardList().get(index).getCardFaces().get(0);
                CardFace answerCardFace = flashPackData.getCardList().get(index).getCardFaces().get(1);

                GridCardFace cardImage = new GridCardFace();
                cardImage.setCardId(cardId);
                cardImage.setImage(questionCardFace.getImage());
                cardImage.setText(questionCardFace.getText());

                GridCardFace cardAnswerImage = new GridCardFace();
                cardAnswerImage.setCardId(cardId);
                cardAnswerImage.setImage(answerCardFace.getImage());
                cardAnswerImage.setText(answerCardFace.getText());

                m_cardFacesList.add(cardImage);
                m_cardFacesList.add(cardAnswerImage);

                // Records the expected answer for this question, which doesFacesMatch later
                // compares against.
                m_faceMap.put(cardImage,cardAnswerImage);
            }
        }
    }
    /**
     * Produces one Boolean per row by pairing position i with i+1 for each even i. For example, 6
     * grid items give 3 results.
     */
    public List<Boolean> checkAnswers() {
        List<Boolean> results = new ArrayList<Boolean>();
        for (int i = 0; i < m_gridAdapter.getCount(); i = i + 2) {
            GridCardFace question = (GridCardFace)m_gridAdapter.getItem(i);
            GridCardFace answer = (GridCardFace)m_gridAdapter.getItem(i+1);
            Boolean ans = doesFacesMatch(question, answer);
            results.add(ans);
        }
        return results;
    }

    /**
     * A row matches only if the mapped answer equals the placed answer and both carry the same
     * card id.
     */
    public boolean doesFacesMatch(GridCardFace question, GridCardFace answer){
        GridCardFace correctAnswer = null;
        if(m_faceMap.containsKey(question))
            correctAnswer = m_faceMap.get(question);
        return (correctAnswer.equals(answer) && (correctAnswer.getCardId() == answer.getCardId()) );
    }

    /**
     * For each wrong row, swaps the misplaced answer with the expected one wherever it sits. For
     * example, rows A-b and B-a: row 0 fails, so b and a swap, giving A-a and B-b, and row 1 then
     * passes when it is checked.
     */
    public void setCorrectAnswers(){
        List<Boolean> results = new ArrayList<Boolean>();
        for (int i = 0; i < m_gridAdapter.getCount(); i = i + 2) {
            GridCardFace question = (GridCardFace)m_gridAdapter.getItem(i);
            GridCardFace answer = (GridCardFace)m_gridAdapter.getItem(i+1);
            Boolean ans = doesFacesMatch(question, answer);
            if(!ans){
                //find exact answer and move it next to question
                GridCardFace correctAnswer = findAnswerCardFace(question);
                m_gridAdapter.swap(answer,correctAnswer);
            }
        }
        mixmatchgrid.setAdapter(m_gridAdapter);
        m_gridAdapter.notifyDataSetChanged();
    }

    /**
     * Looks up the expected answer for a question in m_faceMap, or returns null when the question
     * is not a key.
     */
    public GridCardFace findAnswerCardFace(CardFace question) {
        if(m_faceMap.containsKey(question))
            return m_faceMap.get(question);
        return null;
    }

    /**
     * Sets every face's match mark back to 0 before a new round, so no marks carry over into the
     * rebuilt grid.
     */
    public void resetCardFaceResults() {
        for (int i =0; i < m_cardFacesList.size(); i++) {
            m_cardFacesList.get(i).setMatchResult(0);
        }
    }

    /**
     * Collects the even-index questions and the odd-index answers, shuffles each list on its own,
     * then empties m_cardFacesList and refills it in alternating order. The list object stays the
     * same and rows of two remain.
     */
    public void shuffleCardFaces() {
        List<GridCardFace> questions = new ArrayList<GridCardFace>();
        List<GridCardFace> answers = new ArrayList<GridCardFace>();
        for (int i = 0; i < m_cardFacesList.size(); i = i+2) {
            GridCardFace question = m_cardFacesList.get(i);
            questions.add(question);
        }
        Collections.shuffle(questions);
        for (int i = 1; i < m_cardFacesList.size(); i = i+2) {
            GridCardFace answer = m_cardFacesList.get(i);
            answers.add(answer);
        }
        Collections.shuffle(answers);
        // Empties the list from the end, before it is refilled from the shuffled copies.
        for (int i = m_cardFacesList.size()-1; i >= 0; i--) {
            m_cardFacesList.remove(m_cardFacesList.get(i));
        }
        for (int i = 0; i < questions.size(); i++) {
            m_cardFacesList.add(questions.get(i));
            m_cardFacesList.add(answers.get(i));
        }
    }

    /**
     * Looks for fileName in this pack's folder under FPConstants.flashPackPath. An empty name
     * gives null. A missing file shows the pack-not-found toast and calls finish, which closes the
     * activity only after the current work returns.
     */
    private Drawable createDrawable(String fileName) {
        if (!Common.isNonEmpty(fileName)) return null;
        String filepath = FPConstants.flashPackPath +packId+File.separator+fileName;
        File imgFile = new File(filepath);
        if (imgFile.exists()) {
            return Drawable.createFromPath(imgFile.getAbsolutePath());
        } else{
            GroupCommon.showToast(mContext, FPConstants.ERROR_PACK_NOT_FOUND);
            finish();
        }
        return Drawable.createFromPath(imgFile.getAbsolutePath());
    }

    /**
     * If either storage permission is not granted, requests both together with request code 1.
     */
    private void requestPermissions() {
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageManager packageManager = this.getPackageManager();
        if (readPermission != packageManager.PERMISSION_GRANTED ||
                writePermission != packageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    1
            );
        }
    }

}
