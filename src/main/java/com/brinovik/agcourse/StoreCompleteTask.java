/*
 * Runs on the main looper once the profile picture is saved. It re-enables capture, hides the
 * loader, cancels the pending camera-provider future and switches the activity to its profile
 * panel.
 */
package com.brinovik.agcourse;

import android.view.View;

class StoreCompleteTask implements Runnable {

    final CaptureSuccessTask task;

    StoreCompleteTask(CaptureSuccessTask succesTask) {
        this.task = succesTask;
    }

    @Override
    public void run() {
        task.callback.parent.cameraViewBinding.btnCapture.setEnabled(true);
        task.callback.parent.cameraViewBinding.pbLoader.setVisibility(View.GONE);
        task.callback.parent.cameraInstance.cancel(true);
        task.callback.parent.setCurrentView(LoginActivity.PROFILE_VIEW);
    }
}
