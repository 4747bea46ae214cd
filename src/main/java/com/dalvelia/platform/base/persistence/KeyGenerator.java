/*
 * Hibernate identifier generator that reads the identifier already set on the entity and keeps it
 * unless it is null or the empty string.
 */
package com.dalvelia.platform.base.persistence;

import java.io.Serializable;

import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.id.IdentifierGenerator;

import com.dalvelia.common.lang.UUIDGenerator;

/**
 * 主键生成：保留已赋的主键，未赋（null 或 ""）时生成 32 位 UUID。
 */
public class KeyGenerator implements IdentifierGenerator {

    @Override
    public Serializable generate(SharedSessionContractImplementor session, Object object) {
        // The persister is resolved from the entity object itself, because a null entity name lets
        // Hibernate infer it.
        Serializable id = session.getEntityPersister(null, object).getIdentifier(object, session);
        return id == null || "".equals(id) ? UUIDGenerator.generateUUID32() : id;
    }
}
