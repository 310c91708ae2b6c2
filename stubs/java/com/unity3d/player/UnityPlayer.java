// Stand-in for the Unity engine's player class: UnitySendMessage records and logs each message
// that the Java side sends to a Unity game object (no Unity scene runs here).
package com.unity3d.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {

	private static final String TAG = "UnityPlayer";

	/** Every message sent, in order: {gameObject, method, message}. */
	public static final List<String[]> messages = Collections.synchronizedList(new ArrayList<String[]>());

	/**
	 * Only records and logs; unlike this stub, the Unity player delivers the message to the named
	 * method of the game object in the running scene.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		messages.add(new String[] { gameObject, method, message });
		Log.i(TAG, "UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
	}
}
