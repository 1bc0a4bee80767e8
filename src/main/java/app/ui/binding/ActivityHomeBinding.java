/*
 * Abstract data binding for the home layout. It exposes the bottom navigation and the view pager
 * as final fields that the constructor sets once. A concrete subclass supplies the binding logic.
 */
package app.ui.binding;

import android.app.com.cbus.features.home.CustomViewPager;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The home screen's tab pager and its bottom navigation.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  public final BottomNavigationView bottomNavigation;

  public final CustomViewPager viewPager;

  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.viewPager = viewPager;
  }
}
