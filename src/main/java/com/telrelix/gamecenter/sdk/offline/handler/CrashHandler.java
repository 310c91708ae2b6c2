package com.telrelix.gamecenter.sdk.offline.handler;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.biz.ErrorLogBiz;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Records an uncaught exception as an error log (ErrorLogBiz, uploaded by sendErrorLog on a later start), then
 * hands it to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance = null;
	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		// Keeps a second init from recording this handler as its own previous handler, which would
		// call itself endlessly.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		ErrorLogBiz.getInstance().recordErrorLog(context, "thread " + thread.getName() + ": " + trace);
		// With no previous handler the process is not ended here; the trace is only printed.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			ex.printStackTrace();
		}
	}
}
