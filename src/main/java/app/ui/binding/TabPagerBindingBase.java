/*
 * Exposes the profile icon, its container, the tab layout and the view pager as public final
 * fields. It also declares the view-model setter that the concrete binding supplies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.account.AccountViewModel;

public abstract class TabPagerBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final LinearLayout profileIconContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  protected TabPagerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout errorContainer, ImageView profileIcon, LinearLayout profileIconContainer,
      TabLayout tabLayout, ViewPager viewPager) {
    // Passes the observer slot count on to ViewDataBinding before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.profileIcon = profileIcon;
    this.profileIconContainer = profileIconContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable AccountViewModel viewModel);
}
