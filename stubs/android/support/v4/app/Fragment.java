// Stand-in for the support library's Fragment, which arouter-compiler 1.5.2 looks up by name (Jetifier would point it at AndroidX); compile-time only, nothing uses it.
package android.support.v4.app;

/**
 * Empty, unlike the support library's Fragment.
 */
public class Fragment {
}
