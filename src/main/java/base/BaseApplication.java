package base;

import android.app.Application;

/**
 * The application base that MyApp1 extends.
 */
public class BaseApplication extends Application {
}
