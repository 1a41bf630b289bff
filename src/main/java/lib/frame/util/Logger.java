/*
 * Wraps android.util.Log so that each call writes only when AppBase.DEBUG is true; otherwise
 * nothing is logged and 0 is returned in place of Log's result.
 */
package lib.frame.util;

import android.util.Log;

import lib.frame.base.AppBase;

public class Logger
{
	public static int info(String tag, String msg)
	{
		return AppBase.DEBUG ? Log.i(tag, msg) : 0;
	}

	public static int infoWithThrowable(String tag, String msg, Throwable tr)
	{
		return AppBase.DEBUG ? Log.i(tag, msg, tr) : 0;
	}

	public static int debug(String tag, String msg)
	{
		return AppBase.DEBUG ? Log.d(tag, msg) : 0;
	}

	public static int debugWithThrowable(String tag, String msg, Throwable tr)
	{
		return AppBase.DEBUG ? Log.d(tag, msg, tr) : 0;
	}

	public static int error(String tag, String msg)
	{
		return AppBase.DEBUG ? Log.e(tag, msg) : 0;
	}

	public static int errorWithThrowable(String tag, String msg, Throwable tr)
	{
		return AppBase.DEBUG ? Log.e(tag, msg, tr) : 0;
	}

	public static int verbose(String tag, String msg)
	{
		return AppBase.DEBUG ? Log.v(tag, msg) : 0;
	}

	public static int verboseWithThrowable(String tag, String msg, Throwable tr)
	{
		return AppBase.DEBUG ? Log.v(tag, msg, tr) : 0;
	}

	/**
	 * wtfAlt and wtf both forward to Log.wtf with the same arguments.
	 */
	public static int wtfAlt(String tag, String msg)
	{
		return AppBase.DEBUG ? Log.wtf(tag, msg) : 0;
	}

	public static int wtf(String tag, String msg)
	{
		return AppBase.DEBUG ? Log.wtf(tag, msg) : 0;
	}

	/**
	 * The only warning method, and it requires a Throwable.
	 */
	public static int warn(String tag, String msg, Throwable tr)
	{
		return AppBase.DEBUG ? Log.w(tag, msg, tr) : 0;
	}
}
