/*
 * Static wrappers over newer Android APIs: notification channels for ongoing and incoming calls,
 * job work items, configuration color mode, precise media seeking and shortcut pinning. Each
 * channel ID appears twice, once in the create method and once in the matching set method, and the
 * two must stay equal or notifications point at a channel that was never created.
 */
package app.actions2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;

public abstract class NotificationApiHelper
{
	public static NotificationChannel createOngoingCallChannel()
	{
		// Importance 3 is NotificationManager.IMPORTANCE_DEFAULT; the ID also serves as the
		// visible channel name and must match setOngoingChannelId.
		return new NotificationChannel("phone_ongoing_call", "phone_ongoing_call", 3);
	}

	public static void setOngoingChannelId(Notification.Builder builder)
	{
		builder.setChannelId("phone_ongoing_call");
	}

	public static void applyColorized(Notification.Builder builder)
	{
		builder.setColorized(true);
	}

	public static NotificationChannel createIncomingCallChannel()
	{
		// Importance 4 is IMPORTANCE_HIGH, which lets incoming-call notifications appear as
		// heads-up; the ID must match setIncomingChannelId.
		return new NotificationChannel("phone_incoming_call", "phone_incoming_call", 4);
	}

	public static JobWorkItem createJobWorkItem(Intent intent)
	{
		return new JobWorkItem(intent);
	}

	public static void setIncomingChannelId(Notification.Builder builder)
	{
		builder.setChannelId("phone_incoming_call");
	}

	public static void enqueueJob(JobScheduler scheduler, JobInfo jobInfo, JobWorkItem work)
	{
		scheduler.enqueue(jobInfo, work);
	}

	public static void setColorMode(Configuration configuration, int i)
	{
		configuration.colorMode = i;
	}

	public static void seekMediaTo(MediaPlayer mediaPlayer, long timeMs)
	{
		// Mode 3 is MediaPlayer.SEEK_CLOSEST, which seeks to the nearest frame rather than to a
		// sync frame.
		mediaPlayer.seekTo(timeMs, 3);
	}

	public static boolean requestPinShortcut(ShortcutManager shortcutManager, ShortcutInfo shortcut)
	{
		// With a null callback no IntentSender fires once the shortcut is pinned; the result only
		// says whether the request was passed on.
		return shortcutManager.requestPinShortcut(shortcut, null);
	}
}
