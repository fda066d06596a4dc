// Stand-in for AppCompatActivity under its shrunk name g.h_2 (outside code): the real served
// AppCompatActivity, with the two shrunk names its callers use.
package g;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class h_2 extends AppCompatActivity {
    /** setSupportActionBar */
    public void D(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** getSupportActionBar */
    public a_2 C() {
        androidx.appcompat.app.ActionBar bar = getSupportActionBar();
        return bar == null ? null : new a_2(bar);
    }
}
