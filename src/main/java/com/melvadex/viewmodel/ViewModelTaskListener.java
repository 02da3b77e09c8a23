/*
 * Lets one listener class serve as the Play services task completion callback for three view
 * models. Each receives the stored PassengerFormArgs together with the finished Task.
 */
package com.melvadex.viewmodel;

import args.PassengerFormArgs;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.melvadex.viewmodel.document.DocumentCaptureViewModel;

public final class ViewModelTaskListener implements OnCompleteListener {
    /**
     * 0 selects SelfieViewModel, 1 selects SmartSelfieEnhancedViewModel, and any other value,
     * negatives included, selects DocumentCaptureViewModel.
     */
    public final int lambdaId;
    public final PassengerFormArgs args;

    public ViewModelTaskListener(PassengerFormArgs args, int i) {
        this.lambdaId = i;
        this.args = args;
    }

    // Dispatches to the completion handler selected by lambdaId.
    @Override
    public final void onComplete(Task task) {
        switch (this.lambdaId) {
            case 0:
                SelfieViewModel.onDetectionComplete(this.args, task);
                return;
            case 1:
                SmartSelfieEnhancedViewModel.onDetectionComplete(this.args, task);
                return;
            default:
                DocumentCaptureViewModel.onDetectionComplete(this.args, task);
                return;
        }
    }
}
