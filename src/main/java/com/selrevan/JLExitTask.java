/*
 * Timeout step posted by JLActivity. It hides the loading card, reveals the exit view wired to
 * JLExitClickListener, and finishes the activity when no ad has shown.
 */
package com.selrevan;

import android.view.View;

class JLExitTask implements Runnable {
    final JLActivity owner;

    JLExitTask(final JLActivity activity) {
        owner = activity;
    }

    @Override
    public void run() {
        // Errors from finding or changing views are caught and printed, so the timeout cannot
        // crash the app.
        try {
            owner.findViewById(R.id.shangCardView).setVisibility(View.GONE);
            owner.findViewById(R.id.exitView).setVisibility(View.VISIBLE);
            owner.findViewById(R.id.exitView).setOnClickListener(new JLExitClickListener(JLExitTask.this));
            if (!owner.isAdShow) {
                owner.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
