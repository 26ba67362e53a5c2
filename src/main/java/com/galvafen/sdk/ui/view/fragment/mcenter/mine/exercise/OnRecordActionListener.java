/*
 * Callback contract between the exercise rows' buttons and whatever handles the tapped record.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter.mine.exercise;

/** Told when a row's action button is tapped. */
public interface OnRecordActionListener {

    void onAction(ExerciseEntity.Record record);
}
