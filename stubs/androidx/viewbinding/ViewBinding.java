// Stand-in for androidx.viewbinding (the Android Gradle plugin's view binding runtime, not served as a package here).
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class that holds the views of one layout. */
public interface ViewBinding {
  @NonNull
  View getRoot();
}
