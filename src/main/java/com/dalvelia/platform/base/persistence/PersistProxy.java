/*
 * Holder injected with one OrmPersistence and one JdbcPersistence; services reach either one
 * through its getters, and each stays null until its setter runs.
 */
package com.dalvelia.platform.base.persistence;

/**
 * 两种持久化方式的入口：Hibernate（HQL）与 JDBC（原生 SQL）。
 */
public class PersistProxy {
    private OrmPersistence ormPersistence;
    private JdbcPersistence jdbcPersistence;

    public OrmPersistence getOrmPersistence() {
        return ormPersistence;
    }

    public void setOrmPersistence(OrmPersistence ormPersistence) {
        this.ormPersistence = ormPersistence;
    }

    public JdbcPersistence getJdbcPersistence() {
        return jdbcPersistence;
    }

    public void setJdbcPersistence(JdbcPersistence jdbcPersistence) {
        this.jdbcPersistence = jdbcPersistence;
    }
}
