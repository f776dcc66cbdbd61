// Stand-in for Unity's UnityPlayer: the game engine is not part of this project; it logs each message sent to the game.
package com.unity3d.player;

import android.util.Log;

/**
 * Only writes the call to the Android log, unlike Unity, which invokes the named method on the
 * named GameObject.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String objName, String methodName, String param) {
        Log.i("UnityPlayer", objName + "." + methodName + "(" + param + ")");
    }
}
