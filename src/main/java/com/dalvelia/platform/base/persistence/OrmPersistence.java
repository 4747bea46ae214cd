/*
 * Wrapper over a Hibernate SessionFactory in which every call uses getCurrentSession, so a current
 * session must be bound whenever these methods run. Named-parameter queries go through
 * createQuery, which binds each parameter the HQL declares from the params map; the findList
 * overload that takes an Object array rewrites positional markers instead. The paged findList
 * derives a count query from the HQL text and stores the total on the PageSortModel before it
 * fetches the page.
 */
package com.dalvelia.platform.base.persistence;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;

import ec.common.PageSortModel;

/**
 * HQL 持久化：在当前 Hibernate 会话上执行，参数按名称绑定（params 可为 null）。
 */
public class OrmPersistence {
    private SessionFactory sessionFactory;

    public void setSessionFactory(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    public Session getSession() {
        return sessionFactory.getCurrentSession();
    }

    public void save(Object entity) {
        getSession().save(entity);
    }

    /** 游离对象合并到会话中已有的同主键对象上。 */
    public void update(Object entity) {
        // An entity already attached is tracked by the session and needs nothing. Otherwise merge
        // copies its state onto the managed instance, while the object passed in stays detached.
        if (!getSession().contains(entity)) {
            getSession().merge(entity);
        }
    }

    public void delete(Object entity) {
        getSession().delete(entity);
    }

    @SuppressWarnings("rawtypes")
    public void deleteBatch(List entities) {
        for (Object entity : entities) {
            delete(entity);
        }
    }

    /** 找不到或主键为空时返回 null。 */
    public <E> E get(Serializable id, Class<E> clazz) {
        // An empty-string key returns null at once instead of reaching the session.
        if (id == null || "".equals(id)) {
            return null;
        }
        return getSession().get(clazz, id);
    }

    public void evict(Object entity) {
        getSession().evict(entity);
    }

    @SuppressWarnings("rawtypes")
    public List findList(String hql, Map<String, Object> params) {
        return createQuery(hql, params).list();
    }

    /** 旧式位置参数 ? 依次改写为 ?1、?2…… */
    @SuppressWarnings("rawtypes")
    public List findList(String hql, Object[] params) {
        StringBuilder sb = new StringBuilder();
        int n = 0;
        // For "from Doc d where d.a = ? and d.b = ?" this yields "... = ?1 and ... = ?2" with n =
        // 2. params must hold at least n values, and params[0] goes to ?1.
        for (char c : hql.toCharArray()) {
            sb.append(c);
            if (c == '?') {
                sb.append(++n);
            }
        }
        Query query = getSession().createQuery(sb.toString());
        for (int i = 0; i < n; i++) {
            query.setParameter(i + 1, params[i]);
        }
        return query.list();
    }

    /** 按分页模型取一页，并把总行数写回模型。 */
    @SuppressWarnings("rawtypes")
    public List findList(String hql, Map<String, Object> params, PageSortModel pageSortModel) {
        String lower = hql.toLowerCase();
        int orderBy = lower.lastIndexOf("order by");
        // For "select d from Doc d where d.x = :x order by d.time", the count query becomes
        // "select count(*) from Doc d where d.x = :x ". The select clause and the last order by
        // are cut off, and the same params are reused.
        String countHql = "select count(*) " + hql.substring(lower.indexOf("from"), orderBy < 0 ? hql.length() : orderBy);
        // The total is written before the page query runs, narrowed from long to int.
        pageSortModel.setTotal(count(countHql, params).intValue());
        // getRowStart is used as the setFirstResult offset and getPageSize as the row limit.
        return createQuery(hql, params).setFirstResult(pageSortModel.getRowStart())
                .setMaxResults(pageSortModel.getPageSize()).list();
    }

    /** 第一条结果，没有时返回 null。 */
    @SuppressWarnings("rawtypes")
    public Object find(String hql, Map params) {
        // setMaxResults(1) limits the fetch, so several matches return the first in query order
        // instead of failing.
        List list = createQuery(hql, params).setMaxResults(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** 执行 select count(...) 语句，从不返回 null。 */
    public Long count(String hql, Map<String, Object> params) {
        Object result = createQuery(hql, params).uniqueResult();
        // A null result becomes 0; the query must produce at most one row, or uniqueResult throws.
        return result == null ? 0L : ((Number) result).longValue();
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private Query createQuery(String hql, Map params) {
        Query query = getSession().createQuery(hql);
        if (params != null) {
            // Only names declared in the HQL are bound. Extra map entries are ignored, and a
            // declared name missing from the map is bound to null.
            for (String name : query.getParameterMetadata().getNamedParameterNames()) {
                Object value = params.get(name);
                if (value instanceof Collection) {
                    // Collections go through setParameterList, so a clause like "in (:ids)"
                    // expands to one value per element.
                    query.setParameterList(name, (Collection) value);
                } else {
                    query.setParameter(name, value);
                }
            }
        }
        return query;
    }
}
