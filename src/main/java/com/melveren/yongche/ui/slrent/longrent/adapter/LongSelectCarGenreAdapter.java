/*
 * Renders car models in a RecyclerView and picks one of four row layouts from each model's local
 * type: selectable genre, static tip, "not supported for N days" text, and unsupported genre. Only
 * selectable rows use this adapter as their click listener. A click is turned into an adapter
 * position through the attached RecyclerView and passed to the ChildClickListener. The
 * RecyclerView reference is held from attach until detach, so clicks that arrive outside that span
 * are dropped.
 */
package com.melveren.yongche.ui.slrent.longrent.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melveren.yongche.R;
import com.melveren.yongche.callback.ChildClickListener;
import com.melveren.yongche.model.response.LongRentSubscribeCarGenreList;
import com.melveren.yongche.tools.NumberUtils;

import java.util.List;
import java.util.Locale;

/**
 * 选择车型
 */

public class LongSelectCarGenreAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<LongRentSubscribeCarGenreList.CarModel> carModels;
    private Context context;
    /**
     * Set only while the adapter is attached; onClick needs it to map a clicked view back to its
     * adapter position.
     */
    private RecyclerView recyclerView;
    /**
     * Optional; while it is null, clicks are ignored.
     */
    private ChildClickListener itemClickListener;

    /**
     * Keeps the caller's list itself, so later changes to it reach the rows once the caller
     * notifies the adapter; a null list makes getItemCount throw.
     */
    public LongSelectCarGenreAdapter(Context context, List<LongRentSubscribeCarGenreList.CarModel> carList) {
        this.context = context;
        this.carModels = carList;
    }

    public void setItemClickListener(ChildClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public void onClick(View v) {
        // Drops the click if the adapter is detached or no listener is set.
        if (recyclerView != null && itemClickListener != null) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION for a view being
            // removed, and that value is passed on unchanged.
            int position = recyclerView.getChildAdapterPosition(v);
            itemClickListener.onChildClick(recyclerView, v , position);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The model's local type selects the layout in onCreateViewHolder, which handles the
        // values 0, 2, 3 and 4.
        return carModels.get(position).getLocalType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder viewHolder = null;
        // Any other view type falls through to the final return with viewHolder still null.
        switch (viewType) {
            case 0: // 可选车型
                view = LayoutInflater.from(context).inflate(R.layout.item_car_genre_layout, parent, false);
                viewHolder = new CarGenreViewHolder(view);
                // Only selectable genre rows get the click listener, so tip and unsupported rows
                // never reach onClick.
                view.setOnClickListener(this);
                return viewHolder;
            case 2: // 提示
                view = LayoutInflater.from(context).inflate(R.layout.item_car_genre_tip_layout, parent, false);
                viewHolder = new TipViewHolder(view);
                return viewHolder;
            case 3: // 不支持天数的提示
                view = LayoutInflater.from(context).inflate(R.layout.item_car_genre_tip_2_layout, parent, false);
                viewHolder = new TipTextViewHolder(view);
                return viewHolder;
            case 4: // 不支持的车型
                view = LayoutInflater.from(context).inflate(R.layout.item_car_genre_unsupport_layout, parent, false);
                viewHolder = new UnsupportedCarGenreViewHolder(view);
                return viewHolder;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, and each holder reads the model at this position; the
        // plain tip row binds nothing.
        if (holder instanceof CarGenreViewHolder) {
            CarGenreViewHolder carViewHolder = (CarGenreViewHolder) holder;
            carViewHolder.bind(context, carModels.get(position));
        } else if (holder instanceof TipViewHolder) {
            TipViewHolder tipViewHolder = (TipViewHolder) holder;
            tipViewHolder.bind();
        } else if (holder instanceof TipTextViewHolder) {
            TipTextViewHolder tipTextViewHolder = (TipTextViewHolder) holder;
            tipTextViewHolder.bind(carModels.get(position));
        } else if (holder instanceof UnsupportedCarGenreViewHolder) {
            UnsupportedCarGenreViewHolder carViewHolder = (UnsupportedCarGenreViewHolder) holder;
            carViewHolder.bind(context, carModels.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, and an empty list shows no rows.
        return carModels.size() > 0 ? carModels.size() : 0;
    }


    private static class CarGenreViewHolder extends RecyclerView.ViewHolder {

        private final ImageView carImage;
        private final TextView carName;
        private final TextView originalPrice;
        private final TextView price;
        private final View shade;
        private final TextView rentDays;
        private final TextView reducedPrice;


        public CarGenreViewHolder(View itemView) {
            super(itemView);
            carImage = (ImageView) itemView.findViewById(R.id.ivCarGenreImg);
            carName = (TextView) itemView.findViewById(R.id.tvCarGenre);
            // The rent-days text is written into the view with id tvCarPrice.
            rentDays = (TextView) itemView.findViewById(R.id.tvCarPrice);
            price = (TextView) itemView.findViewById(R.id.tvPrice);
            reducedPrice = (TextView) itemView.findViewById(R.id.tvReducedPrice);
            originalPrice = (TextView) itemView.findViewById(R.id.tvOriginalPrice);
            shade = itemView.findViewById(R.id.shade);
        }


        /**
         * For a genre named X with 5 seats, the name line reads "X・5". The shade is shown over
         * models that cannot be selected.
         */
        @SuppressLint("SetTextI18n")
        public void bind(Context context, LongRentSubscribeCarGenreList.CarModel carModel) {
            Glide.with(context).load(carModel.getCarGenreImage()).into(carImage);
            carName.setText(carModel.getCarGenreName() + "・" + carModel.getCarSeat());
            rentDays.setText(NumberUtils.formatNumber(carModel.getRentDays()) + "天");
            price.setText(NumberUtils.formatNumber(carModel.getRentFeeMoney()));
            reducedPrice.setText("省￥" + NumberUtils.formatNumber(carModel.getSaveMoney()));
            // setFlags replaces the paint's whole flag set with strike-through alone, and this
            // runs on every bind.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);////设置删除线
            originalPrice.setText("原￥" + NumberUtils.formatNumber(carModel.getOriginalRentMoney()));

            // Both branches set the visibility because recycled holders would otherwise keep the
            // previous row's shade.
            if (carModel.isCanSelect()) {
                shade.setVisibility(View.GONE);
            } else {
                shade.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * A static tip row whose layout holds all of its content, so bind has nothing to fill.
     */
    private static class TipViewHolder extends RecyclerView.ViewHolder {

        public TipViewHolder(View itemView) {
            super(itemView);
        }

        public void bind() {

        }
    }

    private static class TipTextViewHolder extends RecyclerView.ViewHolder {

        private TextView tipText;

        public TipTextViewHolder(View itemView) {
            super(itemView);
            tipText = (TextView) itemView.findViewById(R.id.tvTip);
        }

        public void bind(LongRentSubscribeCarGenreList.CarModel carModel) {
            // A model with rentDays 7 shows 以下车型不支持7天租; Locale.CHINA fixes how the digits are
            // formatted.
            tipText.setText(String.format(Locale.CHINA, "以下车型不支持%d天租", carModel.getRentDays()));
        }
    }


    /**
     * Unsupported rows show only the image and the name with seat count, with no pricing.
     */
    private static class UnsupportedCarGenreViewHolder extends RecyclerView.ViewHolder {

        private final ImageView carImage;
        private final TextView carName;


        public UnsupportedCarGenreViewHolder(View itemView) {
            super(itemView);
            carImage = (ImageView) itemView.findViewById(R.id.ivCarGenreImg);
            carName = (TextView) itemView.findViewById(R.id.tvCarGenre);
        }


        @SuppressLint("SetTextI18n")
        public void bind(Context context, LongRentSubscribeCarGenreList.CarModel carModel) {
            Glide.with(context).load(carModel.getCarGenreImage()).into(carImage);
            carName.setText(carModel.getCarGenreName() + "・" + carModel.getCarSeat());
        }

    }
}
