/*
 * Shows the signed-in user's stored messages in a list, then marks each unread one as read in the
 * database. initViews does all of it in one pass. It queries the message table by user id, sorted
 * by time descending, and hands that list to a QuickAdapter whose convert fills in title, content
 * and formatted time. It then walks the same list to save the read flags.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.os.Bundle;
import android.widget.ListView;

import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.adapter.BaseAdapterHelper;
import com.ralbero.xyshipper.adapter.QuickAdapter;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.HAccountManager;
import com.ralbero.xyshipper.engine.HuApplication;
import com.ralbero.xyshipper.model.db.bean.MessageBean;
import com.ralbero.xyshipper.model.db.greendao.MessageBeanDao;
import com.ralbero.xyshipper.utils.TimeTools;

import java.util.List;

/**
 * 消息中心：当前用户收到的推送消息，新的在前；打开即全部标为已读
 */
public class MessageCenterActivity extends AppBaseActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_center);
        ListView listView = findViewById(R.id.lv_message);
        // The empty view appears on its own whenever the adapter has no rows, for example when no
        // messages are stored for this user.
        listView.setEmptyView(findViewById(R.id.tv_message_empty));

        MessageBeanDao dao = HuApplication.sharedInstance().getDaoSession().getMessageBeanDao();
        // A null user id is queried as an empty string instead of being passed into eq as null.
        String userId = HAccountManager.sharedInstance().getUserId();
        List<MessageBean> messages = dao.queryBuilder()
                .where(MessageBeanDao.Properties.UserId.eq(userId == null ? "" : userId))
                .orderDesc(MessageBeanDao.Properties.Time)
                .list();
        listView.setAdapter(new QuickAdapter<MessageBean>(this, R.layout.item_message, messages) {
            @Override
            protected void convert(BaseAdapterHelper helper, MessageBean item) {
                helper.setText(R.id.tv_message_title, item.getTitle())
                        .setText(R.id.tv_message_content, item.getContent())
                        .setText(R.id.tv_message_time, TimeTools.milliSecondsToDate(item.getTime()));
            }
        });

        // Runs after the adapter is set, so the list is built before the flags change. Only
        // messages that are still unread get a database update, so an already-read list costs no
        // writes.
        for (MessageBean message : messages) {
            if (!message.getRead()) {
                message.setRead(true);
                dao.update(message);
            }
        }
    }
}
