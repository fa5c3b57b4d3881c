/*
 * Abstract binding for the main screen that holds its bottom navigation bar and view pager. It
 * declares no variables and passes zero observed fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {

    public final BottomNavigationView navView;


    public final ViewPager2 viewPager;

    public ActivityMainBinding(Object bindingComponent, View root
            ,BottomNavigationView navView
            ,ViewPager2 viewPager
             ) {
        super(bindingComponent, root, 0
        );
        this.navView = navView;
        this.viewPager = viewPager;
    }

}
