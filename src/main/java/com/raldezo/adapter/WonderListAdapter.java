/*
 * Binds a list of wonders into a RecyclerView. Each row is inflated from one item layout, shows
 * the wonder's name and an image picked by its numeric id, and opens WonderDetailActivity when
 * tapped. The list is typed as Object and each element is cast to WonderList on bind and on click,
 * so every element must be a WonderList. The Activity is kept for Picasso loading and for starting
 * the detail screen with a scene transition.
 */
package com.raldezo.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldezo.R;
import com.raldezo.WonderDetailActivity;
import com.raldezo.model.WonderList;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WonderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference as passed in and read on every bind, count and click.
     */
    private List<Object> recyclerViewItems;
    private Activity mContext;

    public WonderListAdapter(Activity context, List<Object> recyclerViewItems) {
        this.mContext = context;
        this.recyclerViewItems = recyclerViewItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View v = inflater.inflate(R.layout.wonder_list_item, viewGroup, false);
        return new DataViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates DataViewHolder.
        final DataViewHolder wonderHolder = (DataViewHolder) holder;

        final WonderList wonder = (WonderList) recyclerViewItems.get(position);
        wonderHolder.mWonderName.setText(wonder.getName());

        // This mirrors the detail header's mapping: ids 1 to 8 each get one image and any other
        // number gets the launcher icon. A non-numeric id makes parseInt throw.
        switch (Integer.parseInt(wonder.getId())){
            case 1:
                Picasso.with(mContext).load(R.drawable.redentor).into(wonderHolder.mWonderImage);
                break;
            case 2:
                Picasso.with(mContext).load(R.drawable.taj).into(wonderHolder.mWonderImage);
                break;
            case 3:
                Picasso.with(mContext).load(R.drawable.machu).into(wonderHolder.mWonderImage);
                break;
            case 4:
                Picasso.with(mContext).load(R.drawable.itza).into(wonderHolder.mWonderImage);
                break;
            case 5:
                Picasso.with(mContext).load(R.drawable.colosseum).into(wonderHolder.mWonderImage);
                break;
            case 6:
                Picasso.with(mContext).load(R.drawable.petra).into(wonderHolder.mWonderImage);
                break;
            case 7:
                Picasso.with(mContext).load(R.drawable.wall).into(wonderHolder.mWonderImage);
                break;
            case 8:
                Picasso.with(mContext).load(R.drawable.giza).into(wonderHolder.mWonderImage);
                break;
            default:
                Picasso.with(mContext).load(R.mipmap.ic_launcher).into(wonderHolder.mWonderImage);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return recyclerViewItems.size();
    }

    class DataViewHolder extends RecyclerView.ViewHolder {
        private TextView mWonderName;
        private ImageView mWonderImage;
        private RelativeLayout mWonder;

        DataViewHolder(View v) {
            super(v);
            mWonderName = (TextView) v.findViewById(R.id.tv_wonder_name);

            mWonder = (RelativeLayout) v.findViewById(R.id.relative_wonder);
            mWonderImage = (ImageView) v.findViewById(R.id.iv_wonder_image);

            // One listener is set per holder when it is created. The item is looked up at click
            // time through getAdapterPosition, so a recycled holder opens the wonder it currently
            // shows.
            v.setOnClickListener(new View.OnClickListener() {


                // The annotation records that the platform scene-transition ActivityOptions call
                // needs API 21.
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onClick(View v) {
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(mContext,
                            v.findViewById(R.id.iv_wonder_image),
                            "cardImage");

                    Intent intent = new Intent(mContext, WonderDetailActivity.class);
                    WonderList selectedWonder = (WonderList) recyclerViewItems.get(getAdapterPosition());
                    // Must equal WonderDetailActivity's private EXTRA_DATA key, which is where the
                    // detail screen reads the parcel from.
                    String EXTRA_DATA = "EXTRA_DATA";
                    intent.putExtra(EXTRA_DATA, selectedWonder);
                    mContext.startActivity(intent,options.toBundle());
                }
            });
        }
    }
}
