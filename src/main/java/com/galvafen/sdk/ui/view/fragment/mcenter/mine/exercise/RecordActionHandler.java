/*
 * Forwards a tapped record to the list fragment's joinExercise.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter.mine.exercise;

/** Claims the tapped record through the list fragment. */
class RecordActionHandler implements OnRecordActionListener {

    final ExerciseListFragment fragment;

    RecordActionHandler(ExerciseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(ExerciseEntity.Record record) {
        // Only the record's type and id are passed; the rest of the record is not used here.
        fragment.joinExercise(record.getType(), record.getId());
    }
}
