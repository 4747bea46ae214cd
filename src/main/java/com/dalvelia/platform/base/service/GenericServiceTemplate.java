/*
 * Base service that resolves its entity class once in the constructor, then forwards every call to
 * the OrmPersistence held by the injected PersistProxy. Subclasses only declare type arguments, as
 * the dictionary, user and user-info services do. The PersistProxy setter must run before any data
 * call.
 */
package com.dalvelia.platform.base.service;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Map;

import com.dalvelia.platform.base.persistence.PersistProxy;

import ec.common.PageSortModel;

/**
 * 通用服务实现：实体类型取自子类声明的泛型参数 T。
 */
public class GenericServiceTemplate<T, ID extends Serializable> implements GenericBasicService<T, ID> {
    private PersistProxy persistProxy;
    /**
     * Resolved in the constructor and used by get(ID) and findAll.
     */
    private Class<T> entityClass;

    @SuppressWarnings("unchecked")
    public GenericServiceTemplate() {
        Class<?> c = getClass();
        // Walks up the hierarchy until it finds a superclass declared with type arguments, so a
        // subclass of a concrete service that adds none still resolves. DictionaryServiceImpl
        // stops at once and gets DictionaryOption. A direct instance of this class reaches Object,
        // whose superclass is null, and fails with NullPointerException.
        while (!(c.getGenericSuperclass() instanceof ParameterizedType)) {
            c = c.getSuperclass();
        }
        entityClass = (Class<T>) ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public PersistProxy getPersistProxy() {
        return persistProxy;
    }

    public void setPersistProxy(PersistProxy persistProxy) {
        this.persistProxy = persistProxy;
    }

    public T get(ID id) {
        return get(id, entityClass);
    }

    public <E> E get(Serializable id, Class<E> clazz) {
        return persistProxy.getOrmPersistence().get(id, clazz);
    }

    public void save(T entity) {
        persistProxy.getOrmPersistence().save(entity);
    }

    public void update(T entity) {
        persistProxy.getOrmPersistence().update(entity);
    }

    public void delete(T entity) {
        persistProxy.getOrmPersistence().delete(entity);
    }

    public void deleteBatch(List<T> entities) {
        persistProxy.getOrmPersistence().deleteBatch(entities);
    }

    public void deleteBatchIdList(List<ID> ids) {
        // A null list does nothing. Each key costs one load and one delete, and keys that are not
        // found are skipped.
        if (ids != null) {
            for (ID id : ids) {
                T entity = get(id);
                if (entity != null) {
                    delete(entity);
                }
            }
        }
    }

    public void evict(Object obj) {
        persistProxy.getOrmPersistence().evict(obj);
    }

    @SuppressWarnings("unchecked")
    public List<T> findAll() {
        // Uses the fully qualified class name, which HQL accepts as the entity name.
        return persistProxy.getOrmPersistence().findList("from " + entityClass.getName(), (Map<String, Object>) null);
    }

    @SuppressWarnings("unchecked")
    public List<T> findList(String hql, Map<String, Object> params) {
        return persistProxy.getOrmPersistence().findList(hql, params);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public List<T> findList(String hql, Map<String, Object> params, PageSortModel pageSortModel) {
        return persistProxy.getOrmPersistence().findList(hql, params, pageSortModel);
    }

    public Long count(String hql, Map<String, Object> params) {
        return persistProxy.getOrmPersistence().count(hql, params);
    }

    /**
     * Returns the first match rather than an error when several rows match.
     */
    public Object unique(String hql, Map<String, Object> params) {
        return persistProxy.getOrmPersistence().find(hql, params);
    }
}
