/*
 * Per-session access point for the three registered DAOs. The constructor clones each shared
 * DaoConfig and attaches an identity scope of the requested type. It then builds each DAO on that
 * clone and registers it under its entity class, so the base session's generic entity methods can
 * find it.
 */
package com.ralbero.xyshipper.model.db.greendao;

import com.ralbero.xyshipper.model.db.bean.HistoricalInquiry;
import com.ralbero.xyshipper.model.db.bean.HistoryAddressEntity;
import com.ralbero.xyshipper.model.db.bean.MessageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig historicalInquiryDaoConfig;
    private final DaoConfig historyAddressEntityDaoConfig;
    private final DaoConfig messageBeanDaoConfig;

    private final HistoricalInquiryDao historicalInquiryDao;
    private final HistoryAddressEntityDao historyAddressEntityDao;
    private final MessageBeanDao messageBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps each session's identity cache separate from other sessions built from the
        // same map. get returns null, and this line throws, for any DAO class that DaoMaster did
        // not register.
        historicalInquiryDaoConfig = daoConfigMap.get(HistoricalInquiryDao.class).clone();
        historicalInquiryDaoConfig.initIdentityScope(type);

        historyAddressEntityDaoConfig = daoConfigMap.get(HistoryAddressEntityDao.class).clone();
        historyAddressEntityDaoConfig.initIdentityScope(type);

        messageBeanDaoConfig = daoConfigMap.get(MessageBeanDao.class).clone();
        messageBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have scopes, since each DAO works on the
        // config it is given.
        historicalInquiryDao = new HistoricalInquiryDao(historicalInquiryDaoConfig, this);
        historyAddressEntityDao = new HistoryAddressEntityDao(historyAddressEntityDaoConfig, this);
        messageBeanDao = new MessageBeanDao(messageBeanDaoConfig, this);

        // Maps entity classes to DAOs for the inherited generic methods such as insert(entity).
        registerDao(HistoricalInquiry.class, historicalInquiryDao);
        registerDao(HistoryAddressEntity.class, historyAddressEntityDao);
        registerDao(MessageBean.class, messageBeanDao);
    }

    public HistoricalInquiryDao getHistoricalInquiryDao() {
        return historicalInquiryDao;
    }

    public HistoryAddressEntityDao getHistoryAddressEntityDao() {
        return historyAddressEntityDao;
    }

    public MessageBeanDao getMessageBeanDao() {
        return messageBeanDao;
    }
}
