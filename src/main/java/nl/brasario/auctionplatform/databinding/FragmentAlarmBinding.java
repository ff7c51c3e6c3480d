/*
 * Gives the alarm screen's list as a typed field. bind only casts the root and does no lookup,
 * because the RecyclerView is the layout itself, so alarmList and rootView are one object.
 */
package nl.brasario.auctionplatform.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of res/layout/fragment_alarm.xml: the alarm overview's list (id alarmList) is the root.
 */
public final class FragmentAlarmBinding implements ViewBinding {
    private final RecyclerView rootView;
    public final RecyclerView alarmList;

    private FragmentAlarmBinding(RecyclerView rootView) {
        this.rootView = rootView;
        this.alarmList = rootView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static FragmentAlarmBinding bind(View view) {
        return new FragmentAlarmBinding((RecyclerView) view);
    }
}
