/*
 * Lets the user tick any number of fixed delivery notes and returns the ticked texts.
 * initVariables builds one unticked NoteItem for each entry of lables, plus an empty selection
 * list. Each tap flips that item's flag, adds or removes its text in test, and redraws the list.
 * The title bar's right button returns test under "note" with RESULT_OK.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.infrastructure.ui.TitleBar;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.base.ReceiverBaseActivity;

import java.util.ArrayList;

public class SelectLablesActivity extends ReceiverBaseActivity {
    private TitleBar titleBar;
    private NoteListAdapter noteListAdapter;
    private ArrayList<NoteItem> noteList = new ArrayList<>();
    /**
     * Holds the ticked note texts in the order they were ticked, mirroring the confirm flags in
     * noteList.
     */
    private ArrayList<String> test;
    private ListView listLables;
    private String[] lables = new String[] {
            "当日达", "次日达", "车到就可提",
            "有送货单", "仓库单子不可给客户", "盖雨布",
            "代换送货单", "货弯曲", "生锈",
            "请联系后再装", "车到加工", "包车",
            "配货", "质保书卸货", "代付费",
            "垫木", "木架" };

    /**
     * confirm drives both the icon drawn in getView and whether the text is in test.
     */
    private class NoteItem {
        String noteText;
        boolean confirm;
    }

    @Override
    protected void initVariables() {
        for (int i = 0; i < lables.length; i++) {
            NoteItem item = new NoteItem();
            item.confirm = false;
            item.noteText = lables[i];
            noteList.add(item);
        }
        test = new ArrayList<String>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_select_lables);
        titleBar = (TitleBar)findViewById(R.id.titleBar);
        listLables = (ListView) findViewById(R.id.listLables);
        noteListAdapter = new NoteListAdapter();
        listLables.setAdapter(noteListAdapter);
        listLables.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(noteList.get(position).confirm) {
                    noteList.get(position).confirm = false;
                    // Removes by text. The labels are all distinct, so exactly the entry added for
                    // this row is removed.
                    test.remove(noteList.get(position).noteText);
                }else{
                    noteList.get(position).confirm = true;
                    test.add(noteList.get(position).noteText);
                }
                // Redraws the rows so the icon reflects the flipped flag.
                noteListAdapter.notifyDataSetChanged();
            }
        });
        titleBar.setRigntOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent data = new Intent();
                // ArrayList has no dedicated putExtra overload, so the list is stored as a
                // Serializable extra.
                data.putExtra("note",test);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
    }
    private class NoteListAdapter extends BaseAdapter {
        public NoteListAdapter() {
        }
        @Override
        public int getCount() {
            return noteList.size();
        }

        @Override
        public Object getItem(int position) {
            return noteList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            ViewHolder holder;
            // Inflates and caches child views only for new rows; recycled rows reuse the
            // ViewHolder kept in their tag.
            if (convertView == null) {
                convertView = View.inflate(SelectLablesActivity.this.context, R.layout.list_notes, null);
                holder = new ViewHolder();
                holder.ivNote = (ImageView) convertView.findViewById(R.id.ivNote);
                holder.tvNote = (TextView) convertView.findViewById(R.id.tvNote);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            NoteItem Item = noteList.get(position);
            // Sets the icon in both branches because a recycled row may still show another row's
            // state.
            if (Item.confirm) {
                Drawable whiteTickImg = getResources().getDrawable(R.drawable.confirm_icon);
                holder.ivNote.setImageDrawable(whiteTickImg);
            } else {
                Drawable emptyImg = getResources().getDrawable(R.drawable.unconfirm_icon);
                holder.ivNote.setImageDrawable(emptyImg);
            }
            holder.tvNote.setText(Item.noteText);
            return convertView;
        }
        class ViewHolder {
            ImageView ivNote;
            TextView tvNote;
        }
    }

}
