/*
 * Lists the home entries with a plain RecyclerView adapter instead of the quick-adapter base.
 * onCreateViewHolder inflates homepro_item into a HomeViewHolder. onBindViewHolder loads the
 * avatar with Glide, sets name and phone, puts fixed loading text in the address, and forwards
 * taps to an OnItemActionListener. The list is kept by reference, so the caller's changes appear
 * once the adapter is notified. setListener must be called before any tap, because the click
 * handlers call the listener without a null check.
 */
package com.dallavex.seek.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meetsl.scardview.SCardView;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.view.MyTextView;
import com.dallavex.seek.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class HomeProAdapter extends RecyclerView.Adapter {

    private final ArrayList<HomeBean.ListBean> items;
    private final FragmentActivity context;
    private final LayoutInflater inflater;

    private OnItemActionListener listener;

    public HomeProAdapter(FragmentActivity context, ArrayList<HomeBean.ListBean> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only creates HomeViewHolder, so this check always passes.
        if (holder instanceof HomeViewHolder) {
            Glide.with(context).load(items.get(position).getImg()).into(((HomeViewHolder) holder).avatarImage);
            ((HomeViewHolder) holder).nameText.setText(items.get(position).getName());
            ((HomeViewHolder) holder).phoneText.setText(items.get(position).getTel());
            ((HomeViewHolder) holder).addressText.setText("定位中...");
            ((HomeViewHolder) holder).setButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each handler reports the position captured when the row was bound.
                    listener.onItemAction(position, 1);
                }
            });
            ((HomeViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemAction(position, 2);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeViewHolder(inflater.inflate(R.layout.homepro_item, parent, false));
    }

    /**
     * Receives the row position and an action type: 1 for the set button, 2 for the row itself.
     */
    public interface OnItemActionListener {
        void onItemAction(int position, int type);
    }

    /**
     * Looks up the row's views once per inflated row, so binding reuses them instead of searching
     * again.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView phoneText;
        private TextView timeText;
        private CircleImageView avatarImage;
        private SCardView cardView;
        private MyTextView setButton;
        private TextView addressText;

        public HomeViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.btn_full_time_job);
            avatarImage = itemView.findViewById(R.id.img_mine);
            nameText = itemView.findViewById(R.id.item_name);
            phoneText = itemView.findViewById(R.id.item_phone);
            timeText = itemView.findViewById(R.id.tv_time);
            setButton = itemView.findViewById(R.id.item_set);
            addressText = itemView.findViewById(R.id.tv_address);
        }
    }
}
