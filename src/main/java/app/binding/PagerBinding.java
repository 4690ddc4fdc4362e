/*
 * Holds the views shared by two pager layouts for entering a date and time and saving, each with
 * tabs and a pager. Each layout's binding passes the views it has into this constructor and null
 * for the others, so any field here may be null for a given layout. There are no bindable
 * variables, so the base class is given zero observable slots.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

public abstract class PagerBinding extends ViewDataBinding {
    public static final int ROOT_VIEW_ID = 0;
    public final TabLayout tabs;
    public final View highlight;
    public final ImageView tickIcon;
    public final FrameLayout timeContainer;
    public final TextInputEditText timeInput;
    public final FrameLayout tabsContainer;
    public final ConstraintLayout rootLayout;
    public final ViewPager pager;
    public final FrameLayout dateLayout;
    public final TextInputEditText dateInput;
    public final Button saveButton;
    public final FrameLayout extraLayout;
    public final View savedBackground;
    public final ImageView savedImage;
    public final Guideline bottomGuideline;

    /**
     * Subclasses pass views by position, so this parameter order, which differs from the field
     * order, decides which view lands in which field; divider comes after tabsContainer and
     * verticalGuideline after highlight.
     */
    public PagerBinding(Object bindingComponent, View view, ConstraintLayout rootLayout,
                        Button saveButton, TextInputEditText dateInput,
                        FrameLayout dateLayout, TextInputEditText timeInput,
                        ImageView savedImage, View savedBackground, Guideline bottomGuideline,
                        ViewPager pager, FrameLayout tabsContainer, View divider,
                        TabLayout tabs, FrameLayout timeContainer,
                        ImageView tickIcon, View highlight,
                        Guideline verticalGuideline, FrameLayout extraLayout) {
        super(bindingComponent, view, 0);
        this.rootLayout = rootLayout;
        this.saveButton = saveButton;
        this.dateInput = dateInput;
        this.dateLayout = dateLayout;
        this.timeInput = timeInput;
        this.savedImage = savedImage;
        this.savedBackground = savedBackground;
        this.bottomGuideline = bottomGuideline;
        this.pager = pager;
        this.tabsContainer = tabsContainer;
        this.divider = divider;
        this.tabs = tabs;
        this.timeContainer = timeContainer;
        this.tickIcon = tickIcon;
        this.highlight = highlight;
        this.verticalGuideline = verticalGuideline;
        this.extraLayout = extraLayout;
    }

    /**
     * Declared after the constructor, yet as a final field it is still assigned there before any
     * use.
     */
    public final Guideline verticalGuideline;
    public final View divider;

}
