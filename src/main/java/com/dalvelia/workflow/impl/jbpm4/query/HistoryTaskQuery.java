/*
 * Builds an HQL query over finished tasks step by step. Each filter appends a condition and a
 * named parameter, and list runs the query with the current order.
 */
package com.dalvelia.workflow.impl.jbpm4.query;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dalvelia.platform.base.persistence.OrmPersistence;
import com.dalvelia.workflow.impl.jbpm4.vo.HistoryTaskExt;

/**
 * 已完成任务查询。
 */
public class HistoryTaskQuery {
    private final OrmPersistence persistence;
    /**
     * The "1=1" lets every filter begin with " and", whatever order the filters are added in.
     */
    private final StringBuilder hql = new StringBuilder("from HistoryTaskExt h where 1=1");
    private final Map<String, Object> params = new HashMap<String, Object>();
    private String order = " order by h.id";

    public HistoryTaskQuery(OrmPersistence persistence) {
        this.persistence = persistence;
    }

    /** 业务编号为 businessId 的流程实例的任务。 */
    public HistoryTaskQuery eqBusinessId(String businessId) {
        hql.append(" and h.processInstanceExt.businessId = :businessId");
        params.put("businessId", businessId);
        return this;
    }

    /** 按完成时间先后排序。 */
    public HistoryTaskQuery ascEndTime() {
        // Replaces the default id order; the id still breaks ties between equal end times.
        order = " order by h.endTime, h.id";
        return this;
    }

    @SuppressWarnings("unchecked")
    public List<HistoryTaskExt> list() {
        // The order clause is appended only here, after all conditions.
        return persistence.findList(hql + order, params);
    }
}
