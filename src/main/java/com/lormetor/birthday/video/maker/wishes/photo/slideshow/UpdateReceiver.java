/*
 * Broadcast receiver that SplashScreen registers for ACTION_UPDATE_DATA while resumed; onReceive
 * ignores every broadcast.
 */
package com.lormetor.birthday.video.maker.wishes.photo.slideshow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class UpdateReceiver extends BroadcastReceiver
{
    @Override
    public final void onReceive(Context context, Intent intent)
    {
    }
}
