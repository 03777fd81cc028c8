package com.dallavex.seek.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class VoiceReceiver extends BroadcastReceiver {

    /**
     * Any broadcast delivered here starts VoiceService; a running instance only gets
     * onStartCommand.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, VoiceService.class));
    }

}
