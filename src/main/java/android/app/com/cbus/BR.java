package android.app.com.cbus;

/**
 * Ids of the layouts' binding variables: the bindings pass BR.viewModel (1) to
 * notifyPropertyChanged when their view model is set.
 */
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 1;

    public static final int handler = 2;
}
