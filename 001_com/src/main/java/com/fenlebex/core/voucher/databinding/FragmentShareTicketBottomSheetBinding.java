/*
 * Abstract binding for the share-ticket bottom sheet. It holds the three text views and the
 * bindable viewEvents variable, and leaves setViewEvents to a subclass. The static inflate
 * overloads all go through ViewDataBinding.inflateInternal with layout
 * fragment_share_ticket_bottom_sheet, and the shorter overloads pass
 * DataBindingUtil.getDefaultComponent(). The bind overloads attach to an already inflated view
 * through the same layout id.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.R;
import com.fenlebex.core.voucher.ui.share.ShareTicketBottomSheetViewEvents;

public abstract class FragmentShareTicketBottomSheetBinding extends ViewDataBinding {

    @Bindable
    protected ShareTicketBottomSheetViewEvents mViewEvents;

    @NonNull
    public final TextView tvLblShareTicketDeleteContactTitle;

    @NonNull
    public final TextView tvShareTicketDeleteContactNo;

    @NonNull
    public final TextView tvShareTicketDeleteContactYes;

    /**
     * Receives the views already found in the inflated layout and stores them in final fields. The
     * local field count is passed to ViewDataBinding unchanged.
     */
    protected FragmentShareTicketBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvLblShareTicketDeleteContactTitle,
            TextView tvShareTicketDeleteContactNo,
            TextView tvShareTicketDeleteContactYes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLblShareTicketDeleteContactTitle = tvLblShareTicketDeleteContactTitle;
        this.tvShareTicketDeleteContactNo = tvShareTicketDeleteContactNo;
        this.tvShareTicketDeleteContactYes = tvShareTicketDeleteContactYes;
    }

    /**
     * Subclasses store the events object and schedule a rebind so that click handlers follow the
     * new target.
     */
    public abstract void setViewEvents(@Nullable ShareTicketBottomSheetViewEvents viewEvents);

    /**
     * Returns the last value given to setViewEvents, or null before any call.
     */
    @Nullable
    public ShareTicketBottomSheetViewEvents getViewEvents() {
        return mViewEvents;
    }

    /**
     * Uses the default binding component. With attachToRoot true, the new view is added to root.
     */
    @NonNull
    public static FragmentShareTicketBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A component of null is allowed here and is passed unchanged to inflateInternal.
     */
    @Deprecated
    @NonNull
    public static FragmentShareTicketBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentShareTicketBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_share_ticket_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentShareTicketBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and no attachment, so layout parameters from a parent are not
     * applied.
     */
    @Deprecated
    @NonNull
    public static FragmentShareTicketBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentShareTicketBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_share_ticket_bottom_sheet, null, false, component);
    }

    /**
     * Binds an existing view using the default component.
     */
    public static FragmentShareTicketBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentShareTicketBottomSheetBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The result of the static ViewDataBinding.bind is cast to this type. The layout id given
        // here must match the view's layout for the cast to hold.
        return (FragmentShareTicketBottomSheetBinding)bind(component, view, R.layout.fragment_share_ticket_bottom_sheet);
    }
}
