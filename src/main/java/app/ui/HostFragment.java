/*
 * Places one content fragment in the child fragment manager's container and handles back
 * navigation inside it. Factory.create sets contentFragment, and onCreateView then adds or
 * replaces it in R.id.container and records a back-stack entry named after its simple class name.
 * popBackStackIfNeeded first lets a WebViewFragment go back in its own history, then pops child
 * back-stack entries while more than one remains. contentFragment is updated after each
 * transaction and pop, so it tracks the page currently shown.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.util.FragmentTransactionHelper;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import app.webauth.WebViewFragment;

/**
 * Fragment that hosts content in its child container.
 *
 */
public final class HostFragment extends Fragment {
    public Map<Integer, View>viewCache = new LinkedHashMap();

    /**
     * Must be set before onCreateView runs, since a null value leaves the container empty.
     */
    private Fragment contentFragment;
    public static final Factory FACTORY = new Factory();

    public static final class Factory {
        private Factory() {
        }

        public final HostFragment create(Fragment fragment) {
            HostFragment host = new HostFragment();
            host.setContentFragment(fragment);
            return host;
        }
    }

    public final Fragment getContentFragment() {
        return this.contentFragment;
    }

    /**
     * Returns true when the back press was handled here and false when the caller should handle
     * it. With two entries it pops to one and returns true. With one entry it leaves the last page
     * in place and returns false.
     */
    public final boolean popBackStackIfNeeded() {
        FragmentManager manager = getChildFragmentManager();
        Fragment fragmentInContainer = manager.findFragmentById(R.id.container);
        if ((fragmentInContainer instanceof WebViewFragment) && ((WebViewFragment) fragmentInContainer).canGoBack()) {
            ((WebViewFragment) fragmentInContainer).goBack();
            return true;
        } else if (manager.getBackStackEntryCount() <= 1) {
            return false;
        } else {
            manager.popBackStackImmediate();
            // The page now shown is the content again (a popped page is no longer attached).
            setContentFragment(manager.findFragmentById(R.id.container));
            return true;
        }
    }

    public final void setContentFragment(Fragment fragment) {
        this.contentFragment = fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.fragment_host, container, false);
        Fragment content = this.contentFragment;
        if (content != null) {
            // The lambda receives a transaction from FragmentTransactionHelper and returns Unit.
            FragmentTransactionHelper.transaction(getChildFragmentManager(), fragmentTransaction -> {
                // Adds when the container is empty and replaces otherwise, so the container holds
                // only this content.
                if (getChildFragmentManager().findFragmentById(R.id.container) == null) {
                    fragmentTransaction.add(R.id.container, content,
                            content.getClass().getSimpleName());
                } else {
                    fragmentTransaction.replace(R.id.container, content,
                            content.getClass().getSimpleName());
                }
                FragmentManager manager = getChildFragmentManager();
                // Add to the back stack unless the top entry is already this fragment.
                if (manager.getBackStackEntryCount() == 0) {
                    fragmentTransaction.addToBackStack(content.getClass().getSimpleName());
                } else if (!Objects.equals(manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getName(),
                        content.getClass().getSimpleName())) {
                    // Entries are compared by simple class name, so creating the view again with
                    // the same content adds no second entry. A different instance of the same
                    // class at the top is also treated as already present.
                    fragmentTransaction.addToBackStack(content.getClass().getSimpleName());
                }
                // Re-records the content that this transaction placed in the container.
                setContentFragment(content);
                return Unit.INSTANCE;
            });
        }
        return view;
    }

    /**
     * Empties viewCache, and is called from onDestroyView after super.onDestroyView.
     */
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
