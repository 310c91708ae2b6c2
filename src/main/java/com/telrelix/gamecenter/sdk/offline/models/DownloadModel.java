package com.telrelix.gamecenter.sdk.offline.models;

/**
 * One download task.
 */
public class DownloadModel {
	public int downloadType;
	public String downUrl;
	/**
	 * ExitGameDialog sets this to 1002 plus the app's index.
	 */
	public int id;
	public String name;
	public String pkgname;
}
