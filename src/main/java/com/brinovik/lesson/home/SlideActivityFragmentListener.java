/*
 * Declares callbacks for saving time spent, starting or finishing a test timer, and reporting a
 * score.
 */
package com.brinovik.lesson.home;

public interface SlideActivityFragmentListener {

	public void updateSpentTimeToDb();
    public void finishTestTimer();
    public void startTimer();
	public void updateScore(double score);

}
