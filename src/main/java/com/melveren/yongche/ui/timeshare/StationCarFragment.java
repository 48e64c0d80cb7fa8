/*
 * Shows one car of a station as a page of a pager: newInstance packs the car into the fragment's
 * arguments, and onCreateView reads it back to fill in the plate, the model with its seat count,
 * and the remaining range with the charge.
 */
package com.melveren.yongche.ui.timeshare;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.model.response.Car;
import com.melveren.yongche.tools.NumberUtils;
import com.melveren.yongche.tools.ObjectUtils;

/**
 * One page of the station card's car pager: the car's plate, model and seats, remaining range and charge.
 */
public class StationCarFragment extends Fragment {

    private static final String CAR_KEY = "car";

    /**
     * The car travels in the arguments bundle, which the framework restores when it recreates the
     * fragment, as it would not restore a constructor argument.
     */
    public static StationCarFragment newInstance(Car car) {
        StationCarFragment fragment = new StationCarFragment();
        Bundle args = new Bundle();
        args.putParcelable(CAR_KEY, car);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_station_car, container, false);
        // Read back from the arguments, so the fragment must have been built through newInstance.
        Car car = getArguments().getParcelable(CAR_KEY);
        ((TextView) view.findViewById(R.id.tvCarNumber)).setText(ObjectUtils.nullToEmpty(car.getCarNumber()));
        ((TextView) view.findViewById(R.id.tvCarModel)).setText(ObjectUtils.nullToEmpty(car.getCarGenreName()) + "·" + car.getCarSeat() + "座");
        ((TextView) view.findViewById(R.id.tvSocAndRemainMileage)).setText(NumberUtils.formatNumber(car.getRemainMileage())
                + "km·" + NumberUtils.formatNumber(car.getSoc()) + "%电量");
        return view;
    }
}
