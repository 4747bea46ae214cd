/*
 * Generic CRUD contract keyed by an ID type, which GenericServiceTemplate implements for concrete
 * entities.
 */
package com.dalvelia.platform.base.service;

import java.io.Serializable;
import java.util.List;

/**
 * 通用服务接口：按主键读取、保存、修改与删除实体。
 */
public interface GenericBasicService<T, ID extends Serializable> {

    /** 按主键读取，找不到时返回 null。 */
    T get(ID id);

    /** 按主键读取任一已映射的实体。 */
    <E> E get(Serializable id, Class<E> clazz);

    void save(T entity);

    void update(T entity);

    void delete(T entity);

    void deleteBatch(List<T> entities);

    /**
     * Deletes by key. In GenericServiceTemplate, keys with no matching entity are skipped.
     */
    void deleteBatchIdList(List<ID> ids);
}
