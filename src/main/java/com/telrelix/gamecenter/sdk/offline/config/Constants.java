package com.telrelix.gamecenter.sdk.offline.config;

import com.telrelix.gamecenter.sdk.offline.models.ExitApp;

import java.util.ArrayList;
import java.util.Map;

public class Constants {
	// 0: the game is called through JavaInterface, 1: through Unity messages
	public static int curDeveloperType = 0;
	// ad position asked for by showInitAdByPositionT
	public static int curPosition = 0;
	// times shown per ad id (or per position)
	public static Map<Integer, Integer> positionMap = null;
	// whether the exit page shows the recommended apps
	public static boolean isShow = false;
	/**
	 * The exit page's other recommended apps; ExitGameDialog shows none of them while this is null
	 * or empty.
	 */
	public static ArrayList<ExitApp> appList = null;
	// the featured app of the exit page
	public static ExitApp impApp = null;
}
