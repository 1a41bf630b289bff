/*
 * Tracks whether the app's activities are in the foreground through one shared lifecycle-callback
 * instance registered on the Application. A resume sets the flags at once, while a pause schedules
 * a check half a second later. A resume in between cancels that check, so switching from one
 * activity to another does not count as leaving. isForeground reports the resumed flag, which only
 * the delayed check clears.
 */
package lib.frame.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks
{
	private static ForegroundTracker instance = new ForegroundTracker();
	private static String tag = ForegroundTracker.class.getSimpleName();
	private Runnable backgroundCheck;

	private ForegroundTracker()
	{
	}

	public static void register(Application app)
	{
		app.registerActivityLifecycleCallbacks(instance);
	}

	public static ForegroundTracker getInstance()
	{
		return instance;
	}

	private final int delayMillis = 500;
	private boolean resumed = false, paused = true;
	private Handler handler = new Handler();

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState)
	{
	}

	@Override
	public void onActivityStarted(Activity activity)
	{
	}

	@Override
	public void onActivityResumed(Activity activity)
	{
		paused = false;
		resumed = true;
		// Cancels a pending background check, so a pause followed quickly by this resume is
		// treated as staying in the foreground.
		if(backgroundCheck!=null)
			handler.removeCallbacks(backgroundCheck);
	}

	@Override
	public void onActivityPaused(Activity activity)
	{
		paused = true;

		if(backgroundCheck!=null)
			handler.removeCallbacks(backgroundCheck);
		// Only report going to background if no activity resumed within the delay
		handler.postDelayed(backgroundCheck = new Runnable()
		{
			@Override
			public void run()
			{
				// Both flags true means no activity resumed since the pause; only then is the app
				// marked as backgrounded.
				if(resumed && paused)
				{
					resumed = false;
					Log.i(tag, "went background");
				}
				else
				{
					Log.i(tag, "still foreground");
				}
			}
		}, delayMillis);
	}

	@Override
	public void onActivityStopped(Activity activity)
	{
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState)
	{
	}

	@Override
	public void onActivityDestroyed(Activity activity)
	{
	}

	public boolean isForeground()
	{
		return resumed;
	}
}
