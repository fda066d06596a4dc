/*
 * Reloads the reminder list on click through the static Act_Enter_Data.loadReminders.
 */
package com.meldetro.reminders.act;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener
{
	@Override
	public final void onClick(View view)
	{
		Act_Enter_Data.loadReminders();
	}
}
