/*
 * Shared click listener for row buttons that turns the tapped view back into its record.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter.mine.exercise;

import android.view.View;

/** Rows' button listener: hands the record in the button's tag to the adapter's listener. */
class RecordClickListener implements View.OnClickListener {

    final ExerciseAdapter adapter;

    RecordClickListener(ExerciseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The button's tag must hold an ExerciseEntity.Record; any other tag type throws
        // ClassCastException, and a null tag is passed on as null.
        adapter.listener.onAction((ExerciseEntity.Record) v.getTag());
    }
}
