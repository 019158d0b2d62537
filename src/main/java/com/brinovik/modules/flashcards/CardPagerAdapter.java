/*
 * Supplies one CardContainerFragment per pager page and passes it the card as JSON, along with the
 * pack id, question and solution backgrounds and a max line count. Paging starts at
 * resumePosition, and an optional instruction card takes page 0, which shifts every card index by
 * one. Type 1 packs read cards from the card list, optionally through a sequence of indices. Types
 * 2 and 3 build each card from a template by substituting matrix inputs into the face texts.
 */
package com.brinovik.modules.flashcards;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import androidx.legacy.app.FragmentPagerAdapter;

import com.brinovik.modules.general.FPConstants;
import com.brinovik.modules.modulesmodel.Card;
import com.brinovik.modules.modulesmodel.CardFace;
import com.brinovik.modules.modulesmodel.FlashPack;

import java.util.ArrayList;
import java.util.Map;

/**
 *
 * This is responsible for adapting cards.
 *
 */

public class CardPagerAdapter extends FragmentPagerAdapter {

    private FlashPack flashPack = null;
    private boolean showInstructionCard = false;
    /**
     * This is the offset into the pack where paging starts; cards before it get no page.
     */
    private int resumePosition;

    public CardPagerAdapter(FragmentManager fm, FlashPack fp, int resume_position, boolean show_instruction_card) {
        super(fm);
        flashPack = fp;
        showInstructionCard = show_instruction_card;
        this.resumePosition = resume_position;
    }

    @Override
    public Fragment getItem(int position) {
        CardContainerFragment cardFragment = new CardContainerFragment();

        //Attach data to fragment
        Bundle bundle = new Bundle();
        if (showInstructionCard) {
            if (position == 0) {
                // Page 0 is the instruction card whenever one is shown.
                bundle.putString("card", flashPack.getFlashPackData().getInstructionCard().toJson());
                bundle.putBoolean("isinstructioncard", true);
            } else {
                // The index is shifted down by one because page 0 is taken by the instruction
                // card.
                bundle.putString("card", getCardData(position - 1));
                bundle.putBoolean("isinstructioncard", false);
            }
        } else {
            bundle.putString("card", getCardData(position));
            bundle.putBoolean("isinstructioncard", false);
        }
        bundle.putInt("packid", flashPack.getPackId());
        bundle.putString("question_bg", flashPack.getFlashPackData().getQuestionBackground());
        bundle.putString("solution_bg", flashPack.getFlashPackData().getSolutionBackground());
        // Other pack types add no maxlines entry to the bundle.
        if (1 == flashPack.getPackType()) bundle.putInt("maxlines", 7);
        else if (2 == flashPack.getPackType() ||
                3 == flashPack.getPackType()) bundle.putInt("maxlines", 12);
        cardFragment.setArguments(bundle);

        return cardFragment;
    }

    @Override
    public int getCount() {
        // For example, a pack of 20 with resumePosition 5 gives 15 pages, or 16 with the
        // instruction card.
        if (!showInstructionCard) return flashPack.getPackSize()-resumePosition;
        else return flashPack.getPackSize()-resumePosition+1;
    }

    /**
     * @param position : index
     * @return : convert Card object to Json
     */
    private String getCardData(int position) {
        if (1 == flashPack.getPackType()) {
            int actualPosition;
            // The sequence maps a position to a card index; for example, page 0 with
            // resumePosition 5 reads sequence entry 5.
            if (flashPack.getCurrSequence() != null) actualPosition = flashPack.getCurrSequence().get(position+resumePosition);
            else actualPosition = position+resumePosition;
            return flashPack.getFlashPackData().getCardList().get(actualPosition).toJson();
        } else if (2 == flashPack.getPackType() ||
                3 == flashPack.getPackType()) {
            //card content input
            // 1. get random input list
            Map<String, String> inputList = null;
            // With no matrices, inputList stays null and the template text is used unchanged.
            if (flashPack.getCurrMatrixInput().getInputMatrices() != null && flashPack.getCurrMatrixInput().getInputMatrices().size() > 0)
                inputList = flashPack.getCurrMatrixInput().getInputMatrices().get(position+resumePosition);
            // 2. convert back to Card object
            Card card = Card.fromJson(flashPack.getCurrMatrixInput().getCardContent().toJson());
            // 3. fill card faces with inputs
            ArrayList<CardFace> cardFaces = new ArrayList<>();
            for (int i=0; i < card.getCardFaces().size(); i++) {
                CardFace cardFace = card.getCardFaces().get(i);
                if (inputList != null) {
                    for (Map.Entry<String, String> entry : inputList.entrySet()) {
                        // Each key is matched as START + key + END, and String.replace substitutes
                        // every occurrence of it in the face text.
                        cardFace.setText(cardFace.getText().replace(
                                FPConstants.MATRIX_TYPE_DELIMITER_START + entry.getKey() + FPConstants.MATRIX_TYPE_DELIMITER_END,
                                entry.getValue()));
                    }
                }
                cardFaces.add(cardFace);
            }
            card.setCardFaces(cardFaces);
            return card.toJson();
        }
        // Pack types other than 1, 2 and 3 give a null card string.
        return null;
    }
}
