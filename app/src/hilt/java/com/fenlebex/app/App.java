package com.fenlebex.app;

import android.app.Application;
import com.fenlebex.commons.repository.preference.Preference;
import dagger.hilt.android.HiltAndroidApp;

/** The app of both modules. Compiled in its own javac pass with the Hilt and Dagger processors, which write Hilt_App and the component. */
@HiltAndroidApp(Application.class)
public class App extends Hilt_App {
  @Override
  public void onCreate() {
    super.onCreate();
    Preference.build(this);
  }
}
