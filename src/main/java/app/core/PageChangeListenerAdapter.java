/*
 * Lets subclasses implement only onPageSelected by giving both scroll callbacks empty bodies.
 */
package app.core;

import androidx.viewpager.widget.ViewPager;

public abstract class PageChangeListenerAdapter implements ViewPager.OnPageChangeListener {
   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public void onPageScrollStateChanged(int value) {
   }
}
