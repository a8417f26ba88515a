/*
 * Holds one DAO per entity for a single session, each built from a copy of the master's config so
 * identity caches are not shared between sessions. The constructor needs both DAO classes in
 * daoConfigMap. registerDao lets the base class route entity-typed calls such as insert to the
 * matching DAO, and clear empties both caches.
 */
package com.bravonix.housemoving.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import cn.bravonix.housemoving.module.db.LocalStorePoi;
import cn.bravonix.housemoving.newlevel.beans.CitysBean;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig citysBeanDaoConfig;
    private final DaoConfig localStorePoiDaoConfig;

    private final CitysBeanDao citysBeanDao;
    private final LocalStorePoiDao localStorePoiDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone gives this session its own config, so initIdentityScope attaches a cache only to
        // this copy; a missing map entry throws NullPointerException here.
        citysBeanDaoConfig = daoConfigMap.get(CitysBeanDao.class).clone();
        citysBeanDaoConfig.initIdentityScope(type);

        localStorePoiDaoConfig = daoConfigMap.get(LocalStorePoiDao.class).clone();
        localStorePoiDaoConfig.initIdentityScope(type);

        citysBeanDao = new CitysBeanDao(citysBeanDaoConfig, this);
        localStorePoiDao = new LocalStorePoiDao(localStorePoiDaoConfig, this);

        registerDao(CitysBean.class, citysBeanDao);
        registerDao(LocalStorePoi.class, localStorePoiDao);
    }

    /**
     * Only the identity caches are emptied; rows in the database stay, and later loads build fresh
     * objects.
     */
    public void clear() {
        citysBeanDaoConfig.clearIdentityScope();
        localStorePoiDaoConfig.clearIdentityScope();
    }

    public CitysBeanDao getCitysBeanDao() {
        return citysBeanDao;
    }

    public LocalStorePoiDao getLocalStorePoiDao() {
        return localStorePoiDao;
    }

}
