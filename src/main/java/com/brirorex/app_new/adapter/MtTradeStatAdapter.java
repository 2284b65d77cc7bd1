/*
 * RecyclerView adapter for per-symbol trade statistics grouped under letter headers. Each row's
 * section is the upper-cased first character of its tag. getPositionForSection scans for the first
 * row with that character, and a row shows its header only when it is that row. Rows must
 * therefore be ordered so each section's items are adjacent. Views are looked up once in
 * onCreateViewHolder and kept in the holder.
 */
package com.brirorex.app_new.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirorex.app_new.R;
import com.brirorex.app_new.bean.MtTradeStat;
import com.brirorex.app_new.utils.AppBootstrap;
import com.brirorex.app_new.utils.AppLogger;

import java.util.List;

public class MtTradeStatAdapter extends RecyclerView.Adapter<MtTradeStatAdapter.MtTradeStatViewHolder> {

    private LayoutInflater inflater;
    private List<MtTradeStat.DataBean.ListBean> items;
    private Context context;
    private OnItemClickListener listener;

    public MtTradeStatAdapter(Context context, List<MtTradeStat.DataBean.ListBean> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }


    @Override
    public void onBindViewHolder( MtTradeStatViewHolder holder,final int position) {

        // The first character of the tag, upper-cased as getPositionForSection compares it.
        int catalog = getSectionChar(position);

        // Example: tags "apple", "Avocado", "bean" give 'A', 'A', 'B'; rows 0 and 2 show headers
        // "apple" and "bean", and row 1 hides its header. The header text is the tag itself.
        if(position == getPositionForSection(catalog,position)){
            holder.tagTv.setVisibility(View.VISIBLE);
            holder.tagTv.setText(items.get(position).getTag());
        }else{
            // GONE rather than INVISIBLE, so rows without a header take no space for it.
            holder.tagTv.setVisibility(View.GONE);
        }

        holder.symbolTv.setText(items.get(position).getSymbol());
        holder.symbolNameTv.setText(items.get(position).getSymbol());

        // The volume is turned into a string before formatting, while profit is passed as a
        // number.
        holder.volumeTv.setText(AppBootstrap.formatNumber(String.valueOf(items.get(position).getVolume())));

        if (items.get(position).getProfit()<0.0){
            holder.profitTv.setText(AppBootstrap.formatNumber(
                    items.get(position).getProfit()));
        }else {
            holder.profitTv.setText(AppBootstrap.formatNumber(
                    items.get(position).getProfit()));
        }
    }

    public int getSectionChar(int position){
        // An empty tag makes charAt(0) throw StringIndexOutOfBoundsException.
        String catalog = items.get(position).getTag().toUpperCase();
        return catalog.charAt(0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MtTradeStatViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.product_code_item, parent , false);
        MtTradeStatViewHolder holder = new MtTradeStatViewHolder(view);

        holder.tagTv = view.findViewById(R.id.tag);
        holder.symbolTv = view.findViewById(R.id.symbol_tv);
        holder.symbolNameTv = view.findViewById(R.id.symbol_name);
        holder.volumeTv = view.findViewById(R.id.volume_tv);
        holder.profitTv = view.findViewById(R.id.profit_tv);
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }


    public void setItems(List<MtTradeStat.DataBean.ListBean> items){
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void clear(){
        // Empties the list object itself, so any caller holding the same list sees it emptied too.
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public static class MtTradeStatViewHolder extends RecyclerView.ViewHolder{

        TextView tagTv;
        TextView symbolTv;
        TextView symbolNameTv;
        TextView volumeTv;
        TextView profitTv;

        public MtTradeStatViewHolder( View itemView) {
            super(itemView);

        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public int getPositionForSection(int section,int position) {
        // Linear scan from the start on every bind, so the work per row grows with the list size.
        for (int i = 0; i < getItemCount(); i++) {

            String sortStr = items.get(i).getTag().toUpperCase();
            char firstChar =sortStr.charAt(0);
            if (firstChar ==section) {

                AppLogger.debug("getPositionForSection",section+"    dasdas  "+(int) firstChar+"     "+i+"    position "+position);
                return i;
            }
        }

        return -1;
    }

}
