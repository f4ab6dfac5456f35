/*
 * Click handler for the exit view that ChaExitTask reveals. A tap finishes the task's owning
 * ChaActivity.
 */
package com.selrevan;

import android.view.View;

class ChaExitClickListener implements View.OnClickListener {
    final ChaExitTask task;

    ChaExitClickListener(final ChaExitTask exitTask) {
        task = exitTask;
    }

    @Override
    public void onClick(View v) {
        task.owner.finish();
    }
}
