/*
 * Wraps either a FragmentActivity or a Fragment as one type, so a caller taking a NavigationHost
 * accepts either and tells them apart with instanceof. Each wrapper compares, hashes and prints by
 * the object it wraps.
 */
package app.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Its private constructor allows only the two nested final classes to extend it.
 */
public abstract class NavigationHost {

    public static final class ActivityHost extends NavigationHost {
        private final FragmentActivity activity;

        public ActivityHost(FragmentActivity activity) {
            super();
            this.activity = activity;
        }

        public FragmentActivity getActivity() {
            return this.activity;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActivityHost)) {
                return false;
            }
            ActivityHost activityHost = (ActivityHost) other;
            // areEqual treats two nulls as equal and otherwise defers to the activity's own
            // equals.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.activity, activityHost.activity)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes the activity alone, consistent with equals, so equal hosts produce equal hash
            // codes.
            return this.activity.hashCode();
        }

        @Override
        public String toString() {
            return "ActivityHost(activity=" + this.activity + ')';
        }
    }

    public static final class FragmentHost extends NavigationHost {
        private final Fragment fragment;

        public FragmentHost(Fragment fragment) {
            super();
            this.fragment = fragment;
        }

        public Fragment getFragment() {
            return this.fragment;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // A FragmentHost never equals an ActivityHost, even though both extend NavigationHost.
            if (!(other instanceof FragmentHost)) {
                return false;
            }
            FragmentHost fragmentHost = (FragmentHost) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.fragment, fragmentHost.fragment)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.fragment.hashCode();
        }

        @Override
        public String toString() {
            return "FragmentHost(fragment=" + this.fragment + ')';
        }
    }

    private NavigationHost() {
    }
}
