package scan;

import android.view.View;

import app.dispatch3.TaskRunner;
import videolist.TaskRunnable;

/**
 * The buttons of ScanPreviewFragment, by kind: 0 shows the original page, 1 black and white,
 * 2 grey, 3 magic colour, 4 rotates by 90 degrees, 5 hands the page back. The filters, the
 * rotation and the result run on a worker thread (TaskRunnable kinds 8, 10, 12, 14 and TaskRunner
 * kind 25), which post the page back to the UI thread.
 */
public final class ScanButtonListener implements View.OnClickListener {
    public final ScanPreviewFragment fragment;
    public final int kind;

    public ScanButtonListener(ScanPreviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ScanPreviewFragment fragment = this.fragment;
        if (fragment.original == null) {
            return;
        }
        switch (kind) {
            case 0:
                fragment.transformed = fragment.original;
                fragment.imageView.setImageBitmap(fragment.original);
                return;
            case 1:
                fragment.showProcessing();
                new Thread(new TaskRunnable(8, this, view)).start();
                return;
            case 2:
                fragment.showProcessing();
                new Thread(new TaskRunnable(10, this, view)).start();
                return;
            case 3:
                fragment.showProcessing();
                new Thread(new TaskRunnable(12, this, view)).start();
                return;
            case 4:
                fragment.showProcessing();
                new Thread(new TaskRunnable(14, this, view)).start();
                return;
            default:
                fragment.showProcessing();
                new Thread(new TaskRunner(this, 25)).start();
        }
    }
}
