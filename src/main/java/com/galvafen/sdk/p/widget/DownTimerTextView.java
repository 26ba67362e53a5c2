/*
 * Counts down from a number of seconds set beforehand: start draws the current value at once, and
 * the runnable reposts itself on the view every second until zero. Detaching removes the pending
 * tick.
 */
package com.galvafen.sdk.p.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Shows the time left, e.g. "剩余 1天02:03:04", counting down once a second until 0. */
public class DownTimerTextView extends TextView {

    private long downTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // For 93784 seconds: 93784/86400 = 1 day, 7384/3600 = 2 h, 184/60 = 3 min and 4 s left
            // over, so the view shows 1天02:03:04.
            setText(String.format("剩余 %d天%02d:%02d:%02d", downTime / 86400, downTime % 86400 / 3600,
                    downTime % 3600 / 60, downTime % 60));
            // At zero the text is drawn one last time and no further tick is posted; a negative
            // value is drawn once and never ticks.
            if (downTime > 0) {
                downTime--;
                postDelayed(this, 1000);
            }
        }
    };

    public DownTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDownTime(long seconds) {
        downTime = seconds;
    }

    public void start() {
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending tick, so the countdown stops when the view leaves the window; start
        // must be called again to resume.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
