/*
 * Lists car models in a RecyclerView and picks each row's layout from the model's local type. Type
 * 0 rows show the car's image, name and prices, plus a shade when the car cannot be chosen; type 2
 * rows show a static tip. Clicks on car rows come to the adapter itself. It maps the clicked view
 * to an adapter position through the RecyclerView it is attached to and passes both to the
 * ChildClickListener. The RecyclerView reference is set on attach and cleared on detach, and every
 * click is reported to the analytics click aspect after it is handled.
 */
package com.melveren.yongche.ui.slrent.adapter;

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
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.melveren.yongche.R;
import com.melveren.yongche.callback.ChildClickListener;
import com.melveren.yongche.model.response.ShortRentSubscribeCarGenreList;
import com.melveren.yongche.tools.NumberUtils;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 选择车型
 */
public class SelectCarGenreAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Static descriptor of onClick executions, built once in the static initializer.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    private Context context;

    /**
     * Held only while the adapter is attached; onClick needs it to map a clicked view back to its
     * position.
     */
    private RecyclerView recyclerView;

    private List<ShortRentSubscribeCarGenreList.CarModel> carModels;
    private ChildClickListener childClickListener;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SelectCarGenreAdapter.java", SelectCarGenreAdapter.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.melveren.yongche.ui.slrent.adapter.SelectCarGenreAdapter", "android.view.View",
                "v", "", "void"), 58);
    }

    /**
     * The list is kept by reference, so it must not be null, and later changes to it show up after
     * a notify call.
     */
    public SelectCarGenreAdapter(Context context, List<ShortRentSubscribeCarGenreList.CarModel> carModels) {
        this.context = context;
        this.carModels = carModels;
    }

    public void setChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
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
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            try {
                // Clicks are dropped while the adapter is detached or before a listener is set.
                // isCanSelect is not checked here, so clicks on shaded rows are still forwarded
                // and the listener must decide what to do with them.
                if (recyclerView != null && childClickListener != null) {
                    // This can be RecyclerView.NO_POSITION (-1) when the view is not bound to a
                    // position, and that value is passed on as-is.
                    int childAdapterPosition = recyclerView.getChildAdapterPosition(v);
                    childClickListener.onChildClick(recyclerView, v, childAdapterPosition);
                }
            } finally {
                // Runs even if the listener throws, so every click is reported.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the model, not the position. For example, local types [0, 2, 0]
        // give car, tip, car rows.
        return carModels.get(position).getLocalType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Only types 0 and 2 get a holder. Only the car row gets the adapter as its click
        // listener, so the tip row is never forwarded to the listener.
        switch (viewType) {
            case 0: { //汽车信息
                View view = LayoutInflater.from(context).inflate(R.layout.item_car_genre_layout, parent, false);
                viewHolder = new CarGenreViewHolder(view);
                view.setOnClickListener(this);
                break;
            }
            case 2: { //提示信息
                View view = LayoutInflater.from(context).inflate(R.layout.item_car_genre_tip_layout, parent, false);
                viewHolder = new TipViewHolder(view);
                break;
            }
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class rather than by view type; the tip holder has nothing to bind.
        if (holder instanceof CarGenreViewHolder) {
            ((CarGenreViewHolder) holder).bind(context, carModels.get(position));
        } else if (holder instanceof TipViewHolder) {
            ((TipViewHolder) holder).bind();
        }
    }

    @Override
    public int getItemCount() {
        // Equals the list size, so an empty list gives 0.
        return carModels.size() > 0 ? carModels.size() : 0;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static class CarGenreViewHolder extends RecyclerView.ViewHolder {

        private final ImageView genreImage; //车型图片
        private final TextView genreName; //车型名称
        private final TextView carPrice; //车价
        private final TextView price; //租车费用
        private final TextView reducedPrice; //减免费用
        private final TextView originalPrice; //当前租期下车型的原价

        private final View shadeView; //阴影

        public CarGenreViewHolder(View itemView) {
            super(itemView);
            genreImage = (ImageView) itemView.findViewById(R.id.ivCarGenreImg);
            genreName = (TextView) itemView.findViewById(R.id.tvCarGenre);
            carPrice = (TextView) itemView.findViewById(R.id.tvCarPrice);
            price = (TextView) itemView.findViewById(R.id.tvPrice);
            reducedPrice = (TextView) itemView.findViewById(R.id.tvReducedPrice);
            originalPrice = (TextView) itemView.findViewById(R.id.tvOriginalPrice);
            shadeView = itemView.findViewById(R.id.shade);
        }

        @SuppressLint("SetTextI18n")
        public void bind(Context context, ShortRentSubscribeCarGenreList.CarModel carModel) {
            // Glide loads the image asynchronously and ties the request to the given context's
            // lifecycle.
            Glide.with(context).load(carModel.getCarGenreImage()).into(genreImage);

            genreName.setText(carModel.getCarGenreName() + "・" + carModel.getCarSeat());

            carPrice.setText(NumberUtils.formatNumber(carModel.getRentDays()) + "*"
                    + NumberUtils.formatNumber(carModel.getRentPrice()) + "元/天");

            price.setText(NumberUtils.formatNumber(carModel.getRentFeeMoney()));

            reducedPrice.setText("省￥" + NumberUtils.formatNumber(carModel.getSaveMoney()));

            // setFlags replaces the paint's whole flag set with only the strike-through flag
            // rather than adding it to the existing flags.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPrice.setText("原￥" + NumberUtils.formatNumber(carModel.getOriginalRentMoney()));

            // Both branches set the shade's visibility because a recycled holder keeps the shade
            // state of the row it showed before.
            if (carModel.isCanSelect()) { //可选
                shadeView.setVisibility(View.GONE);
            } else { //不可选
                shadeView.setVisibility(View.VISIBLE);
            }
        }
    }

    private static class TipViewHolder extends RecyclerView.ViewHolder {

        public TipViewHolder(View itemView) {
            super(itemView);
        }

        public void bind() {

        }
    }
}
