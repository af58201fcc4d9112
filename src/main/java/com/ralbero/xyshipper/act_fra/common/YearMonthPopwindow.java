/*
 * Shows a drop-down list of year-month entries and reports which one the user taps. The
 * constructor builds an adapter over the caller's list that creates plain TextView rows. It then
 * inflates and binds the popup layout and sets the popup width to 183 dp, offset by half the
 * leftover screen width. A data observer caps the list height at five rows each time the adapter
 * is notified. Tapping a row calls the optional listener, records the position that
 * getSelectPositon returns, and dismisses the popup.
 */
package com.ralbero.xyshipper.act_fra.common;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.adapter.recyclerview.RecyclerViewAdapter;
import com.ralbero.xyshipper.adapter.recyclerview.RecyclerViewHolder;
import com.ralbero.xyshipper.ui.RecyclerViewForEmpty;
import com.ralbero.xyshipper.ui.popwindow.SimplePopWindow;
import com.ralbero.xyshipper.utils.DensityUtil;
import com.ralbero.xyshipper.utils.ScreenTool;

import java.util.List;

/**
 * item 可自定义 需要 需要adapter holder view
 */
public class YearMonthPopwindow
{
    /**
     * Held by reference from the constructor argument. Entries of exactly six characters are shown
     * as four characters, the year string, two characters and the month string; any other entry
     * shows as blank.
     */
    private List<String> mList;
    private Activity mActivity;
    private SimplePopWindow mSimplePopWindow;
    private final View popView;

    @BindView(R.id.recyclerview)
    RecyclerViewForEmpty recyclerview;
    @BindView(R.id.emptyView)
    TextView emptyView;
    private RecyclerViewAdapter adapter;
    private OnItemSelectionListener mOnItemSelectionListener;

    /**
     * Defaults to 0 before any row is tapped.
     */
    private int mSelectPositon=0;
    /**
     * Both offsets are computed once, in the constructor, from the screen width at that moment.
     */
    private final int xOffset,yOffset;


    public YearMonthPopwindow(List mList, Activity mActivity)
    {
        // getItemCount and setData read mList through the outer instance, so they depend on the
        // assignment below. The constructor's first notify comes after that assignment.
        adapter = new RecyclerViewAdapter()
        {
            @Override
            public int getItemCount()
            {
                return YearMonthPopwindow.this.mList.size();
            }

            @Override
            public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
            {
                TextView textView=new TextView(YearMonthPopwindow.this.mActivity);
                textView.setTextSize(14);
                textView.setTextColor(YearMonthPopwindow.this.mActivity.getResources().getColor(R.color.black1));
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // 10 dp of padding on every side, converted to pixels for the current density.
                int padding= DensityUtil.dip2px(YearMonthPopwindow.this.mActivity,10);
                textView.setPadding(padding,padding,padding,padding);
                textView.setBackgroundResource(R.drawable.ripple_white_dark);
                textView.setClickable(true);

                return new Myholder(textView);
            }
        };
        this.mList = mList;
        this.mActivity = mActivity;

        mSimplePopWindow=new SimplePopWindow(mActivity);
        int popWidth=DensityUtil.dip2px(mActivity,183);
        // Example: if dip2px gives 549 px and the screen is 1080 px wide, xOffset is (1080 - 549)
        // / 2 = 265 with integer division.
        xOffset=(ScreenTool.getScreenWidth(mActivity)-popWidth)/2;
        // Negative 7 dp, passed as the vertical offset when the popup is shown below the anchor.
        yOffset=DensityUtil.dip2px(mActivity,-7);
        mSimplePopWindow.setWidth(popWidth);
        popView = LayoutInflater.from(mActivity).inflate(R.layout.popwindow_order, null, false);
        // Binding fills recyclerview and emptyView, which the next lines use, so it must follow
        // inflation.
        ButterKnife.bind(this, popView);
        mSimplePopWindow.setContentView(popView);
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerview.setAdapter(adapter);
        recyclerview.setEmptyView(emptyView);

        // limit the list height to five items when there are more
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
        {
            @Override
            public void onChanged()
            {
                super.onChanged();
                // Lists of five rows or fewer keep the layout's own height. This observer only
                // sets the height, so a height set for a longer list stays in place if the list
                // later shrinks.
                if(adapter.getItemCount()>5)
                {
                    // A spare row is created and measured with unspecified specs (0, 0) to find
                    // one row's natural height. Example: a row measuring 40 px gives a list height
                    // of 200 px.
                    RecyclerViewHolder holder= (RecyclerViewHolder) adapter.createViewHolder(recyclerview,0);
                    View view=holder.itemView;
                    view.measure(0, 0);
                    int hight = view.getMeasuredHeight();
                    ViewGroup.LayoutParams params=recyclerview.getLayoutParams();
                    params.height=hight*5;
                    recyclerview.setLayoutParams(params);
                }
            }
        });

        // Fires the observer once, so a starting list longer than five rows is capped before the
        // first show.
        adapter.notifyDataSetChanged();
    }

    public void show(View anchor)
    {
        mSimplePopWindow.showAsDropDown(anchor,xOffset,yOffset, Gravity.CENTER);
    }
    /**
     * Call this after changing the list passed to the constructor, so the rows refresh and the
     * height cap is checked again.
     */
    public void notifyDataChanged()
    {
        adapter.notifyDataSetChanged();
    }

    public interface OnItemSelectionListener
    {
        public void onItemSelected(int position);
    }


    public void setmOnItemSelectionListener(OnItemSelectionListener mOnItemSelectionListener)
    {
        this.mOnItemSelectionListener = mOnItemSelectionListener;
    }

    public  class Myholder extends RecyclerViewHolder
    {
        public Myholder(View view)
        {
            super(view);
        }

        @Override
        public void setData(int position)
        {
            // Example: "123456" becomes "1234" followed by the year string, then "56" followed by
            // the month string. A null entry shows empty text.
            String data= (String) mList.get(position);
            if(data!=null&&data.length()==6)
            {
                ((TextView)itemView).setText(data.substring(0,4)+mActivity.getString(R.string.year)+data.substring(4)+mActivity.getString(R.string.month));
            }else
            {
                ((TextView)itemView).setText("");
            }

        }

        @Override
        public void setClickListener(final int position)
        {
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The listener is optional. Without one, the tap still records the position
                    // and closes the popup.
                    if(mOnItemSelectionListener!=null)
                    {
                        mOnItemSelectionListener.onItemSelected(position);
                    }
                    // Recorded after the listener runs, so inside onItemSelected getSelectPositon
                    // still returns the earlier choice.
                    mSelectPositon=position;
                    mSimplePopWindow.dismiss();
                }
            });
        }
    }

    public int getSelectPositon()
    {
        return mSelectPositon;
    }
}
