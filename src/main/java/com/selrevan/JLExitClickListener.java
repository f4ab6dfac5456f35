/*
 * Click handler for the exit view that JLExitTask shows. A tap finishes the task's owning
 * JLActivity.
 */
package com.selrevan;

import android.view.View;

class JLExitClickListener implements View.OnClickListener {
    final JLExitTask task;

    JLExitClickListener(final JLExitTask exitTask) {
        task = exitTask;
    }

    @Override
    public void onClick(View v) {
        task.owner.finish();
    }
}
