/*
 * A RecyclerView adapter that shows a list of strings as text rows and colours the row at index
 * selectCount teal and every other row grey. The list is stored as passed, not copied. The
 * highlight index is kept only in this adapter: setSelectCount stores it, and rows take the new
 * colour only when they are next bound. Row clicks go to an optional OnItemClickLitener with the
 * holder's position at click time.
 */
package com.news.highmo.views.screenAdapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.news.highmo.R;
import com.news.highmo.ui.adapter.OnItemClickLitener;

import java.util.List;

public class IficationAdapter extends RecyclerView.Adapter<IficationAdapter.IficationAdapterHolder>{

    private Context context ;
    private List<String> itemConten ;
    private int selectCount = 0;
    /**
     * selectCount is the initially highlighted position; a negative value highlights nothing.
     */
    public IficationAdapter(Context context,List<String> contens,int selectCount ){
        this.context = context;
        itemConten = contens;
        this.selectCount = selectCount;
    }


    @Override
    public IficationAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IficationAdapterHolder(LayoutInflater.from(context).inflate(R.layout.ification_adapter_holder_view, parent, false));

    }

    @Override
    public void onBindViewHolder(final IficationAdapterHolder holder, final int position) {

        holder.textView.setText(itemConten.get(position));


        // The click listener is attached only if one is registered when the row is bound. A
        // listener registered later therefore reaches only rows bound after that.
        if (onItemClickLitener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The layout position is read when the click happens, not taken from the bound
                    // position, so it stays correct if the row has moved since binding.
                    int pos = holder.getLayoutPosition();
                    onItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
        // Every bind sets the colour explicitly, so a recycled holder never keeps an old
        // highlight. For example, with selectCount 2, row 2 gets rgb(39,224,206) and rows 0, 1 and
        // 3 get rgb(137,137,137). With a negative value, every row is grey.
        if(selectCount>=0) {
            if (selectCount == position) {
                holder.textView.setTextColor(Color.rgb(39,224,206));
            } else {
                holder.textView.setTextColor(Color.rgb(137,137,137));
            }
        }else{
            holder.textView.setTextColor(Color.rgb(137,137,137));
        }

    }
    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }


    @Override
    public int getItemCount() {
        // The count comes straight from the list reference given to the constructor.
        return itemConten.size();
    }

    class IficationAdapterHolder extends RecyclerView.ViewHolder{

        private TextView textView;

       public IficationAdapterHolder(View itemView){
           super(itemView);
           textView=itemView.findViewById(R.id.IficationAdapterHolder_txt);
       }

    }

    private OnItemClickLitener onItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener)
    {
        this.onItemClickLitener = onItemClickLitener;
    }
}
