// Stand-in for AppCompat's ActionBar under the name app.ActionBar (outside code), the type that
// app.ActivityContext.getSupportActionBar() returns; same as g.a_2.
package app;

public class ActionBar extends g.a_2 {
    public ActionBar(androidx.appcompat.app.ActionBar bar) {
        super(bar);
    }
}
