package com.aldevan.solsavel.voicemail.impl.scheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.logging.Log2;

/**
 * Runs the voicemail task that VoicemailUtils.createTaskIntent names: the task class (a Runnable
 * with a no-argument constructor) travels by name in "extra_class_name", its phone account in
 * "extra_phone_account_handle".
 */
public class TaskReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String className = intent.getStringExtra("extra_class_name");
        if (className == null) {
            Log2.warn("TaskReceiver.onReceive", "no task class");
            return;
        }
        try {
            Object task = Class.forName(className).getDeclaredConstructor().newInstance();
            if (task instanceof Runnable) {
                ((Runnable) task).run();
            } else {
                Log2.warn("TaskReceiver.onReceive", "not a task: " + className);
            }
        } catch (ReflectiveOperationException e) {
            Log2.warn("TaskReceiver.onReceive", "cannot create " + className + ": " + e);
        }
    }
}
