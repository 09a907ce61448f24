// Stand-in for Unity's com.unity3d.player.UnityPlayer, which the Unity engine brings in a game build:
// UnitySendMessage only logs the call, as "object.method(message)".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("UnityPlayer", gameObject + "." + methodName + "(" + message + ")");
    }
}
