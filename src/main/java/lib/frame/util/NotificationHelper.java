/*
 * Posts simple auto-cancelling notifications with the launcher icon, choosing the builder by
 * platform level. On Android O and later, notifyUser and notifyUserWithIntent first register a
 * high-importance channel and build a channel-bound Notification.Builder. Below O they use
 * NotificationCompat.Builder without a channel. The system NotificationManager is looked up once
 * and cached. Every post uses id 1, so a new notification from this helper replaces the one shown
 * before.
 */
package lib.frame.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import lib.frame.R;

public class NotificationHelper extends ContextWrapper
{
	public static final String CHANNEL_ID = "channel_1";
	public static final String CHANNEL_NAME = "channel_name_1";

	private NotificationManager notificationManager;

	public NotificationHelper(Context context)
	{
		super(context);
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	public void createChannel()
	{
		NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
		// Creating a channel whose id already exists does not add a second one, which lets the
		// notify methods call this on every post.
		getNotificationManager().createNotificationChannel(channel);
	}

	/**
	 * Fetches the system service on first use and caches it, so createChannel and the notify
	 * methods share one manager.
	 */
	private NotificationManager getNotificationManager()
	{
		if(notificationManager == null)
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		return  notificationManager;
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	public Notification.Builder buildChannelNotification(String title, String text)
	{
		// The channel id binds the notification to the channel from createChannel; on O and later
		// that channel must exist before posting, or the notification is not shown.
		return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
											.setContentTitle(title)
											.setContentText(text)
											.setSmallIcon(R.mipmap.ic_launcher)
											.setAutoCancel(true);
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	public Notification.Builder buildChannelNotificationWithIntent(String title, String text, PendingIntent pi)
	{
		return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
											.setContentTitle(title)
											.setContentText(text)
											.setContentIntent(pi)
											.setSmallIcon(R.mipmap.ic_launcher)
											.setAutoCancel(true);
	}

	public NotificationCompat.Builder buildCompatNotification(String title, String text)
	{
		// No channel is set here; the notify methods use these compat builders only below O, where
		// channels do not exist.
		return new NotificationCompat.Builder(getApplicationContext())
											.setContentTitle(title)
											.setContentText(text)
											.setSmallIcon(R.mipmap.ic_launcher)
											.setAutoCancel(true);
	}

	public NotificationCompat.Builder buildCompatNotificationWithIntent(String title, String text, PendingIntent pi)
	{
		return new NotificationCompat.Builder(getApplicationContext())
											.setContentTitle(title)
											.setContentText(text)
											.setContentIntent(pi)
											.setSmallIcon(R.mipmap.ic_launcher)
											.setAutoCancel(true);
	}

	public void notifyUser(String title, String text)
	{
		Notification notification;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			createChannel();
			notification = buildChannelNotification(title, text).build();
			getNotificationManager().notify(1, notification);
		}
		else
		{
			notification = buildCompatNotification(title, text).build();
			getNotificationManager().notify(1, notification);
		}
	}

	public void notifyUserWithIntent(String title, String text, PendingIntent pi)
	{
		Notification notification;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			createChannel();
			notification = buildChannelNotificationWithIntent(title, text, pi).build();
			getNotificationManager().notify(1, notification);
		}
		else
		{
			notification = buildCompatNotificationWithIntent(title, text, pi).build();
			getNotificationManager().notify(1, notification);
		}
	}
}
