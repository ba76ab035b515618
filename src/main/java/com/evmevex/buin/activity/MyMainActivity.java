/*
 * Adds nothing to the engine's activity and inherits its behavior unchanged.
 */
package com.evmevex.buin.activity;

import com.unity3d.player.UnityPlayerActivity;

public class MyMainActivity extends UnityPlayerActivity {
}
