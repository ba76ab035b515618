/*
 * Shows a short toast with the given text, using the application context held by Utils.
 */
package com.evmevex.infa;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class u2jgame {

    public static void toast(String msg) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
}
