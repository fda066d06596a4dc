// Stand-in for AppCompatActivity under the name app.ActivityContext (outside code): the real served
// AppCompatActivity whose action bar is handed out as app.ActionBar.
package app;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityContext extends AppCompatActivity {
    @Override
    public ActionBar getSupportActionBar() {
        androidx.appcompat.app.ActionBar bar = super.getSupportActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
