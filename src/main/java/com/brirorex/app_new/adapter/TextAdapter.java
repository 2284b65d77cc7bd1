/*
 * RecyclerView adapter over a list of strings using trad_acc_item rows, whose views ButterKnife
 * binds when each holder is created. addItem appends to the list given at construction and
 * refreshes the whole list.
 */
package com.brirorex.app_new.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirorex.app_new.R;

import java.util.List;

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.MyViewHolder> {
    Context context;
    List<String> data;
    LayoutInflater inflater;

    public TextAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;

        inflater = LayoutInflater.from(context);
    }

    /**
     * Changes the caller's list too, since the adapter keeps the same list object.
     */
    public void addItem(String str){

        // The whole list is redrawn rather than one inserted row.
        data.add(str);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.trad_acc_item,parent,false);
        return new MyViewHolder(view) ;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Every row receives the same status text regardless of position; the other three views
        // keep their layout values.
        holder.mAccStatusTv.setText("11231311");
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.trad_acc_name)
        TextView mTradAccName;
        @BindView(R.id.acc_type_tv)
        TextView mAccTypeTv;
        @BindView(R.id.acc_status_tv)
        TextView mAccStatusTv;
        @BindView(R.id.acc_check_radio)
        RadioButton mAccCheckRadio;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through TextAdapter$MyViewHolder_ViewBinding; the
            // returned Unbinder is discarded.
            ButterKnife.bind(this,itemView);
        }
    }
}
