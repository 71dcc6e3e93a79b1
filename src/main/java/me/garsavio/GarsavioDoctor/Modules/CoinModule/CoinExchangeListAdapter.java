/*
 * List adapter over the caller's ArrayList of CoinExchange rows. getView inflates
 * cell_coinexchange_gift only when no view is recycled, binds a ViewHolder through
 * GeneralProcessor and keeps it in the view tag. It then fills the name and coin count, attaches
 * an ExchangeClickListener and picks one of two row states. A row is enabled only when canExchange
 * is true, unless it is a "tr" product and the user has no bound phone.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.model.account.UserAccount;

/**
 * 金币兑换列表的适配器
 */
public class CoinExchangeListAdapter extends BaseAdapter
{
    GeneralProcessor mGeneralProcessor = (GeneralProcessor) ProcessorRegistry.adaptProcessor(getClass());
    private Context context;
    /**
     * Read on every getCount and getItem call, so changes the owner makes to this list show up
     * after notifyDataSetChanged.
     */
    private ArrayList<CoinExchange> data;
    private LayoutInflater inflater;

    public CoinExchangeListAdapter(Context context, ArrayList<CoinExchange> data)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Called only when canExchange is true. "tr".equals handles a null type without throwing. A
     * "tr" row for a user without a bound phone reuses the disabled state and then replaces its
     * status text.
     */
    private void setCanExchangeView(ViewHolder holder, CoinExchange exchange)
    {
        // phone recharge requires a bound phone number
        if (("tr".equals(exchange.type)) && (!UserAccount.getUser(this.context.getApplicationContext()).isHasBindPhone()))
        {
            setCanNotExchangeView(holder, exchange);
            holder.statusView.setText(R.string.coinexchange_bind_phone_first);
        }
        else
        {
            // Every branch sets the dot, the button and the status visibility, so a recycled row
            // never keeps the previous item's state.
            holder.dotView.setChecked(true);
            // The status is INVISIBLE rather than GONE, so the row keeps its layout space.
            holder.doExchangeView.setVisibility(View.VISIBLE);
            holder.statusView.setVisibility(View.INVISIBLE);
        }
    }

    private void setCanNotExchangeView(ViewHolder holder, CoinExchange exchange)
    {
        // Sets all three views and the default not-enough-coins text; setCanExchangeView may
        // overwrite that text right after.
        holder.dotView.setChecked(false);
        holder.doExchangeView.setVisibility(View.INVISIBLE);
        holder.statusView.setVisibility(View.VISIBLE);
        holder.statusView.setText(R.string.coinexchange_coin_not_enough);
    }

    @Override
    public int getCount()
    {
        return this.data.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids shift when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        ViewHolder holder;
        CoinExchange item;
        // Inflates and binds only for a new view; a recycled view brings its ViewHolder back
        // through the tag.
        if (view == null)
        {
            view = this.inflater.inflate(R.layout.cell_coinexchange_gift, null);
            holder = new ViewHolder();
            mGeneralProcessor.bindViews(holder, view);

            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)view.getTag();
        }
        item = (CoinExchange)getItem(position);
        // Appending "" shows a null name as the text "null". For coinNum on the next line it turns
        // the int into text, since setText(int) would treat it as a resource id.
        holder.nameView.setText(item.name+"");
        holder.coinNumView.setText(item.coinNum+"");
        // A new listener is set on every bind, so a recycled row's button acts on the current item
        // and not on the one it showed before.
        holder.doExchangeView.setOnClickListener(new ExchangeClickListener(this, item));
        if (item.canExchange)
            setCanExchangeView(holder, item);
        else
            setCanNotExchangeView(holder, item);
        return view;
    }

    /**
     * Does nothing here; a subclass may override it.
     */
    protected void onExchangeClicked(CoinExchange exchange)
    {
    }

    /**
     * Holds the row views. bindViews fills each field from its idStr, and the holder is stored in
     * the row's tag.
     */
    public static class ViewHolder
    {

        @ViewBinding(idStr="coinexchange_tv_coin_num")
        TextView coinNumView;

        @ViewBinding(idStr="coinexchange_btn_do_exchange")
        TextView doExchangeView;

        @ViewBinding(idStr="coinexchange_cb_dot")
        CheckBox dotView;

        @ViewBinding(idStr="coinexchange_tv_name")
        TextView nameView;

        @ViewBinding(idStr="coinexchange_tv_status")
        TextView statusView;
    }
}
