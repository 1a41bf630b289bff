/*
 * Queues plugin file paths and installs them one at a time, notifying Observers whenever the queue
 * or a state changes. install records a path with its type and, when the queue was empty, calls
 * scheduleNext, which after 200 ms on the main thread reads the head of the queue. Non-cpk files
 * run through an AsyncTask that tries a silent install and otherwise opens the normal installer.
 * When the task finishes, the path is dropped from both the queue and the state map, and the new
 * head is scheduled. The head of pendingPaths therefore stays in place for the whole install.
 */
package lib.frame.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Observable;
import java.util.Queue;

/**
 *  异步安装器
 */
public class PluginInstaller extends Observable
{
	public static class InstallState
	{
		public final static int TYPE_CPK = 1;
		public final static int TYPE_APK = 2;
		public int state;
		public int progress;
	}

	/**
	 *  异步任务队列
	 *  队首为当前正在安装的文件
	 */
	public Queue<String> pendingPaths = new LinkedList<String>();
	public Map<String, InstallState> installStates = Collections.synchronizedMap(new HashMap<String, InstallState>());
	public Context context;

	public synchronized static PluginInstaller getInstance()
	{
		if(instance == null)
		{
			instance = new PluginInstaller();
		}
		return instance;
	}

	/**
	 *  进行插件的安装
	 */
	public void install(String appFilePath, Context mContext)
	{
		context = mContext.getApplicationContext();
		// A path already queued is neither added again nor given a new state, but observers are
		// still notified.
		boolean added = !pendingPaths.contains(appFilePath);
		if(added)
		{
			pendingPaths.add(appFilePath);
			InstallState installState = new InstallState();
			installState.state = FileUtils.getExtension(appFilePath).equals("cpk") ?
					InstallState.TYPE_CPK : InstallState.TYPE_APK;
			installStates.put(appFilePath, installState);
		}
		// Processing starts only when this path is the sole entry; otherwise the running install's
		// finishInstall schedules the next one.
		if(added && pendingPaths.size() == 1)
		{
			scheduleNext();
		}
		notifyChanged();
	}

	private void notifyChanged()
	{
		setChanged();
		notifyObservers();
	}

	public static PluginInstaller instance;

	public Map<String, InstallState> getInstallStates()
	{
		return installStates;
	}

	private void scheduleNext()
	{
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				String originalFilePath = pendingPaths.peek();
				// An empty queue ends the chain until install adds a path again.
				if(TextUtils.isEmpty(originalFilePath))
					return;
				if(!FileUtils.getExtension(originalFilePath).equals("cpk"))
				{
					runInstall(originalFilePath, originalFilePath);
				}

			}

		}, 200);
	}

	@SuppressLint("NewApi")
	private void runInstall(final String apkPath, final String originalFilePath)
	{


		final AsyncTask<Object, Object, Integer> mAsyncTask = new AsyncTask<Object, Object, Integer>()
		{


			@Override
			protected Integer doInBackground(Object...params)
			{
				return installInBackground(params);
			}

			@Override
			protected void onPostExecute(Integer result)
			{
				finishInstall(result);
			}

			@Override
			protected void onPreExecute()
			{
				installStates.get(originalFilePath).state = InstallState.TYPE_APK;
				notifyChanged();
			}



			protected Integer installInBackground(Object...params)
			{
				int errCode = -9999999;
				// Try a silent install first, fall back to the normal installer
				if(AppUtils.canInstallSilently(context) &&
						RootUtils.isRooted())
				{

					// The silent path is tried only when both checks hold; a result of 1 counts as
					// success, and any other result falls back to the normal installer and resets
					// errCode to its initial value.
					errCode = ApkInstaller.installSilently(context, apkPath);
					if(errCode != 1)
					{
						ApkInstaller.installNormally(context, apkPath);
						errCode = -9999999;

					}
				}
				else
				{
					ApkInstaller.installNormally(context, apkPath);
				}
				return errCode;
			}

			protected void finishInstall(Integer result)
			{

				// Removing by path works because this path is the queue head for as long as it
				// installs.
				pendingPaths.remove(originalFilePath);
				installStates.remove(originalFilePath);
				notifyChanged();
				scheduleNext();

			}

		};
		// From API 15 the task runs on the thread pool rather than the default serial executor, so
		// it is not held behind other AsyncTasks in the app.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
		{
			mAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		else
		{
			mAsyncTask.execute();
		}
	}

}
