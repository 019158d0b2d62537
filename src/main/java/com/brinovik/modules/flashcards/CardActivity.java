/*
 * Shows one downloaded flash pack as vertical cards. onCreate loads the pack from the local
 * database and then either builds a fresh card order and saves it, or resumes from the stored
 * last-viewed position. A fresh order is a shuffled index list for type 1, or a random pick of
 * matrix inputs for types 2 and 3. The pager adapter starts at resumePosition and puts an
 * instruction card first on a fresh start. The right action-bar text counts the cards left. In
 * onPause, resumePosition plus nextScrollPosition decides whether the pack is finished, which
 * clears the saved progress, or which position to store.
 */
package com.brinovik.modules.flashcards;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brinovik.agcourse.R;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.general.MixpanelActivity;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.modules.custompager.FlashViewPager;
import com.brinovik.modules.general.ModuleCommon;
import com.brinovik.modules.localstorage.FlashPackDatabaseManager;
import com.brinovik.modules.modulesmodel.FlashPack;
import com.brinovik.modules.modulesmodel.MatrixData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class CardActivity extends MixpanelActivity {

	private Context mContext = null;
	private FlashViewPager flashPager = null;
	private TextView titleText;
	private ImageView actionbarLeft = null;
	private TextView rightText = null;
	private FlashPackDatabaseManager mFlashPackDatabaseManager = null;
	private boolean showBookmark = true;
	/**
	 * One past the last page index reported by onPageScrolled, counted from resumePosition;
	 * tapping the right text also jumps to it.
	 */
	private int nextScrollPosition = 0;
	private int resumePosition = 0;
	private int packId;
	private FlashPack flashPack = null;
	/**
	 * True only when the pack has an instruction card and no saved progress, i.e. lastViewed is
	 * -1.
	 */
	boolean showInstructionCard = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Common.setActivityOrientation(this);
		Common.checkMemory(this, "CardActivity", false);
		setContentView(R.layout.module_activity_card);
		mContext = this;
		mFlashPackDatabaseManager = new FlashPackDatabaseManager(this);
		Bundle extras = getIntent().getExtras();
		packId = extras.getInt("packid");
		showBookmark = extras.getBoolean("showbookmark", true);
		flashPack = mFlashPackDatabaseManager.getFlashPackFromDB(packId);
		titleText = (TextView) findViewById(R.id.action_title);
		actionbarLeft = (ImageView) findViewById(R.id.action_left_icon);
		rightText = (TextView) findViewById(R.id.action_right_icon);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("");
		actionbarLeft.setImageResource(R.mipmap.ic_keyboard_backspace_white);
		actionbarLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CardActivity.this.finish();
			}
		});
		titleText.setText("" + flashPack.getPackName());
		// A fresh order is built when nothing is stored or lastViewed is -1, the marker onPause
		// writes when a pack is finished. Pack types other than 1, 2 and 3 leave both positions at
		// 0 and save nothing.
		if (((null == flashPack.getCurrSequence() && null == flashPack.getCurrMatrixInput())
				|| (-1 == flashPack.getLastViewed()))) {
			if (1 == flashPack.getPackType()) {
				flashPack.setCurrSequence(getPackIdSequence());
				mFlashPackDatabaseManager.updateCurrSequence(packId, ModuleCommon.convertIntArrayListToString(flashPack.getCurrSequence()));
				this.nextScrollPosition = 0;
				this.resumePosition = 0;
			} else if (2 == flashPack.getPackType() || 3 == flashPack.getPackType()) {
				MatrixData matrixInput = generateCurrentMatrix();
				// Matrix packs keep their JSON in the same stored sequence field that type 1 uses
				// for its index list.
				mFlashPackDatabaseManager.updateCurrSequence(packId, matrixInput.toJson());
				flashPack.setCurrMatrixInput(matrixInput);
				this.nextScrollPosition = 0;
				this.resumePosition = 0;
			}
		} else {
			this.resumePosition = flashPack.getLastViewed();
			this.nextScrollPosition = 0;
			Common.putDebugLog("resumePosition: " + resumePosition + ":nextScrollPosition: " + nextScrollPosition);
		}
		// When bookmarks are off, every launch starts from the first card, even when progress is
		// saved.
		if (!showBookmark) {
			resumePosition = 0;
		}
		if (null != flashPack.getFlashPackData()) {
			showInstructionCard = (flashPack.getFlashPackData().getInstructionCard() != null && flashPack.getLastViewed() == -1);

			CardPagerAdapter cardpagerAdapter = new CardPagerAdapter(getFragmentManager(), flashPack, resumePosition , showInstructionCard);
			flashPager = (FlashViewPager) findViewById(R.id.view_pager);
			flashPager.setAdapter(cardpagerAdapter);
			GroupCommon.setFontStyle("fonts/OpenSans-Bold.ttf", getAssets(), titleText, rightText);
			GroupCommon.setFontStyle("fonts/OpenSans-Semibold.ttf", getAssets());
			if (showInstructionCard) {
				// The instruction card adds one page, so 10 cards from position 0 show 11.
				rightText.setText((flashPack.getPackSize() + 1 - resumePosition) + "");
			} else {
				rightText.setText((flashPack.getPackSize() - resumePosition) + "");
			}
			rightText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectTab(nextScrollPosition);
				}
			});
			flashPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					// Uses the value left by the previous callback. With 10 cards, no instruction
					// card and resumePosition 4, the last page (position 5) sets the value to 6.
					// Since 4 + 6 ≥ 10, the next scroll event finishes the activity.
					if (showInstructionCard && (resumePosition + nextScrollPosition >= flashPack.getPackSize() + 1)) {
						finish();
					} else if (!showInstructionCard && (resumePosition + nextScrollPosition >= flashPack.getPackSize())) {
						finish();
					} else {
						nextScrollPosition = position + 1;
					}
				}

				@Override
				public void onPageSelected(int position) {
					if (showInstructionCard) {
						// Remaining count shrinks by the absolute page index, resumePosition plus
						// position.
						rightText.setText("" + (flashPack.getPackSize() + 1 - (resumePosition + position)));
					} else {
						rightText.setText("" + (flashPack.getPackSize() - (resumePosition + position)));
					}
				}

				@Override
				public void onPageScrollStateChanged(int i) {

				}
			});
		} else {
			finish();
			GroupCommon.showToast(mContext, "Pack not found. Please re-download this pack.");
		}
	}

	/**
	 * Indexes 0 to packSize-1, shuffled when the pack is random. With no pack data it finishes the
	 * activity and returns null.
	 */
	private ArrayList<Integer> getPackIdSequence() {
		ArrayList<Integer> mPackIdSequence = null;
		if (null != flashPack.getFlashPackData()) {
			mPackIdSequence = new ArrayList<>();
			for (int i = 0; i < flashPack.getPackSize(); i++) {
				mPackIdSequence.add(i);
			}
			if (flashPack.isRandom()) {
				Collections.shuffle(mPackIdSequence);
			}
		}
		if (null == mPackIdSequence) {
			finish();
			GroupCommon.showToast(mContext, "Pack not found. Please re-download this pack.");
		}
		return mPackIdSequence;
	}

	// Picks up to packSize input matrices at random from a copy of the pack's matrix data
	private MatrixData generateCurrentMatrix() {
		MatrixData inputMatrix = MatrixData.fromJson(flashPack.getFlashPackData().getMatrixData().toJson());
		int inputMatrixSize = (null != inputMatrix && null != inputMatrix.getInputMatrices()) ? inputMatrix.getInputMatrices().size() : 0;
		Common.putDebugLog("Pack size:" + flashPack.getPackSize());
		if (null != inputMatrix && null != inputMatrix.getInputMatrices()) {
			MatrixData matrix = new MatrixData();
			matrix.setCardContent(inputMatrix.getCardContent());
			ArrayList<java.util.Map<String, String>> matrixInputs = new ArrayList<>();
			matrix.setInputMatrices(matrixInputs);
			int position = 0;
			// Runs min(input count, packSize) times. Each pass removes one random entry from those
			// left, so no input is picked twice. With 5 inputs and a pack size of 3, picks come
			// from nextInt(5), nextInt(4) and nextInt(3).
			while (inputMatrixSize > 0 && position++ < flashPack.getPackSize()) {
				Common.putDebugLog("inputMatrixSize: " + inputMatrixSize);
				Random random = new Random();
				matrix.getInputMatrices().add(inputMatrix.getInputMatrices().remove(random.nextInt(inputMatrixSize--)));
			}
			return matrix;
		}
		// Returned when the copy has no input matrices.
		return null;
	}

	public void selectTab(int position) {
		// flashPager stays null when the pack had no data.
		if (flashPager != null) {
			flashPager.setCurrentItem(position);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Common.checkApplicationVersion(mContext);
	}

	@Override
	public void onPause() {
		super.onPause();
		boolean completedPack = false;
		int packSize = flashPack.getPackSize();
		// Absolute page reached: with resumePosition 4 and nextScrollPosition 3, this is 7 and 6
		// is stored below. A value of 0, or one at or past packSize, counts as finished.
		int castResumePosition = resumePosition + nextScrollPosition;
		if (castResumePosition > 0 && castResumePosition < packSize) {
			completedPack = false;
		} else {
			completedPack = true;
		}
		// The check below replaces the result above instead of combining with it.
		if (showInstructionCard) {
			// The instruction card takes the first page
			castResumePosition--;
			// (packSize + 1) - 1 is packSize, so with 10 cards, 7 becomes 6 and is stored as 5.
			if (castResumePosition <= 0 || castResumePosition >= (packSize + 1) - 1) {
				completedPack = true;
			} else {
				completedPack = false;
			}
		}

		if (completedPack) {
			// -1 makes the next onCreate build a fresh order and allows the instruction card
			// again.
			mFlashPackDatabaseManager.updateFlashPackLastViewedInDB(packId, -1);
			mFlashPackDatabaseManager.updateCurrSequence(packId, null);
		} else {
			// Equals resumePosition plus the last scrolled page index, minus the instruction page
			// when there is one; the next launch resumes there.
			mFlashPackDatabaseManager.updateFlashPackLastViewedInDB(packId, (castResumePosition - 1));
		}
	}
}
