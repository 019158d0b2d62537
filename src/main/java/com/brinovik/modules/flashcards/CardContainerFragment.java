/*
 * Hosts a single card in the pager. onCreateView reads from its arguments the card JSON, the pack
 * id, the two background file names, the instruction-card flag and a maximum line count. It then
 * places a CardFaceFragment for face 0 in its container. Tapping the container replaces the face
 * with the next one under a flip animation, cycling through all faces. Each face gets a
 * background, an optional image path, text, font size, alignment and the line limit. Paths sit
 * under FPConstants.flashPackPath plus the pack id; card images are in a per-card folder, while
 * instruction-card images are not.
 */
package com.brinovik.modules.flashcards;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.general.Common;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.modules.general.FPConstants;
import com.brinovik.modules.modulesmodel.Card;

import java.io.File;

public class CardContainerFragment extends Fragment {
	/**
	 * Index of the face on screen; only getNewFragment changes it.
	 */
	private int cardFacePosition = 0;
	private int packId;
	private int cardId = 0;
	private Card card = null;
	private String qnBackground = null;
	private String ansBackground = null;
	private boolean isInstructionCard = false;
	/**
	 * The default is overwritten in onCreateView, where Bundle.getInt gives 0 if "maxlines" is
	 * absent.
	 */
	private int maxLines = 7;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.module_flash_container, container, false);
		Bundle args = getArguments();
		// A card that fails to parse leads to an error toast and closes the host activity.
		card = Card.fromJson(args.getString("card"));
		packId = args.getInt("packid");
		qnBackground = args.getString("question_bg");
		ansBackground = args.getString("solution_bg");
		isInstructionCard = args.getBoolean("isinstructioncard");
		maxLines = args.getInt("maxlines");
		if (null != card) {
			cardId = card.getCardId();
			CardFaceFragment newFragment = new CardFaceFragment();
			Bundle newArgs = new Bundle();
			// Face 0 gets the question background; every other face gets the solution background.
			if (this.cardFacePosition == 0) {
				newArgs.putString("background", FPConstants.flashPackPath + packId + File.separator + qnBackground);
			} else {
				newArgs.putString("background", FPConstants.flashPackPath + packId + File.separator + ansBackground);
			}
			// With pack 12, card 5 and image "a.png" the path ends in 12/5/a.png, or in 12/a.png
			// for the instruction card. An empty image name passes null.
			if (Common.isNonEmpty(this.card.getCardFaces().get(cardFacePosition).getImage())) {
				if(isInstructionCard){
					newArgs.putString("image", FPConstants.flashPackPath + packId + File.separator + this.card.getCardFaces().get(cardFacePosition).getImage());
				} else {
					newArgs.putString("image", FPConstants.flashPackPath + packId + File.separator + this.cardId + File.separator + this.card.getCardFaces().get(cardFacePosition).getImage());
				}
			} else {
				newArgs.putString("image", null);
			}
			newArgs.putString("text", this.card.getCardFaces().get(cardFacePosition).getText());
			newArgs.putString("text_size", this.card.getCardFaces().get(cardFacePosition).getFont());
			newArgs.putString("text_alignment", this.card.getCardFaces().get(cardFacePosition).getTextAlignment());
			newArgs.putInt("maxlines", maxLines);
			newFragment.setArguments(newArgs);
			// Face 0 is added here; flipCard replaces it with later faces.
			getChildFragmentManager().beginTransaction().add(R.id.fragment_container, newFragment).commit();
			((RelativeLayout) rootView.findViewById(R.id.fragment_container)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					flipCard();
				}
			});
		} else {
			GroupCommon.showToast(getActivity(), FPConstants.ERROR_PACK_NOT_FOUND);
			getActivity().finish();
		}
		return rootView;
	}

	public void flipCard() {
		// The right-in and right-out animators play on the forward change to the new face.
		getChildFragmentManager().beginTransaction()
				.setCustomAnimations(R.animator.card_flip_right_in, R.animator.card_flip_right_out, R.animator.card_flip_left_in, R.animator.card_flip_left_out)
				.replace(R.id.fragment_container, getNewFragment())
				.commit();
	}

	// Advances to the next card face, wrapping back to the first
	private Fragment getNewFragment() {
		CardFaceFragment newFragment = new CardFaceFragment();
		// With two faces the index goes 0, 1, 0 and so on; with one face it stays 0.
		if (cardFacePosition < card.getCardFaces().size() - 1) {
			cardFacePosition++;
		} else {
			cardFacePosition = 0;
		}
		Bundle args = new Bundle();
		// Same background rule as in onCreateView, applied to the new index.
		if (this.cardFacePosition == 0) {
			args.putString("background", FPConstants.flashPackPath + packId + File.separator + qnBackground);
		} else {
			args.putString("background", FPConstants.flashPackPath + packId + File.separator + ansBackground);
		}
		if (Common.isNonEmpty(card.getCardFaces().get(cardFacePosition).getImage())) {
			if(isInstructionCard){
				args.putString("image", FPConstants.flashPackPath + packId + File.separator + card.getCardFaces().get(cardFacePosition).getImage());
			} else {
				args.putString("image", FPConstants.flashPackPath + packId + File.separator + cardId + File.separator + card.getCardFaces().get(cardFacePosition).getImage());
			}
		} else {
			args.putString("image", null);
		}
		// Text, font and alignment come from the face the index now points to.
		args.putString("text", card.getCardFaces().get(cardFacePosition).getText());
		args.putString("text_size", card.getCardFaces().get(cardFacePosition).getFont());
		args.putString("text_alignment", card.getCardFaces().get(cardFacePosition).getTextAlignment());
		args.putInt("maxlines", maxLines);
		newFragment.setArguments(args);
		return newFragment;
	}
}
