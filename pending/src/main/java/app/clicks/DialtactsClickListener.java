package app.clicks;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.play.core.install.InstallException;
import app.apps.logging.Logger2;
import app.apps.update.AppUpdateController;
import app.apps.update.UpdateCompleteTask;
import app.apps.update.UpdateManagerHolder;
import app.apps.update.internal.UpdateDispatcher;

import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.view.onetimePurchase.OneTimePurchaseActivity;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public final class DialtactsClickListener implements View.OnClickListener {
    public final DialtactsActivity activity;
    public final int type;

    public DialtactsClickListener(DialtactsActivity dialtactsActivity, int type) {
        this.type = type;
        this.activity = dialtactsActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        DialtactsActivity dialtactsActivity = this.activity;
        switch (type) {
            case 0:
                // Completes a downloaded in-app update.
                UpdateManagerHolder updateManager = dialtactsActivity.updateManager;
                AppUpdateController controller = updateManager.controller;
                String packageName = updateManager.context.getPackageName();
                UpdateDispatcher updateDispatcher = controller.dispatcher;
                if (updateDispatcher == null) {
                    Logger2 logger = AppUpdateController.LOGGER;
                    Object[] objArr = {-9};
                    logger.getClass();
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", Logger2.format(logger.tag, "onError(%d)", objArr));
                    }
                    Tasks.forException(new InstallException(-9));
                } else {
                    AppUpdateController.LOGGER.info("completeUpdate(%s)", packageName);
                    TaskCompletionSource cs = new TaskCompletionSource<>();
                    UpdateCompleteTask completeTask = new UpdateCompleteTask(controller, cs, cs, packageName, 1);
                    UpdateCompleteTask dispatchTask = new UpdateCompleteTask(updateDispatcher, cs, cs, completeTask, 2);
                    updateDispatcher.getHandler().post(dispatchTask);
                    cs.getTask();
                }
                break;
            case 1:
                dialtactsActivity.toolbarController.onActionClicked();
                break;
            case 2:
                dialtactsActivity.fromDefaultDialerButton = true;
                dialtactsActivity.promptDefaultDialer();
                break;
            default:
                dialtactsActivity.logEvent("EventGotoProductScreen", "NoADsButtonClicked", "HomeScreenTopButton");
                Intent intent = new Intent(dialtactsActivity, (Class<?>) OneTimePurchaseActivity.class);
                dialtactsActivity.startActivity(intent);
                break;
        }
    }
}
