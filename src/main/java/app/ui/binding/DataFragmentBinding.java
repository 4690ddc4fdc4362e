/*
 * Declares the binding for the R.layout.data screen as public final view fields: date and time
 * inputs, a tab strip with its pager, a saved indicator, a save button and layout guides. The
 * constructor only stores what the subclass passes. inflate goes through DataBindingUtil, which
 * builds the concrete binding for that layout. No bindable variables are declared, so nothing here
 * starts a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralbelix.diabetes.R;

public abstract class DataFragmentBinding extends ViewDataBinding {
    public final Guideline bottomGuideline;
    public final ConstraintLayout rootLayout;
    public final Button saveButton;
    public final TextInputEditText dateInput;
    public final TextInputLayout dateLayout;
    public final Barrier dateTimeBarrier;
    public final FrameLayout timeFrame;
    public final TextInputEditText digitalClockInput;
    public final ConstraintLayout contentLayout;
    public final ScrollView scrollContainer;
    public final ImageView savedIcon;
    public final View savedBackground;
    public final Guideline centerGuideline;
    public final ViewPager pager;
    public final FrameLayout tabsFrame;
    public final View separator;
    public final TextView savedText;
    public final TabLayout tabs;
    public final LinearLayout tabsContainer;
    public final FrameLayout footerFrame;
    public final ImageView tickIcon;
    public final ConstraintLayout timeLayout;
    public final TextInputLayout timeInputLayout;
    public final Barrier footerBarrier;
    public final Guideline headerGuideline;
    public final ImageView headerIcon;
    public final View divider;
    public final Guideline endGuideline;
    public final FrameLayout bottomFrame;

    /**
     * Each view is stored exactly as given and cannot be reassigned. DataFragmentBindingImpl
     * passes null for fifteen of them, such as timeFrame, contentLayout and headerIcon, so code
     * using this binding must check those before use.
     */
    public DataFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline bottomGuideline, ConstraintLayout rootLayout, Button saveButton, TextInputEditText dateInput, TextInputLayout dateLayout, Barrier dateTimeBarrier, FrameLayout timeFrame, TextInputEditText digitalClockInput, ConstraintLayout contentLayout, ScrollView scrollContainer, ImageView savedIcon, View savedBackground, Guideline centerGuideline, ViewPager pager, FrameLayout tabsFrame, View separator, TextView savedText, TabLayout tabs, LinearLayout tabsContainer, FrameLayout footerFrame, ImageView tickIcon, ConstraintLayout timeLayout, TextInputLayout timeInputLayout, Barrier footerBarrier, Guideline headerGuideline, ImageView headerIcon, View divider, Guideline endGuideline, FrameLayout bottomFrame) {
        // _localFieldCount goes straight to ViewDataBinding; the implementation passes 0 because
        // it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomGuideline = bottomGuideline;
        this.rootLayout = rootLayout;
        this.saveButton = saveButton;
        this.dateInput = dateInput;
        this.dateLayout = dateLayout;
        this.dateTimeBarrier = dateTimeBarrier;
        this.timeFrame = timeFrame;
        this.digitalClockInput = digitalClockInput;
        this.contentLayout = contentLayout;
        this.scrollContainer = scrollContainer;
        this.savedIcon = savedIcon;
        this.savedBackground = savedBackground;
        this.centerGuideline = centerGuideline;
        this.pager = pager;
        this.tabsFrame = tabsFrame;
        this.separator = separator;
        this.savedText = savedText;
        this.tabs = tabs;
        this.tabsContainer = tabsContainer;
        this.footerFrame = footerFrame;
        this.tickIcon = tickIcon;
        this.timeLayout = timeLayout;
        this.timeInputLayout = timeInputLayout;
        this.footerBarrier = footerBarrier;
        this.headerGuideline = headerGuideline;
        this.headerIcon = headerIcon;
        this.divider = divider;
        this.endGuideline = endGuideline;
        this.bottomFrame = bottomFrame;
    }
    /**
     * With attachToRoot true, the inflated layout is added to root as with LayoutInflater. The
     * cast succeeds only when the binding built for R.layout.data extends this class.
     */
    public static DataFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (DataFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.data, root, attachToRoot);
    }
}
