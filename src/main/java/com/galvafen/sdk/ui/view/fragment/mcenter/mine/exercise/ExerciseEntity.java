/*
 * Holds a page of red-packet records as fastjson maps it from the server's JSON, with public
 * fields and matching getters.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter.mine.exercise;

import java.util.List;

/** A page of red-packet records as the server answers it. */
public class ExerciseEntity {

    /**
     * Stays null when the answer carries no list field.
     */
    public List<Record> list;

    /** One red packet; state 1 claimable, 2 not yet, 3 claimed, 4 ended, 5 pending review. */
    public static class Record {
        /**
         * Kept as the server's text; nothing here parses it as a number.
         */
        public String amount;
        public String intro;
        /**
         * Flags telling whether the count limit and the time limit apply to this packet.
         */
        public boolean numberLimit;
        public boolean timeLimit;
        public int remainCount;
        public int totalCount;
        public int remainTime;
        public int state;
        public int type;
        /**
         * Sent back together with type when the packet is claimed through RecordActionHandler.
         */
        public int id;

        public String getAmount() { return amount; }

        public String getIntro() { return intro; }

        public boolean isNumberLimit() { return numberLimit; }

        public boolean isTimeLimit() { return timeLimit; }

        public int getRemainCount() { return remainCount; }

        public int getTotalCount() { return totalCount; }

        public int getRemainTime() { return remainTime; }

        public int getState() { return state; }

        public int getType() { return type; }

        public int getId() { return id; }
    }
}
