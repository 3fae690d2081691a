package com.quavizo.app.widget.recycleview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Hands view creation and binding on to its subclasses. View type 0 is left to a subclass's
     * header, so every other row gets type 1.
     */
    public static abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {

        // these screens load whole lists, so no footer row is shown
        protected boolean isFootViewShow;
        protected OnItemClickListener listener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType);

        public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return onCreateItemViewHolder(viewGroup, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder(holder, position);
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }
    }
}
