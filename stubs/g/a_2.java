// Stand-in for AppCompat's ActionBar under its shrunk name g.a_2 (outside code): it hands every
// call to the real ActionBar that AppCompatActivity made; o/n/p/r/f are the shrunk names callers use.
package g;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.ActionBar;

public class a_2 extends ActionBar {
    public final ActionBar b;

    public a_2(ActionBar bar) {
        this.b = bar;
    }

    /** show */
    public final void o() { b.show(); }

    /** setDisplayShowHomeEnabled */
    public final void n(boolean on) { b.setDisplayShowHomeEnabled(on); }

    /** setDisplayHomeAsUpEnabled */
    public final void p(boolean on) { b.setDisplayHomeAsUpEnabled(on); }

    /** setTitle */
    public final void r(CharSequence title) { b.setTitle(title); }

    /** getTitle */
    public final CharSequence f() { return b.getTitle(); }

    @Override public void setCustomView(View p0) { b.setCustomView(p0); }
    @Override public void setCustomView(View p0, ActionBar.LayoutParams p1) { b.setCustomView(p0, p1); }
    @Override public void setCustomView(int p0) { b.setCustomView(p0); }
    @Override public void setIcon(int p0) { b.setIcon(p0); }
    @Override public void setIcon(Drawable p0) { b.setIcon(p0); }
    @Override public void setLogo(int p0) { b.setLogo(p0); }
    @Override public void setLogo(Drawable p0) { b.setLogo(p0); }
    @Override public void setListNavigationCallbacks(SpinnerAdapter p0, ActionBar.OnNavigationListener p1) { b.setListNavigationCallbacks(p0, p1); }
    @Override public void setSelectedNavigationItem(int p0) { b.setSelectedNavigationItem(p0); }
    @Override public int getSelectedNavigationIndex() { return b.getSelectedNavigationIndex(); }
    @Override public int getNavigationItemCount() { return b.getNavigationItemCount(); }
    @Override public void setTitle(CharSequence p0) { b.setTitle(p0); }
    @Override public void setTitle(int p0) { b.setTitle(p0); }
    @Override public void setSubtitle(CharSequence p0) { b.setSubtitle(p0); }
    @Override public void setSubtitle(int p0) { b.setSubtitle(p0); }
    @Override public void setDisplayOptions(int p0) { b.setDisplayOptions(p0); }
    @Override public void setDisplayOptions(int p0, int p1) { b.setDisplayOptions(p0, p1); }
    @Override public void setDisplayUseLogoEnabled(boolean p0) { b.setDisplayUseLogoEnabled(p0); }
    @Override public void setDisplayShowHomeEnabled(boolean p0) { b.setDisplayShowHomeEnabled(p0); }
    @Override public void setDisplayHomeAsUpEnabled(boolean p0) { b.setDisplayHomeAsUpEnabled(p0); }
    @Override public void setDisplayShowTitleEnabled(boolean p0) { b.setDisplayShowTitleEnabled(p0); }
    @Override public void setDisplayShowCustomEnabled(boolean p0) { b.setDisplayShowCustomEnabled(p0); }
    @Override public void setBackgroundDrawable(Drawable p0) { b.setBackgroundDrawable(p0); }
    @Override public View getCustomView() { return b.getCustomView(); }
    @Override public CharSequence getTitle() { return b.getTitle(); }
    @Override public CharSequence getSubtitle() { return b.getSubtitle(); }
    @Override public int getNavigationMode() { return b.getNavigationMode(); }
    @Override public void setNavigationMode(int p0) { b.setNavigationMode(p0); }
    @Override public int getDisplayOptions() { return b.getDisplayOptions(); }
    @Override public ActionBar.Tab newTab() { return b.newTab(); }
    @Override public void addTab(ActionBar.Tab p0) { b.addTab(p0); }
    @Override public void addTab(ActionBar.Tab p0, boolean p1) { b.addTab(p0, p1); }
    @Override public void addTab(ActionBar.Tab p0, int p1) { b.addTab(p0, p1); }
    @Override public void addTab(ActionBar.Tab p0, int p1, boolean p2) { b.addTab(p0, p1, p2); }
    @Override public void removeTab(ActionBar.Tab p0) { b.removeTab(p0); }
    @Override public void removeTabAt(int p0) { b.removeTabAt(p0); }
    @Override public void removeAllTabs() { b.removeAllTabs(); }
    @Override public void selectTab(ActionBar.Tab p0) { b.selectTab(p0); }
    @Override public ActionBar.Tab getSelectedTab() { return b.getSelectedTab(); }
    @Override public ActionBar.Tab getTabAt(int p0) { return b.getTabAt(p0); }
    @Override public int getTabCount() { return b.getTabCount(); }
    @Override public int getHeight() { return b.getHeight(); }
    @Override public void show() { b.show(); }
    @Override public void hide() { b.hide(); }
    @Override public boolean isShowing() { return b.isShowing(); }
    @Override public void addOnMenuVisibilityListener(ActionBar.OnMenuVisibilityListener p0) { b.addOnMenuVisibilityListener(p0); }
    @Override public void removeOnMenuVisibilityListener(ActionBar.OnMenuVisibilityListener p0) { b.removeOnMenuVisibilityListener(p0); }
    @Override public boolean openOptionsMenu() { return b.openOptionsMenu(); }
    @Override public boolean closeOptionsMenu() { return b.closeOptionsMenu(); }
    @Override public boolean onMenuKeyEvent(android.view.KeyEvent p0) { return b.onMenuKeyEvent(p0); }
    @Override public android.content.Context getThemedContext() { return b.getThemedContext(); }
}
